/*
 * Handles the wand command: it accepts only players, takes a wand name and an optional recipient
 * name, and checks the sender's permission mw.command.<type>. It then puts a fresh wand created
 * with durability 1, the ready-to-fire state, into the recipient's inventory. Returning false on
 * errors lets Bukkit also show the command's usage text.
 */
package de.priraLor.command;

import de.priraLor.MagicWand;
import de.priraLor.data.ExplosionWand;
import de.priraLor.data.FireWand;
import de.priraLor.data.IceWand;
import de.priraLor.data.WitherWand;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class MagicWandExecutor implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		// Console and command blocks are refused because the permission checks and default
		// recipient need a Player.
		if (!(sender instanceof Player)) {
			sender.sendMessage(MagicWand.cancel + "§c You must be a Player to execute this Command");
			return false;
		}
		if (args.length == 0) {
			sender.sendMessage(MagicWand.cancel + "§c /magicwand <wandname> [player]");
			return false;
		}
		Player p = (Player) sender;
		Player sendTo = p;
		// A second argument names the recipient; the permission is still checked on the sender, so
		// a permitted player can give wands to anyone online.
		if (args.length > 1) {
			if (Bukkit.getPlayer(args[1]) == null) {
				p.sendMessage(MagicWand.cancel + " §c Can't find that Player");
				// An unknown recipient returns true, so Bukkit adds no usage text after the error.
				return true;
			}
			sendTo = Bukkit.getPlayer(args[1]);
		}
		// Matching is case-insensitive, so "FireWand" and "firewand" give the same wand.
		switch (args[0].toLowerCase()) {
		case "firewand": {
			if (p.hasPermission("mw.command.fire")) {
				// Damage 1 is the value shoot treats as ready, so a freshly given wand can fire at
				// once.
				ItemStack wand = FireWand.getWand((short) 1);
				sendTo.getInventory().addItem(wand);
				sendTo.sendMessage(MagicWand.cancel + " §aYou Recived your " + wand.getItemMeta().getDisplayName());
				return true;
			} else {
				p.sendMessage(MagicWand.cancel + MagicWand.noPerm);
				return false;
			}
		}
		case "icewand": {
			if (p.hasPermission("mw.command.ice")) {
				ItemStack wand = IceWand.getWand((short) 1);
				sendTo.getInventory().addItem(wand);
				sendTo.sendMessage(MagicWand.cancel + " §aYou Recived your " + wand.getItemMeta().getDisplayName());
				return true;
			} else {
				p.sendMessage(MagicWand.cancel + MagicWand.noPerm);
				return false;
			}
		}
		case "explosionwand": {
			if (p.hasPermission("mw.command.explosion")) {
				ItemStack wand = ExplosionWand.getWand((short) 1);
				sendTo.getInventory().addItem(wand);
				sendTo.sendMessage(MagicWand.cancel + " §aYou Recived your " + wand.getItemMeta().getDisplayName());
				return true;
			} else {
				p.sendMessage(MagicWand.cancel + MagicWand.noPerm);
				return false;
			}
		}
		case "witherwand": {
			if (p.hasPermission("mw.command.wither")) {
				ItemStack wand = WitherWand.getWand((short) 1);
				sendTo.getInventory().addItem(wand);
				sendTo.sendMessage(MagicWand.cancel + " §aYou Recived your " + wand.getItemMeta().getDisplayName());
				return true;
			} else {
				p.sendMessage(MagicWand.cancel + MagicWand.noPerm);
				return false;
			}
		}
		}
		// Names that match no case fall out of the switch and reach this message.
		p.sendMessage(MagicWand.cancel + " §cDon't know this wand");
		return false;
	}

}
