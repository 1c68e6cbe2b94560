/*
 * Declares an abstract three-dimensional region for subclasses to implement: intersection and
 * point tests, block listing, filtered filling with a material and data byte, and saving under a
 * config path.
 */
package de.priraLor.data;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class Structure3D {

	public abstract boolean intersects(Structure3D struct);
	public abstract boolean isInside(Location loc);
	public abstract List<Block> getBlocks();
	public abstract void fill(Material mat, byte data, List<Material> justInclude, List<Material> exclude);
	public abstract void save(FileConfiguration cfg, String path);
	
}
