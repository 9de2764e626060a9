// Stand-in for the server API's WorldLoadEvent.
package org.bukkit.event.world;

import org.bukkit.World;

public class WorldLoadEvent {
	private World world;

	public WorldLoadEvent(World world) { this.world = world; }
	public World getWorld() { return world; }
}
