// Stand-in for the Bukkit 1.8 API: the server moves a projectile and fires its hit.
package org.bukkit.entity;

import org.bukkit.util.Vector;

public class Projectile extends Entity {

	public LivingEntity shooter;
	/** The look it was launched along. */
	public Vector direction;
}
