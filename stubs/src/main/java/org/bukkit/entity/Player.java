// Stand-in for the Bukkit 1.8 API: a player with a 36-slot inventory and permissions (op, or single nodes).
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends HumanEntity implements CommandSender {

	private final String name;
	private final UUID id = UUID.randomUUID();
	private final PlayerInventory inventory = new PlayerInventory();
	public boolean op;
	public final Set<String> permissions = new HashSet<String>();

	public Player(String name, Location at) {
		this.name = name;
		location = at;
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return id;
	}

	/**
	 * An op passes every node here; in Bukkit, a node registered with default false is refused
	 * even to an op.
	 */
	public boolean hasPermission(String node) {
		return op || permissions.contains(node);
	}

	@Override
	public void sendMessage(String message) {
		System.out.println(name + " <- " + message);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		System.out.println("sound " + sound + " for " + name);
	}

	@Override
	public String toString() {
		return name;
	}
}
