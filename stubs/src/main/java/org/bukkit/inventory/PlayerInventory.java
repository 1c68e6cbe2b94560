// Stand-in for the Bukkit 1.8 API: 36 slots and a held one.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Material;

public class PlayerInventory {

	private final ItemStack[] slots = new ItemStack[36];
	private int held;

	/** Puts each item into the first empty slot; returns those that found none. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < items.length; i++) {
			int free = Arrays.asList(slots).indexOf(null);
			if (free < 0)
				left.put(i, items[i]);
			else
				slots[free] = items[i];
		}
		return left;
	}

	/** The slots' own items, null where empty. */
	public ItemStack[] getContents() {
		return slots.clone();
	}

	public void remove(ItemStack item) {
		for (int i = 0; i < slots.length; i++)
			if (item.equals(slots[i]))
				slots[i] = null;
	}

	public ItemStack getItemInHand() {
		return slots[held] != null ? slots[held] : new ItemStack(Material.AIR);
	}

	/**
	 * No range check here; Bukkit throws for a slot outside 0 to 8.
	 */
	public void setHeldItemSlot(int slot) {
		held = slot;
	}
}
