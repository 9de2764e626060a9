// Stand-in for the server API's WorldUnloadEvent.
package org.bukkit.event.world;

import org.bukkit.World;

public class WorldUnloadEvent {
	private World world;

	public WorldUnloadEvent(World world) { this.world = world; }
	public World getWorld() { return world; }
}
