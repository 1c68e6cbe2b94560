// Stand-in for the Bukkit 1.8 API: one flat world, STONE below y 64 and AIR above, unless a block was set.
package org.bukkit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public class World {

	private final String name;
	/** The blocks that were set, by "x y z". */
	public final Map<String, Block> blocks = new LinkedHashMap<String, Block>();
	public final List<Entity> entities = new ArrayList<Entity>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		Block b = blocks.get(x + " " + y + " " + z);
		return b != null ? b : new Block(this, x, y, z);
	}

	public <T extends Entity> T spawn(Location location, Class<T> type) {
		return Entity.create(type, location);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		System.out.println("sound " + sound + " at " + location);
	}

	public boolean createExplosion(double x, double y, double z, float power, boolean setFire, boolean breakBlocks) {
		Location at = new Location(this, x, y, z);
		// Breaks every non-AIR block within power, whatever its material, and hurts no entity,
		// unlike Bukkit, where blast resistance decides.
		explode(at, power, breakBlocks ? getBlocksNear(at, power) : new ArrayList<Block>());
		return true;
	}

	/** The non-AIR blocks whose centres lie within radius of the location. */
	public List<Block> getBlocksNear(Location at, double radius) {
		List<Block> list = new ArrayList<Block>();
		int r = (int) Math.ceil(radius);
		int cx = (int) Math.floor(at.getX()), cy = (int) Math.floor(at.getY()), cz = (int) Math.floor(at.getZ());
		for (int x = cx - r; x <= cx + r; x++)
			for (int y = cy - r; y <= cy + r; y++)
				for (int z = cz - r; z <= cz + r; z++) {
					Block b = getBlockAt(x, y, z);
					if (b.getType() != Material.AIR && new Location(this, x + 0.5, y + 0.5, z + 0.5).distance(at) <= radius)
						list.add(b);
				}
		return list;
	}

	/** Breaks the given blocks and prints the explosion. */
	public void explode(Location at, float power, List<Block> broken) {
		for (Block b : broken)
			b.setType(Material.AIR);
		System.out.println("explosion of power " + power + " at " + at + ": " + broken.size() + " blocks broke");
	}
}
