/*
 * Creates, recognises and fires the fire wand. shoot spends a ready wand (durability 1), launches
 * a fireball that it records in MagicWand.fireballs, and puts every fire wand the player holds on
 * cooldown. It also schedules a FireWand run after the configured delay, which sets them back to
 * ready, and counts down the uses line in the lore, removing the wand when the count runs out.
 */
package de.priraLor.data;

import de.priraLor.MagicWand;

import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class FireWand implements Runnable {

	/**
	 * The shooter is stored as a UUID so the delayed reset can tell whether the player is still
	 * online.
	 */
	UUID player;

	public FireWand(UUID p) {
		player = p;
	}

	@Override
	public void run() {
		// A player who logged out before the cooldown ended is skipped; their wands stay at max
		// durability and so stay unusable.
		Player p = Bukkit.getPlayer(player);
		if (p == null)
			return;
		for (ItemStack is : p.getInventory().getContents()) {
			if (isWand(is)) {
				is.setDurability((short) 1);
			}
		}
	}

	public static ItemStack getWand(short damage) {
		FileConfiguration cfg = Config.getConfig();
		String path = "wand.fire.";
		String name = cfg.getString(path + "name");
		ItemStack is = new ItemStack(Material.valueOf(cfg.getString(path + "material").toUpperCase()));
		List<String> lore = (List<String>) cfg.get(path + "lore");
		lore.add(cfg.getString("wand.uses").replace("$max", cfg.getString(path + "uses")).replace("uses", cfg.getString(path + "uses")));
		is.addUnsafeEnchantment(Enchantment.ARROW_DAMAGE, 2);
		ItemMeta im = is.getItemMeta();
		im.setDisplayName(name);
		im.setLore(lore);
		is.setItemMeta(im);
		is.setDurability(damage);
		return is;
	}

	public static boolean isWand(ItemStack is) {
		if (is == null)
			return false;
		FileConfiguration cfg = Config.getConfig();
		if (is.getType() != Material.valueOf(cfg.getString("wand.fire.material").toUpperCase()))
			return false;
		if (is.getItemMeta().hasDisplayName() && is.getItemMeta().getDisplayName().equals(cfg.getString("wand.fire.name")))
			return true;
		return false;
	}

	public static void shoot(Player p, ItemStack item, MagicWand plugin) {
		// a durability of 1 marks a wand that is ready to fire
		if (item.getDurability() != 1)
			return;
		item.setDurability(item.getType().getMaxDurability());
		Fireball fb = p.launchProjectile(Fireball.class);
		// The fireball takes the shooter's own velocity instead of its launch direction.
		fb.setVelocity(p.getVelocity());
		MagicWand.fireballs.add(fb);

		// All fire wands in the inventory go on cooldown together, so switching to a second fire
		// wand does not skip the delay.
		for (ItemStack is : p.getInventory().getContents()) {
			if (isWand(is)) {
				is.setDurability(is.getType().getMaxDurability());
			}
		}
		// The default cooldown of 100 ticks is about 5 seconds at 20 ticks per second.
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new FireWand(p.getUniqueId()), Config.getConfig().getLong("wand.fire.cooldown"));

		ItemMeta im = item.getItemMeta();
		List<String> lore = im.getLore();
		// The last lore entry is the uses line that getWand appended.
		String use = removeOneUse(lore.get(lore.size() - 1));
		if (use == null) {
			p.getInventory().remove(item);
			p.playSound(p.getLocation(), Sound.ITEM_BREAK, 1.0f, 1.0f);
			return;
		}
		lore.set(lore.size() - 1, use);
		im.setLore(lore);
		item.setItemMeta(im);
	}

	// Strips the template text from the uses line and returns it with one use less, or null when none are left
	private static String removeOneUse(String s) {
		FileConfiguration cfg = Config.getConfig();
		// The default template gives the parts "§7Uses: [" and "/$max]". With max 64, "§7Uses:
		// [2/64]" is stripped to "2" and becomes "§7Uses: [1/64]", and the next shot returns null.
		String[] parts = cfg.getString("wand.uses").split("uses");
		int max = cfg.getInt("wand.fire.uses");
		for (String part : parts) {
			part = part.replace("$max", max + "");
			s = s.replace(part, "");
		}
		// Text left over after stripping, from a lore line that does not fit the template, makes
		// parseInt throw NumberFormatException.
		int i = Integer.parseInt(s);
		i--;
		// Zero or less means this shot used the last use, so the caller removes the wand.
		if (i <= 0)
			return null;
		return Config.getConfig().getString("wand.uses").replace("uses", i + "").replace("$max", max + "");
	}

}
