// Stand-in for the Bukkit 1.8 API.
package org.bukkit;

/**
 * An enum here; in Bukkit, Color is a class of RGB values.
 */
public enum Color {
	ORANGE, RED, GRAY
}
