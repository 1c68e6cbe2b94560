/*
 * Cancels crafting of a wand and tells the player why unless the player has that wand's craft
 * permission.
 */
package de.priraLor.listener;

import de.priraLor.data.ExplosionWand;
import de.priraLor.data.FireWand;
import de.priraLor.data.IceWand;
import de.priraLor.data.WitherWand;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.inventory.ItemStack;

public class PermissionListener implements Listener {

	@EventHandler
	public static void onCraft(CraftItemEvent e) {
		ItemStack is = e.getCurrentItem();
		Player p = (Player) e.getWhoClicked();
		// The result item is tested against explosion, fire, ice and wither in that order. The
		// first match decides, and items matching none craft as normal.
		if (ExplosionWand.isWand(is)) {
			if (p.hasPermission("mw.explosion.craft")) {
				return;
			} else {
				// Cancelling the event stops the craft, so the player does not get the wand.
				e.setCancelled(true);
				p.sendMessage("[MagicWands] §cYou don't have permisson");
				return;
			}
		} else if (FireWand.isWand(is)) {
			if (p.hasPermission("mw.fire.craft")) {
				return;
			} else {
				e.setCancelled(true);
				p.sendMessage("[MagicWands] §cYou don't have permisson");
				return;
			}
		} else if (IceWand.isWand(is)) {
			if (p.hasPermission("mw.ice.craft")) {
				return;
			} else {
				e.setCancelled(true);
				p.sendMessage("[MagicWands] §cYou don't have permisson");
				return;
			}
		} else if (WitherWand.isWand(is)) {
			if (p.hasPermission("mw.wither.craft")) {
				return;
			} else {
				e.setCancelled(true);
				p.sendMessage("[MagicWands] §cYou don't have permisson");
				return;
			}
		}
	}
}
