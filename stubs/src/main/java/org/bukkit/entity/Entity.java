// Stand-in for the Bukkit 1.8 API: a thing in the stand-in world.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.util.Vector;

public class Entity {

	/** Where it is and how it moves; the server reads and changes both. */
	public Location location;
	public Vector velocity = new Vector(0, 0, 0);
	public int ticksLived;
	private int fireTicks;

	/** Makes an entity of that type at that location and puts it into the location's world. */
	public static <T extends Entity> T create(Class<T> type, Location at) {
		try {
			T e = type.getConstructor().newInstance();
			e.location = at.clone();
			at.getWorld().entities.add(e);
			return e;
		} catch (ReflectiveOperationException ex) {
			throw new IllegalArgumentException(ex);
		}
	}

	public Location getLocation() {
		return location.clone();
	}

	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> list = new ArrayList<Entity>();
		for (Entity e : location.getWorld().entities) {
			Location l = e.location;
			// Compares positions only; Bukkit grows the entity's bounding box, so bigger entities
			// reach further.
			if (e != this && Math.abs(l.getX() - location.getX()) <= x && Math.abs(l.getY() - location.getY()) <= y
					&& Math.abs(l.getZ() - location.getZ()) <= z)
				list.add(e);
		}
		return list;
	}

	public int getFireTicks() {
		return fireTicks;
	}

	public void setFireTicks(int ticks) {
		fireTicks = ticks;
	}

	public Vector getVelocity() {
		return velocity.clone();
	}

	public void setVelocity(Vector v) {
		velocity = v.clone();
	}

	public void remove() {
		location.getWorld().entities.remove(this);
	}
}
