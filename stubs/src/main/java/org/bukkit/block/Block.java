// Stand-in for the Bukkit 1.8 API: a block of the stand-in world; a set block is kept by the world.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {

	private final World world;
	private final int x, y, z;
	private Material type;
	private byte data;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		type = y < 64 ? Material.STONE : Material.AIR;
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
		world.blocks.put(x + " " + y + " " + z, this);
	}

	public void setData(byte data) {
		this.data = data;
	}

	/**
	 * Drops no items, unlike Bukkit.
	 */
	public void breakNaturally() {
		setType(Material.AIR);
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}
}
