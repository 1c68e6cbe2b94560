/*
 * Turns a right click with a wand in hand into a shot from that wand, after checking the player's
 * shoot permission. Right clicks on air and on blocks both count, and every other action returns
 * at once. Wands are checked in order fire, explosion, ice, wither, and the first match handles
 * the click.
 */
package de.priraLor.listener;

import de.priraLor.MagicWand;
import de.priraLor.data.ExplosionWand;
import de.priraLor.data.FireWand;
import de.priraLor.data.IceWand;
import de.priraLor.data.WitherWand;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class Shootlistener implements Listener {

	MagicWand plugin;

	public Shootlistener(MagicWand magicWand) {
		this.plugin = magicWand;
	}

	@EventHandler
	public void onRightKlick(PlayerInteractEvent e) {

		if (!e.getAction().equals(Action.RIGHT_CLICK_AIR) && !e.getAction().equals(Action.RIGHT_CLICK_BLOCK))
			return;

		Player p = e.getPlayer();
		ItemStack i = p.getItemInHand();

		if (FireWand.isWand(i)) {
			// The event is cancelled before the permission check, so the wand's normal interaction
			// is suppressed even when the shot is denied.
			if (!e.isCancelled()) {
				e.setCancelled(true);
			}
			if (!p.hasPermission("mw.fire.shoot")) {
				p.sendMessage("[MagicWands] §cYou don't have permisson");
				return;
			}
			// The plugin is handed on to the wand's shoot method with the player and the held
			// item.
			FireWand.shoot(p, i, plugin);
			return;
		} else if (ExplosionWand.isWand(i)) {
			if (!e.isCancelled()) {
				e.setCancelled(true);
			}
			if (!p.hasPermission("mw.explosion.shoot")) {
				p.sendMessage("[MagicWands] §cYou don't have permisson");
				return;
			}
			ExplosionWand.shoot(p, i, plugin);
			return;
		} else if (IceWand.isWand(i)) {
			if (!e.isCancelled()) {
				e.setCancelled(true);
			}
			if (!p.hasPermission("mw.ice.shoot")) {
				p.sendMessage("[MagicWands] §cYou don't have permisson");
				return;
			}
			IceWand.shoot(p, i, plugin);
			return;
		} else if (WitherWand.isWand(i)) {
			if (!e.isCancelled()) {
				e.setCancelled(true);
			}
			if (!p.hasPermission("mw.wither.shoot")) {
				p.sendMessage("[MagicWands] §cYou don't have permisson");
				return;
			}
			WitherWand.shoot(p, i, plugin);
			return;
		}
	}
}
