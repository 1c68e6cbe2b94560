// Stand-in for the Bukkit 1.8 API: counts ticks and runs the tasks that are due.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	private final Map<Integer, long[]> due = new LinkedHashMap<Integer, long[]>();
	private final Map<Integer, Runnable> tasks = new LinkedHashMap<Integer, Runnable>();
	private int lastId;
	private long tick;

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task) {
		return scheduleSyncDelayedTask(plugin, task, 0);
	}

	/** Runs once after delay ticks, 0 meaning the next tick. */
	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		return scheduleSyncRepeatingTask(plugin, task, delay, -1);
	}

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		due.put(++lastId, new long[] { tick + Math.max(delay, 1), period });
		tasks.put(lastId, task);
		return lastId;
	}

	public void cancelTask(int id) {
		due.remove(id);
		tasks.remove(id);
	}

	/** One tick: an exception from a task is printed, and the other tasks still run. */
	public void tick() {
		tick++;
		for (Integer id : new ArrayList<Integer>(due.keySet())) {
			long[] d = due.get(id);
			if (d == null || d[0] != tick)
				continue;
			Runnable task = tasks.get(id);
			// A period of 0 runs once here; Bukkit repeats such a task every tick.
			if (d[1] > 0)
				d[0] += d[1];
			else
				cancelTask(id);
			try {
				task.run();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}
}
