/*
 * Loads plugins/MagicWand/config.yml, adds default values for the shared uses template and for the
 * explosion, fire, ice and wither wands, and saves the file again. Every call rereads the file, so
 * edits to it take effect on the next call without a restart.
 */
package de.priraLor.data;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Config {

	public static FileConfiguration getConfig() {
		// The relative path resolves against the server's working directory, not the plugin's data
		// folder object.
		File file = new File("plugins/MagicWand", "config.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// With copyDefaults on, saving writes only keys missing from the file, so values a server
		// owner changed are kept.
		cfg.options().copyDefaults(true);
		String path = "wand.";
		// The wand classes replace "uses" with the current count and "$max" with the maximum; with
		// 16 uses this gives "§7Uses: [16/16]". The replacement is case-sensitive, so "Uses" stays
		// as written.
		cfg.addDefault(path + "uses", "§7Uses: [uses/$max]");
		path = "wand.explosion.";
		cfg.addDefault(path + "craftable", true);
		cfg.addDefault(path + "canShoot", true);
		cfg.addDefault(path + "canDestroy", true);
		cfg.addDefault(path + "explosionradius", 3);
		// Material names are upper-cased and passed to Material.valueOf, so a name that is not an
		// enum constant makes wand creation and wand checks throw.
		cfg.addDefault(path + "material", "wood_hoe");
		cfg.addDefault(path + "name", "§6Explosion Wand");
		List<String> lore = new ArrayList<String>();
		lore.add("§7Explosion III");
		lore.add("§7Reload V");
		cfg.addDefault(path + "lore", lore);
		// Cooldowns are scheduler delays in ticks; 250 ticks is about 12.5 seconds at 20 ticks per
		// second.
		cfg.addDefault(path + "cooldown", 250);
		cfg.addDefault(path + "uses", 16);
		path = "wand.fire.";
		cfg.addDefault(path + "craftable", true);
		cfg.addDefault(path + "canShoot", true);
		cfg.addDefault(path + "canDestroy", true);
		cfg.addDefault(path + "material", "iron_hoe");
		cfg.addDefault(path + "name", "§cFire Wand");
		lore = new ArrayList<String>();
		lore.add("§7Fire III");
		lore.add("§7Explosion I");
		lore.add("§7Reload II");
		cfg.addDefault(path + "lore", lore);
		cfg.addDefault(path + "cooldown", 100);
		cfg.addDefault(path + "uses", 64);
		path = "wand.ice.";
		cfg.addDefault(path + "craftable", true);
		cfg.addDefault(path + "canShoot", true);
		cfg.addDefault(path + "material", "gold_hoe");
		cfg.addDefault(path + "name", "§bIce Wand");
		lore = new ArrayList<String>();
		lore.add("§7Stun V");
		lore.add("§7Reload IV");
		cfg.addDefault(path + "lore", lore);
		cfg.addDefault(path + "cooldown", 200);
		cfg.addDefault(path + "uses", 64);
		cfg.addDefault(path + "stuntime", 60);
		cfg.addDefault(path + "iceradius", 4);
		path = "wand.wither.";
		cfg.addDefault(path + "craftable", true);
		cfg.addDefault(path + "canShoot", true);
		cfg.addDefault(path + "canDestroy", true);
		cfg.addDefault(path + "material", "diamond_hoe");
		cfg.addDefault(path + "name", "§8Wither Wand");
		lore = new ArrayList<String>();
		lore.add("§7Wither II");
		lore.add("§7Stun I");
		lore.add("§7Explosion II");
		lore.add("§7Reload I");
		cfg.addDefault(path + "lore", lore);
		cfg.addDefault(path + "cooldown", 50);
		cfg.addDefault(path + "uses", 512);
		// A failed save is only printed; the loaded values with defaults are returned anyway.
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return cfg;
	}

}
