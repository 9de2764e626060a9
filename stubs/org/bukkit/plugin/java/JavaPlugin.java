// Stand-in for the server API's JavaPlugin.
package org.bukkit.plugin.java;

import java.util.logging.Logger;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	public abstract void onEnable();
	public Bukkit getServer() { return Bukkit.getServer(); }
	public Command getCommand(String name) { return getServer().commands.get(name); }
	/**
	 * Plain JDK logger, not the real plugin-prefixed one.
	 */
	public Logger getLogger() { return Logger.getLogger(getClass().getName()); }
}
