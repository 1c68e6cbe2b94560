// Stand-in for the Bukkit 1.8 API.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.potion.PotionEffect;
import org.bukkit.util.Vector;

public class LivingEntity extends Entity {

	public final List<PotionEffect> effects = new ArrayList<PotionEffect>();

	/**
	 * Always 1.62 above the location, a player's eye height; Bukkit uses each entity's own eye
	 * height.
	 */
	public Location getEyeLocation() {
		return getLocation().add(new Vector(0, 1.62, 0));
	}

	public boolean addPotionEffect(PotionEffect effect) {
		return effects.add(effect);
	}

	/** Starts at the eyes, 1.5 blocks a tick along the look. */
	public <T extends Projectile> T launchProjectile(Class<? extends T> type) {
		Location eye = getEyeLocation();
		T p = create(type, eye);
		p.shooter = this;
		p.direction = eye.getDirection();
		p.velocity = p.direction.clone().multiply(1.5);
		System.out.println(this + " launches " + type.getSimpleName());
		return p;
	}

	public Snowball throwSnowball() {
		return launchProjectile(Snowball.class);
	}
}
