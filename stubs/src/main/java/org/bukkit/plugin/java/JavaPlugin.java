// Stand-in for the Bukkit 1.8 API.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	/**
	 * Finds any plugin's command; Bukkit gives only this plugin's.
	 */
	public PluginCommand getCommand(String name) {
		return getServer().getPluginCommand(name);
	}
}
