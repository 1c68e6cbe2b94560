package de.priraLor.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

/**
 * Completes /magicwands <wandname> [player]: the wand names for the first argument, and null for
 * a later one, so that the server offers the online players.
 */
public class MagicWandTabCompleter implements TabCompleter {

	@Override
	public List<String> onTabComplete(CommandSender sender, Command cmd, String alias, String[] args) {
		if (args.length != 1)
			return null;
		List<String> names = new ArrayList<String>();
		// Matching is against the lowercased argument, so "ICE" completes to icewand and an empty
		// argument offers all four names.
		for (String wand : new String[] { "firewand", "icewand", "explosionwand", "witherwand" }) {
			if (wand.startsWith(args[0].toLowerCase()))
				names.add(wand);
		}
		return names;
	}

}
