// Stand-in for the server API's Player.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player extends LivingEntity implements CommandSender {
	public Player(Location location, float yaw, float pitch) { super(location, yaw, pitch); }
	/**
	 * Prints instead of messaging a client.
	 */
	public void sendMessage(String message) { System.out.println(message); }
}
