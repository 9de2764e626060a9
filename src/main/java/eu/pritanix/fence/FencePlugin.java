package eu.pritanix.fence;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.world.WorldLoadEvent;
import org.bukkit.event.world.WorldUnloadEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.BlockIterator;

public class FencePlugin extends JavaPlugin implements Listener{

	public static int damage;
	public static YamlConfiguration config;
	public static Plugin instance;
	Map<World, WorldHandler> handlers = new HashMap<>();
	public FencePlugin(){
		super();
		// The instance is set in the constructor because WorldHandler schedules its task with it
		// while onEnable is still running.
		instance = this;
	}
	
	public void onEnable(){
		File configFile =new File("plugins/PoweredFence", "config.yml");
		config = YamlConfiguration.loadConfiguration(configFile);
		
		getCommand("eff").setExecutor(cmd);
		
		// The default damage of 5 is written only when the file is absent, so an existing file is
		// never overwritten.
		if(!configFile.exists()){
			config.set("fence.damage", 5);
			try {
				config.save(configFile);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		// The values are read back from disk after the default is saved. Any load failure shuts
		// down the whole server, not only this plugin.
		try {
			config.load(configFile);
		} catch (Exception e) {
			e.printStackTrace();
			Bukkit.getServer().shutdown();
		}
		
		// A missing key yields 0, meaning fences deal no damage.
		damage = config.getInt("fence.damage");
		
		for(World w : Bukkit.getWorlds()){
			getLogger().info("Registering PoweredFence handler for world " + w.getName());
			handlers.put(w, new WorldHandler(w));
		}
		
		// The listener is registered after the existing worlds get handlers, so only worlds loaded
		// later pass through onWorldLoad.
		getServer().getPluginManager().registerEvents(this, this);
	}
	
	@EventHandler(priority=EventPriority.MONITOR, ignoreCancelled=true)
	public void onWorldLoad(WorldLoadEvent ev){
		getLogger().info("Registering PoweredFence handler for world " + ev.getWorld().getName());
		// A world that already has a handler gets its old task cancelled, which keeps one
		// repeating task per world.
		WorldHandler handler = handlers.put(ev.getWorld(), new WorldHandler(ev.getWorld()));
		if(handler != null)
			handler.disable();
	}
	
	@EventHandler(priority=EventPriority.MONITOR, ignoreCancelled=true)
	public void onWorldUnload(WorldUnloadEvent ev){
		WorldHandler handler = handlers.remove(ev.getWorld());
		if(handler != null){
			getLogger().info("Unregistering PoweredFence handler for world " + ev.getWorld().getName());
			handler.disable();
		}
	}
	
	private CommandExecutor cmd = new CommandExecutor() {
		
		@Override
		public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
			if(sender instanceof Player){
				Player p = (Player)sender;
				// This walks up to 20 blocks along the player's line of sight and stops at the
				// first non-empty block. The effect plays one block above that block.
				BlockIterator iter = new BlockIterator(p, 20);
				Block target = null;
				while(iter.hasNext()){
					Block block = iter.next();
					if(!block.isEmpty()){
						target = block;
						break;
					}
				}
				if(target!=null){
					Block rel = target.getRelative(0,1,0);
					Location loc = rel.getLocation();
					int data = 0;
					if(args.length>0)
						try {
							data = Integer.parseInt(args[0]);
						} catch (NumberFormatException e) {
							p.sendMessage("Not a number: " + args[0]);
							return true;
						}
					
					((CraftWorld) loc.getWorld()).spigot().playEffect(loc, Effect.INSTANT_SPELL, data, 0, 0, 0, 0, 0.6f, 50, 64);
				}
				// This returns true for every sender, so the usage text is never shown.
				return true;
			}
			
			return true;
		}
	};
}
