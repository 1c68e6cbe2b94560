package de.priraLor.data;

import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.meta.FireworkMeta;

/**
 * Plays a firework effect at a location through a spawned firework of power 0.
 */
public class FireworkEffectPlayer {

	public void playFirework(World world, Location loc, FireworkEffect fe) {
		Firework fw = world.spawn(loc, Firework.class);
		FireworkMeta meta = fw.getFireworkMeta();
		meta.addEffect(fe);
		// Power 0 gives the shortest flight, so the effect bursts near loc rather than high above
		// it.
		meta.setPower(0);
		fw.setFireworkMeta(meta);
	}

}
