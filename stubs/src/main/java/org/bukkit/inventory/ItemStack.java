// Stand-in for the Bukkit 1.8 API.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * No amount and no equals override, so stacks compare by identity; Bukkit compares type, amount,
 * durability and meta.
 */
public class ItemStack {

	private final Material type;
	private short durability;
	private ItemMeta meta = new ItemMeta();
	private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<Enchantment, Integer>();

	public ItemStack(Material type) {
		this.type = type;
	}

	public Material getType() {
		return type;
	}

	public short getDurability() {
		return durability;
	}

	public void setDurability(short durability) {
		this.durability = durability;
	}

	/** A copy; setItemMeta puts a changed one back. */
	public ItemMeta getItemMeta() {
		return meta.clone();
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta.clone();
		return true;
	}

	public void addUnsafeEnchantment(Enchantment enchantment, int level) {
		enchantments.put(enchantment, level);
	}

	@Override
	public ItemStack clone() {
		ItemStack c = new ItemStack(type);
		c.durability = durability;
		c.meta = meta.clone();
		c.enchantments.putAll(enchantments);
		return c;
	}

	@Override
	public String toString() {
		return type + " durability " + durability + " " + meta + " enchantments " + enchantments;
	}
}
