/*
 * Turns a configured item into a wither wand that launches wither skulls, following the same cycle
 * as the ice wand. shoot fires only at durability 1, registers the skull in
 * MagicWand.witherskulls, sets every wand in the inventory to maximum durability and schedules a
 * WitherWand task that restores them to 1 after wand.wither.cooldown ticks. The last lore line
 * holds the remaining uses; removeOneUse lowers it, and at zero the wand is removed with a break
 * sound.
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
import org.bukkit.entity.Player;
import org.bukkit.entity.WitherSkull;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class WitherWand implements Runnable{

	/**
	 * Looked up again when the task runs, so a player who has gone offline is skipped.
	 */
	UUID player;

	public WitherWand(UUID uuid) {
		player = uuid;
	}

	@Override
	public void run() {

		Player p = Bukkit.getPlayer(player);
		if(p==null){
			return;
		}
		for(ItemStack item: p.getInventory().getContents()){
			if(item==null){
				continue;
			}
			if(isWand(item)){
				item.setDurability((short)1);
			}
		}

	}

	public static ItemStack getWand(short data){
		FileConfiguration cfg = Config.getConfig();

		String st = "wand.wither.";
		String name = cfg.getString(st+"name");

		ItemStack is = new ItemStack(Material.valueOf(cfg.getString(st+"material").toUpperCase()));
		@SuppressWarnings("unchecked")
		List<String> lore = (List<String>) cfg.get(st+"lore");
		// Appended last so shoot and removeOneUse find the count at the end of the lore; with
		// template "uses/$max" and 5 uses this reads "5/5".
		lore.add(cfg.getString("wand.uses")
				.replace("$max", cfg.getString(st+"uses"))
				.replace("uses", 
						cfg.getString(st+"uses")));

		// Level 3 here, where the ice wand uses level 1.
		is.addUnsafeEnchantment(Enchantment.ARROW_DAMAGE, 3);

		ItemMeta meta =  is.getItemMeta();
		meta.setDisplayName(name);
		meta.setLore(lore);

		is.setItemMeta(meta);
		is.setDurability(data);

		return is;

	}

	public static boolean isWand(ItemStack item){
		if(item==null){
			return false;
		}
		FileConfiguration cfg = Config.getConfig();

		if(item.getType()!=Material.valueOf(cfg.getString("wand.wither.material").toUpperCase())){
			return false;
		}

		if(!item.getItemMeta().hasDisplayName()
				|| !item.getItemMeta().getDisplayName().equals(cfg.getString("wand.wither.name"))){
			return false;
		}
		return true;
	}

	public static void shoot(Player player, ItemStack wand, MagicWand plugin){
		if(wand.getDurability()==1){
			WitherSkull skull = player.launchProjectile(WitherSkull.class);
			// The skull takes the player's own movement velocity, replacing the velocity it was
			// launched with.
			skull.setVelocity(player.getVelocity());
			MagicWand.witherskulls.add(skull);
			for(ItemStack item : player.getInventory().getContents()){
				if(item==null){
					continue;
				}
				if(isWand(item)){
					item.setDurability(item.getType().getMaxDurability());
				}
			}
			Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new WitherWand(player.getUniqueId()), Config.getConfig().getLong("wand.wither.cooldown"));

			ItemMeta meta = wand.getItemMeta();

			List<String> lore = meta.getLore();

			String use = removeOneUse(lore.get(lore.size()-1));
			if(use==null){
				player.getInventory().remove(wand);
				player.playSound(player.getLocation(), Sound.ITEM_BREAK, 1F, 1F);

				return;
			}
			lore.set(lore.size()-1, use);
			meta.setLore(lore);

			wand.setItemMeta(meta);
		}
	}
	
	/**
	 * Same parsing as IceWand but against the wither use count; returns null once the uses would
	 * reach zero.
	 */
	public static String removeOneUse(String loreLine){
		FileConfiguration cfg = Config.getConfig();
		// strip the text around the remaining-uses number in the lore line
		String[] parts = cfg.getString("wand.uses").split("uses");
		int max = cfg.getInt("wand.wither.uses");
		for(String part : parts){
			part = part.replace("$max", "" + max);
			loreLine = loreLine.replace(part, "");
		}
		// With max 5 and the line "1/5", the count parses to 1 and drops to 0, so null is returned
		// and shoot removes the wand.
		int uses = Integer.parseInt(loreLine);
		uses--;
		
		if(uses<=0){
			return null;
		}
		
		return Config.getConfig().getString("wand.uses")
				.replace("uses", "" + uses)
				.replace("$max", "" + max);
	}

}
