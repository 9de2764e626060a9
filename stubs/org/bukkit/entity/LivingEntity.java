// Stand-in for the server API's LivingEntity.
package org.bukkit.entity;

import org.bukkit.Location;

public class LivingEntity {
	private Location location;
	public float yaw, pitch;
	private double health = 20;

	public LivingEntity(Location location, float yaw, float pitch) { this.location = location; this.yaw = yaw; this.pitch = pitch; }
	public Location getLocation() { return location.clone(); }
	public boolean isValid() { return health > 0; }
	public void damage(double amount) {
		health = Math.max(0, health - amount);
		// Unlike the real entity, each hit is printed for tests.
		System.out.println("entity at " + location + " health " + health);
	}
}
