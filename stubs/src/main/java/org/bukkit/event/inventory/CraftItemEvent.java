// Stand-in for the Bukkit 1.8 API.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class CraftItemEvent extends Event {

	private final ItemStack current;
	private final HumanEntity who;
	private boolean cancelled;

	/**
	 * Takes only item and crafter; Bukkit's constructor takes the recipe and inventory view.
	 */
	public CraftItemEvent(ItemStack current, HumanEntity who) {
		this.current = current;
		this.who = who;
	}

	public ItemStack getCurrentItem() {
		return current;
	}

	public HumanEntity getWhoClicked() {
		return who;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
