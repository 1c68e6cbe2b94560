/*
 * Creates, recognises and fires the explosion wand. shoot spends a ready wand, schedules an
 * ExplosionWand for the next tick and counts down the uses line in the lore. run puts every
 * explosion wand in the shooter's inventory on cooldown and schedules their reset to ready. It
 * also starts a repeating task that moves an orange firework burst outward along the player's gaze
 * and ends in an explosion on its tenth step.
 */
package de.priraLor.data;

import de.priraLor.MagicWand;

import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.util.Vector;

public class ExplosionWand implements Runnable {

	/**
	 * The player is kept as a UUID and looked up again on each tick, so a shooter who logs out is
	 * detected instead of being held as a stale object.
	 */
	UUID player;
	MagicWand plugin;
	/**
	 * Counts the flight steps of the repeating task below and sets the distance of each burst.
	 */
	private int step = 0;

	public ExplosionWand(UUID p, MagicWand mw) {
		plugin = mw;
		player = p;
	}

	@Override
	public void run() {
		for (ItemStack is : Bukkit.getPlayer(player).getInventory().getContents()) {
			if (isWand(is)) {
				// Every explosion wand is set to max durability, not just the one fired, so none
				// can fire until the delayed reset sets them back to 1.
				is.setDurability(is.getType().getMaxDurability());
			}
		}

		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			@Override
			public void run() {
				Player p = Bukkit.getPlayer(player);
				if (p == null)
					return;
				for (ItemStack is : p.getInventory().getContents()) {
					if (isWand(is)) {
						is.setDurability((short) 1);
					}
				}
			}
		}, Config.getConfig().getLong("wand.explosion.cooldown"));

		// A one-element array lets the anonymous task read its own id, which is only known after
		// scheduling returns, so it can cancel itself.
		final int[] taskid = new int[1];
		taskid[0] = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {

			FireworkEffectPlayer fwp = new FireworkEffectPlayer();

			public void run() {
				step++;
				// A shooter who went offline ends the shot.
				if (Bukkit.getPlayer(player) == null) {
					Bukkit.getScheduler().cancelTask(taskid[0]);
					return;
				}
				// The range grows by two per step; with the inclusive loop, step 1 checks up to 3
				// blocks ahead and step 10 up to 21, over 50 ticks at the 5-tick period.
				Location loc = getTargetBlock(Bukkit.getPlayer(player), step * 2);

				try {
					fwp.playFirework(loc.getWorld(), loc, FireworkEffect.builder().with(FireworkEffect.Type.BURST).withColor(Color.ORANGE).build());
				} catch (Exception e) {
					e.printStackTrace();
				}
				// On step 10 the explosion uses the configured radius (default 3), sets no fire,
				// breaks blocks only if canDestroy is true, and cancels the task; resetting step
				// lets the object be reused.
				if (step >= 10) {
					step = 0;
					FileConfiguration cfg = Config.getConfig();
					loc.getWorld().createExplosion(loc.getX(), loc.getY(), loc.getZ(), cfg.getInt("wand.explosion.explosionradius"), false, cfg.getBoolean("wand.explosion.canDestroy"));
					Bukkit.getScheduler().cancelTask(taskid[0]);
				}
			}

		}, 5, 5);
	}

	/**
	 * Walks from the eye one block length at a time, range plus one times, and returns the first
	 * point inside a non-air block or the last point reached.
	 */
	public Location getTargetBlock(Player player, int range) {
		Location loc = player.getEyeLocation();
		Vector dir = loc.getDirection().normalize();
		Block block = null;
		for (int i = 0; i <= range; i++) {
			loc.add(dir);
			block = loc.getBlock();
			if (block.getType() != Material.AIR) {
				return loc;
			}
		}
		return loc;
	}

	/**
	 * The uses line is appended last, after the configured lore, so shoot and removeOneUse can
	 * find it as the final lore entry; with default settings it reads "§7Uses: [16/16]".
	 */
	public static ItemStack getWand(short damage) {
		FileConfiguration cfg = Config.getConfig();
		String path = "wand.explosion.";
		String name = cfg.getString(path + "name");
		ItemStack is = new ItemStack(Material.valueOf(cfg.getString(path + "material").toUpperCase()));
		List<String> lore = (List<String>) cfg.get(path + "lore");
		lore.add(cfg.getString("wand.uses").replace("$max", cfg.getString(path + "uses")).replace("uses", cfg.getString(path + "uses")));
		ItemMeta im = is.getItemMeta();
		im.setDisplayName(name);
		im.setLore(lore);
		is.setItemMeta(im);
		is.setDurability(damage);
		is.addUnsafeEnchantment(Enchantment.ARROW_DAMAGE, 3);
		return is;
	}

	/**
	 * Only material and exact display name are compared; lore and enchantments are ignored, so any
	 * item of the same material renamed to the wand name counts as a wand.
	 */
	public static boolean isWand(ItemStack is) {
		if (is == null)
			return false;
		FileConfiguration cfg = Config.getConfig();
		if (is.getType() != Material.valueOf(cfg.getString("wand.explosion.material").toUpperCase()))
			return false;
		if (is.getItemMeta().hasDisplayName() && is.getItemMeta().getDisplayName().equals(cfg.getString("wand.explosion.name")))
			return true;
		return false;
	}

	// Strips the template text from the uses line and returns it with one use less, or null when none are left
	private static String removeOneUse(String s) {
		FileConfiguration cfg = Config.getConfig();
		// With max 16, "§7Uses: [16/16]" loses "§7Uses: [" and "/16]" to leave "16", which becomes
		// "§7Uses: [15/16]".
		String[] parts = cfg.getString("wand.uses").split("uses");
		int max = cfg.getInt("wand.explosion.uses");
		for (String part : parts) {
			part = part.replace("$max", max + "");
			s = s.replace(part, "");
		}
		// A last lore line that no longer fits the template leaves extra text here, and parseInt
		// throws NumberFormatException.
		int i = Integer.parseInt(s);
		i--;
		if (i <= 0)
			return null;
		return Config.getConfig().getString("wand.uses").replace("uses", i + "").replace("$max", max + "");
	}

	public static void shoot(Player p, ItemStack item, MagicWand plugin) {
		// a durability of 1 marks a wand that is ready to fire
		if (item.getDurability() == 1) {
			item.setDurability(item.getType().getMaxDurability());

			// The explosion is scheduled before uses are counted, so the shot that uses the last one
			// still fires and then removes the wand.
			Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new ExplosionWand(p.getUniqueId(), plugin));

			ItemMeta im = item.getItemMeta();
			List<String> lore = im.getLore();
			// The last lore entry is the uses line written by getWand.
			String use = removeOneUse(lore.get(lore.size() - 1));
			if (use == null) {
				// A null result means the count reached zero, so the wand is taken from the
				// inventory and the breaking sound plays.
				p.getInventory().remove(item);
				p.playSound(p.getLocation(), Sound.ITEM_BREAK, 1.0f, 1.0f);
				return;
			}
			lore.set(lore.size() - 1, use);
			im.setLore(lore);
			item.setItemMeta(im);
		}
	}
}
