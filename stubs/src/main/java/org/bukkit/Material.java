// Stand-in for the Bukkit 1.8 API: the materials the plug-in names, with their max durability.
package org.bukkit;

/**
 * Other Bukkit material names are missing, so valueOf on them throws here.
 */
public enum Material {
	AIR, STONE, ICE, DIAMOND, TNT, SULPHUR, BLAZE_ROD, SNOW_BALL, FIREBALL, BLAZE_POWDER, NETHER_STAR,
	WOOD_HOE(59), IRON_HOE(250), GOLD_HOE(32), DIAMOND_HOE(1561);

	private final short maxDurability;

	Material() {
		this(0);
	}

	Material(int maxDurability) {
		this.maxDurability = (short) maxDurability;
	}

	public short getMaxDurability() {
		return maxDurability;
	}
}
