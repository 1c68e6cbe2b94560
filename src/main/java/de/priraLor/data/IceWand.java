/*
 * Turns a configured item into an ice wand that throws snowballs, with a cooldown and a limited
 * number of uses. getWand builds the item, and isWand recognises it by material and display name.
 * shoot fires only when durability is 1, sets every wand in the inventory to maximum durability,
 * and schedules an IceWand task that puts them back to 1 after the configured cooldown. Each shot
 * lowers the count in the last lore line through removeOneUse, and the wand is removed once that
 * count would reach zero.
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
import org.bukkit.entity.Snowball;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class IceWand implements Runnable{
	
	/**
	 * Kept as a UUID so the player is looked up when the task runs; run returns early if getPlayer
	 * yields null.
	 */
	UUID player;
	
	public IceWand(UUID uuid) {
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
				item.setDurability(item.getType().getMaxDurability());
			}
		}
		// The second pass leaves each wand at durability 1, which shoot treats as ready to fire.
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
		
		String st = "wand.ice.";
		String name = cfg.getString(st+"name");
		
		ItemStack is = new ItemStack(Material.valueOf(cfg.getString(st+"material").toUpperCase()));
		@SuppressWarnings("unchecked")
		List<String> lore = (List<String>) cfg.get(st+"lore");
		// The uses line goes last in the lore, where shoot reads it; with template "uses/$max" and
		// 10 configured uses it becomes "10/10".
		lore.add(cfg.getString("wand.uses")
				.replace("$max", cfg.getString(st+"uses"))
				.replace("uses", 
						cfg.getString(st+"uses")));
		
		is.addUnsafeEnchantment(Enchantment.ARROW_DAMAGE, 1);
		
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
		
		if(item.getType()!=Material.valueOf(cfg.getString("wand.ice.material").toUpperCase())){
			return false;
		}
		
		// Lore and enchantment are not checked, so any item of this material with the configured
		// name counts as a wand.
		if(!item.getItemMeta().hasDisplayName()
				|| !item.getItemMeta().getDisplayName().equals(cfg.getString("wand.ice.name"))){
			return false;
		}
		return true;
	}
	
	public static void shoot(Player player, ItemStack wand, MagicWand plugin){
		if(wand.getDurability()==1){
			Snowball snowball = player.throwSnowball();
			MagicWand.snowballs.add(snowball);
			wand.setDurability(wand.getType().getMaxDurability());
			
			for(ItemStack item : player.getInventory().getContents()){
				if(item==null){
					continue;
				}
				if(isWand(item)){
					item.setDurability(item.getType().getMaxDurability());
				}
			}
			// The delay is in server ticks, read from wand.ice.cooldown.
			Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new IceWand(player.getUniqueId()), Config.getConfig().getLong("wand.ice.cooldown"));
			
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
	 * Removes the template text around the number, parses what is left, and returns the line
	 * rebuilt with one use fewer, or null once the count would reach zero.
	 */
	private static String removeOneUse(String loreLine){
		FileConfiguration cfg = Config.getConfig();
		// strip the text around the remaining-uses number in the lore line
		String[] parts = cfg.getString("wand.uses").split("uses");
		int max = cfg.getInt("wand.ice.uses");
		for(String part : parts){
			part = part.replace("$max", "" + max);
			loreLine = loreLine.replace(part, "");
		}
		// For "7/10" under template "uses/$max", the parts "" and "/10" are removed, leaving "7";
		// any non-numeric leftover makes parseInt throw NumberFormatException.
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
