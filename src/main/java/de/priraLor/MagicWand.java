/*
 * Bukkit plugin entry point that, on enable, loads the YAML config and writes its defaults, then
 * registers crafting recipes for each wand type whose craftable flag is set. It then registers the
 * shoot, permission and explosion listeners and binds an executor and tab completer to the
 * "magicwands" command. Static projectile lists let the wand classes and listeners share state
 * without holding a plugin instance.
 */
package de.priraLor;

import de.priraLor.command.MagicWandExecutor;
import de.priraLor.command.MagicWandTabCompleter;
import de.priraLor.data.Config;
import de.priraLor.data.Recipes;
import de.priraLor.listener.ExplosionListener;
import de.priraLor.listener.PermissionListener;
import de.priraLor.listener.Shootlistener;

import java.util.LinkedList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Location;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Snowball;
import org.bukkit.entity.WitherSkull;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class MagicWand extends JavaPlugin {

	public Logger log = Logger.getLogger("Minecraft");
	/**
	 * cancel is the chat and log prefix put in front of every message; noPerm starts with a space
	 * so it reads cleanly after that prefix.
	 */
	public final static String cancel = "[MagicWands]", noPerm = " §cYou don't have permisson";

	/**
	 * FireWand.shoot adds each fireball it launches to this list.
	 */
	public static List<Fireball> fireballs = new LinkedList<Fireball>();
	public static List<WitherSkull> witherskulls = new LinkedList<WitherSkull>();
	public static List<Snowball> snowballs = new LinkedList<Snowball>();
	public static List<Location> explosions;

	@Override
	public void onEnable() {
		log.info(cancel + " load Config");
		// Config.getConfig saves defaults before returning, so on a fresh install every craftable
		// flag is true and all four recipes are added.
		FileConfiguration cfg = Config.getConfig();
		log.info(cancel + " load Recipes");
		if (cfg.getBoolean("wand.explosion.craftable")) {
			getServer().addRecipe(Recipes.getExplosionWandRecipe());
			log.info(cancel + " Addet Explosion Wand Recipe.");
		}
		if (cfg.getBoolean("wand.ice.craftable")) {
			getServer().addRecipe(Recipes.getIceWandRecipe());
			log.info(cancel + " Addet Ice Wand Recipe.");
		}
		if (cfg.getBoolean("wand.fire.craftable")) {
			getServer().addRecipe(Recipes.getFireWandRecipe());
			log.info(cancel + " Addet Fire Wand Recipe.");
		}
		if (cfg.getBoolean("wand.wither.craftable")) {
			getServer().addRecipe(Recipes.getWitherWandRecipe());
			log.info(cancel + " Addet Wither Wand Recipe.");
		}

		log.info(cancel + " Registering Listeners");
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new Shootlistener(this), this);
		pm.registerEvents(new PermissionListener(), this);
		pm.registerEvents(new ExplosionListener(this), this);
		log.info(cancel + " Setting Command Executor");
		// The name must match a command declared in the plugin descriptor, otherwise Bukkit
		// returns null here and the next line fails.
		PluginCommand cmd = getCommand("magicwands");
		cmd.setExecutor(new MagicWandExecutor());
		cmd.setTabCompleter(new MagicWandTabCompleter());
		log.info(cancel + " is " + "Enabled");
	}

	@Override
	public void onDisable() {
		log.info(cancel + " unload");

		log.info(cancel + " is " + "Disabled");
	}

}
