// Stand-in for the server API's Bukkit and for the server itself, with its console.
package org.bukkit;

import java.io.*;
import java.lang.reflect.*;
import java.util.*;
import org.bukkit.block.*;
import org.bukkit.command.*;
import org.bukkit.craftbukkit.v1_8_R3.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.world.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.*;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
	private static Bukkit server;
	private Map<String, World> worlds = new LinkedHashMap<>();
	public Map<String, Command> commands = new HashMap<>();
	private List<Listener> listeners = new ArrayList<>();
	private Map<Integer, Runnable> tasks = new HashMap<>();
	private int lastTaskId;
	private long currentTick;
	private boolean stopped;
	private Player player;

	public static Bukkit getServer() { return server; }
	public static Collection<World> getWorlds() { return server.worlds.values(); }
	public static Bukkit getScheduler() { return server; }
	public Bukkit getPluginManager() { return this; }
	public void shutdown() { stopped = true; }
	public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		long[] next = {currentTick + delay};
		// A delay of 0 sets the first run to the current tick, which the tick loop has already
		// passed, so such a task never runs here, whereas the real scheduler runs it on the next
		// tick.
		tasks.put(++lastTaskId, () -> { if (currentTick == next[0]) { next[0] += period; task.run(); } });
		return lastTaskId;
	}
	public void cancelTask(int id) { tasks.remove(id); }

	public static void main(String[] args) throws Exception {
		server = new Bukkit();
		server.world("world");
		Map<String, Object> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		for (String name : ((Map<String, Object>) description.get("commands")).keySet()) server.commands.put(name, new Command());
		((JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance()).onEnable();
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		for (String line; !server.stopped && (line = console.readLine()) != null; ) server.run(line.trim().split("\\s+"));
	}

	private void run(String[] words) throws Exception {
		switch (words[0]) {
		case "block":
			Block block = world(words[1]).getBlockAt(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
			block.type = Material.valueOf(words[5]);
			block.powered = words.length > 6;
			break;
		case "spawn":
			world(words[1]).entities.add(new LivingEntity(location(words), 0, 0));
			break;
		case "player":
			player = new Player(location(words), Float.parseFloat(words[5]), Float.parseFloat(words[6]));
			break;
		case "tick":
			for (int i = Integer.parseInt(words[1]); i > 0; i--) {
				currentTick++;
				for (Runnable task : tasks.values()) task.run();
			}
			break;
		case "load":
			callEvent(new WorldLoadEvent(world(words[1])));
			break;
		case "unload":
			callEvent(new WorldUnloadEvent(world(words[1])));
			worlds.remove(words[1]);
			break;
		default:
			String name = words[0].replaceFirst("^/", "");
			Command command = commands.get(name);
			if (command == null) System.out.println("Unknown command " + name);
			else command.executor.onCommand(words[0].startsWith("/") ? player : new CommandSender() {}, command, name, Arrays.copyOfRange(words, 1, words.length));
		}
	}
	private World world(String name) { return worlds.computeIfAbsent(name, CraftWorld::new); }
	private Location location(String[] words) {
		return new Location(world(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
	}
	/**
	 * Handlers run in registration and reflection order; priority and ignoreCancelled are ignored
	 * here, while the real server orders and filters handlers by them.
	 */
	private void callEvent(Object event) throws Exception {
		for (Listener listener : listeners)
			for (Method method : listener.getClass().getMethods())
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
	}
}
