/*
 * Handles explosions and projectile hits caused by wand projectiles, which are tracked in
 * MagicWand's static collections witherskulls, fireballs and snowballs. Each handler checks
 * whether the event's entity is tracked and removes it, so it is handled only once. It then
 * applies that wand's effect: status effects around wither skulls and fireballs, or a temporary
 * ice sphere where a snowball lands. Config values decide block damage, ice radius and how long
 * the ice stays.
 */
package de.priraLor.listener;

import de.priraLor.MagicWand;
import de.priraLor.data.Config;
import de.priraLor.data.FireworkEffectPlayer;
import de.priraLor.data.Sphere;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.FireworkEffect.Type;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class ExplosionListener implements Listener {

	MagicWand plugin;

	public ExplosionListener(MagicWand magicWand) {
		this.plugin = magicWand;
	}

	@EventHandler
	public void onExplode(EntityExplodeEvent e) throws IllegalArgumentException, Exception {
		Entity en = e.getEntity();
		Location loc = e.getLocation();
		FireworkEffectPlayer fep = new FireworkEffectPlayer();
		if (MagicWand.witherskulls.contains(en)) {

			// When the config flag is false, emptying the block list keeps the explosion from
			// breaking blocks while the effects below still happen.
			if (!Config.getConfig().getBoolean("wand.wither.canDestroy")) {
				e.blockList().clear();
			}

			MagicWand.witherskulls.remove(en);
			// The box reaches 3 blocks each way from the skull, so it covers 6 by 6 by 6, and one
			// firework plays per living entity found.
			List<Entity> list = en.getNearbyEntities(3d, 3d, 3d);
			for (int i = 0; i < list.size(); i++) {
				Entity entity = list.get(i);
				if (entity instanceof LivingEntity) {
					LivingEntity le = (LivingEntity) entity;
					// Durations are in ticks: 50 ticks gives 2.5 seconds of wither and 20 ticks
					// gives 1 second of slowness.
					le.addPotionEffect(new PotionEffect(PotionEffectType.WITHER, 50, 10));
					le.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 20, 5));
					fep.playFirework(loc.getWorld(), loc, FireworkEffect.builder().with(Type.BALL).withColor(Color.GRAY).build());
				}
			}

			return;
		}
		if (MagicWand.fireballs.contains(en)) {

			if (!Config.getConfig().getBoolean("wand.fire.canDestroy")) {
				e.blockList().clear();
			}

			MagicWand.fireballs.remove(en);
			List<Entity> list = en.getNearbyEntities(3d, 3d, 3d);
			for (int i = 0; i < list.size(); i++) {
				Entity entity = list.get(i);
				if (entity instanceof LivingEntity) {
					LivingEntity le = (LivingEntity) entity;
					le.setFireTicks(100);
					fep.playFirework(loc.getWorld(), loc, FireworkEffect.builder().with(Type.BURST).withColor(Color.RED).build());
				}
			}

			return;
		}

	}

	@EventHandler
	private void onHit(ProjectileHitEvent e) {
		Projectile en = e.getEntity();
		Location loc = en.getLocation();

		if (MagicWand.snowballs.contains(en)) {
			MagicWand.snowballs.remove(en);
			FileConfiguration cfg = Config.getConfig();

			Sphere s = new Sphere(loc, cfg.getInt("wand.ice.iceradius"));
			List<Material> l = new ArrayList<Material>();
			l.add(Material.AIR);
			// Fills the sphere around the hit point with ice, passing a list holding only AIR.
			s.fill(Material.ICE, (byte) 0, l, null);
			loc.getWorld().playSound(loc, Sound.GLASS, 10f, 1f);
			// After stuntime ticks, the task breaks the ICE in the same captured sphere and plays
			// the glass sound again.
			Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {

				@Override
				public void run() {
					List<Material> l = new ArrayList<Material>();
					l.add(Material.ICE);
					s.breakBlocks(l, null);
					loc.getWorld().playSound(loc, Sound.GLASS, 10f, 1f);
				}
			}, cfg.getLong("wand.ice.stuntime"));
			return;
		}
	}

}
