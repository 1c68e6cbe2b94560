/*
 * Holds a ball of blocks around a centre and lets callers test locations against it, list its
 * blocks, refill or break them, and save it to a configuration. isInside is the one membership
 * rule. getBlocks applies it to each block corner in the cube around the floored centre and builds
 * a new list on each call, so the list reflects the world as it is then. fill and breakBlocks
 * first narrow that list by material, and intersects asks the other structure about each of this
 * sphere's block corners.
 */
package de.priraLor.data;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * The blocks whose positions lie within radius of a centre.
 */
public class Sphere extends Structure3D {

	private Location center;
	private int radius;

	public Sphere(Location center, int radius) {
		this.center = center;
		this.radius = radius;
	}

	@Override
	public boolean intersects(Structure3D struct) {
		for (Block b : getBlocks()) {
			if (struct.isInside(b.getLocation()))
				return true;
		}
		return false;
	}

	@Override
	public boolean isInside(Location loc) {
		double dx = loc.getX() - center.getX(), dy = loc.getY() - center.getY(), dz = loc.getZ() - center.getZ();
		return loc.getWorld().equals(center.getWorld()) && dx * dx + dy * dy + dz * dz <= radius * radius;
	}

	@Override
	public List<Block> getBlocks() {
		List<Block> blocks = new ArrayList<Block>();
		// Floors the centre and scans a cube of side 2·radius+1, testing each block's corner
		// coordinates rather than its middle: for centre 0.5 64 0.5 and radius 1, the corner 1 64
		// 0 lies √0.5≈0.71 away and is kept, while -1 64 0 lies √2.5≈1.58 away and is dropped.
		int x = (int) Math.floor(center.getX()), y = (int) Math.floor(center.getY()), z = (int) Math.floor(center.getZ());
		for (int bx = x - radius; bx <= x + radius; bx++) {
			for (int by = y - radius; by <= y + radius; by++) {
				for (int bz = z - radius; bz <= z + radius; bz++) {
					Location loc = new Location(center.getWorld(), bx, by, bz);
					if (isInside(loc))
						blocks.add(loc.getBlock());
				}
			}
		}
		return blocks;
	}

	@Override
	public void fill(Material mat, byte data, List<Material> justInclude, List<Material> exclude) {
		for (Block b : getBlocks(justInclude, exclude)) {
			b.setType(mat);
			b.setData(data);
		}
	}

	public void breakBlocks(List<Material> justInclude, List<Material> exclude) {
		for (Block b : getBlocks(justInclude, exclude)) {
			b.breakNaturally();
		}
	}

	/**
	 * The blocks inside whose material is in justInclude, where that is not null, and not in
	 * exclude, where that is not null.
	 */
	private List<Block> getBlocks(List<Material> justInclude, List<Material> exclude) {
		List<Block> blocks = new ArrayList<Block>();
		for (Block b : getBlocks()) {
			if ((justInclude == null || justInclude.contains(b.getType())) && (exclude == null || !exclude.contains(b.getType())))
				blocks.add(b);
		}
		return blocks;
	}

	@Override
	public void save(FileConfiguration cfg, String path) {
		cfg.set(path + ".world", center.getWorld().getName());
		cfg.set(path + ".x", center.getX());
		cfg.set(path + ".y", center.getY());
		cfg.set(path + ".z", center.getZ());
		cfg.set(path + ".radius", radius);
	}

}
