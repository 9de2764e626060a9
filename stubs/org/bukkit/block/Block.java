// Stand-in for the server API's Block; powered stands in for redstone power.
package org.bukkit.block;

import org.bukkit.*;

public class Block {
	private World world;
	private int x, y, z;
	public Material type = Material.AIR;
	public boolean powered;

	public Block(World world, int x, int y, int z) { this.world = world; this.x = x; this.y = y; this.z = z; }
	public Material getType() { return type; }
	public boolean isEmpty() { return type == Material.AIR; }
	/**
	 * Returns the powered field, unlike Bukkit, which checks nearby redstone power.
	 */
	public boolean isBlockIndirectlyPowered() { return powered; }
	public Block getRelative(int dx, int dy, int dz) { return world.getBlockAt(x + dx, y + dy, z + dz); }
	public Location getLocation() { return new Location(world, x, y, z); }
}
