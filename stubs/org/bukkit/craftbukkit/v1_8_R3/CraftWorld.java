// Stand-in for the server's own CraftWorld.
package org.bukkit.craftbukkit.v1_8_R3;

import org.bukkit.*;

public class CraftWorld extends World {
	public CraftWorld(String name) { super(name); }
	/**
	 * Returns itself, where the real one returns a Spigot helper.
	 */
	public CraftWorld spigot() { return this; }
	public void playEffect(Location loc, Effect effect, int id, int data, float offsetX, float offsetY, float offsetZ, float speed, int count, int radius) {
		System.out.println(effect + " at " + loc + " id " + id + " speed " + speed + " count " + count);
	}
}
