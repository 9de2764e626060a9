// Stand-in for the server API's Location.
package org.bukkit;

public class Location {
	private World world;
	private double x, y, z;

	public Location(World world, double x, double y, double z) { this.world = world; this.x = x; this.y = y; this.z = z; }
	public World getWorld() { return world; }
	public double getX() { return x; }
	public double getZ() { return z; }
	public int getBlockY() { return (int) Math.floor(y); }
	public Location add(double dx, double dy, double dz) { x += dx; y += dy; z += dz; return this; }
	public Location clone() { return new Location(world, x, y, z); }
	/**
	 * Unlike the real one, prints the world name and two-decimal coordinates that tests match.
	 */
	public String toString() { return String.format("%s %.2f %.2f %.2f", world.getName(), x, y, z); }
}
