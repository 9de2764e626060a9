/*
 * Applies damage and particle and sound effects to living entities standing in or on a powered
 * fence, once per world, driven by a repeating sync task that the constructor starts and disable()
 * cancels. Every 16 ticks run() takes a snapshot of the world's living entities, then works
 * through it in slices over the following ticks, so each pass spreads its block checks over
 * roughly 16 ticks rather than doing them all at once. For each entity, checkIsElectricFence
 * decides whether any nearby fence block counts as powered.
 */
package eu.pritanix.fence;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.LivingEntity;

public class WorldHandler implements Runnable {
	private World world;
	private int taskId;
	private static final BlockFace[] faces = {BlockFace.NORTH, BlockFace.WEST, BlockFace.SOUTH, BlockFace.EAST,
											  BlockFace.NORTH_WEST, BlockFace.SOUTH_WEST, 
											  BlockFace.SOUTH_EAST, BlockFace.NORTH_EAST};
	/**
	 * Counts ticks since the last snapshot; it keeps rising while a pass is in progress, so a pass
	 * lasting 16 or more ticks is followed by a new snapshot on the very next tick.
	 */
	int ticks;
	private Collection<LivingEntity> ents;
	private int maxPerTick;
	private Iterator<LivingEntity> entsIter;
	
	public WorldHandler(World w){
		world = w;
		// Runs every tick starting one tick from now, on the main thread, so the world and entity
		// calls in run() are made from the server thread.
		taskId  = Bukkit.getScheduler().scheduleSyncRepeatingTask(FencePlugin.instance, this, 1, 1);
		
	}
	
	public void disable(){
		Bukkit.getScheduler().cancelTask(taskId);
	}
	

	private static final Set<Material> fences = new HashSet<>();
	static{
		fences.add( Material.FENCE);
		fences.add(Material.BIRCH_FENCE);
		fences.add(Material.SPRUCE_FENCE);
		fences.add(Material.DARK_OAK_FENCE);
		fences.add(Material.ACACIA_FENCE);
		fences.add(Material.JUNGLE_FENCE);
		fences.add(Material.NETHER_FENCE);
	}
	
	/**
	 * A fence counts as electric when the fence block itself, or either of the two blocks directly
	 * below it, is indirectly powered, so redstone placed up to two blocks under the fence also
	 * powers it.
	 */
	private static boolean checkIsElectricFence(Block block){
		if(!fences.contains(block.getType()))return false;
		if(block.isBlockIndirectlyPowered()) return true;
		if(block.getRelative(0, -1, 0).isBlockIndirectlyPowered()) return true;
		if(block.getRelative(0, -2, 0).isBlockIndirectlyPowered()) return true;
		
		return false;
	}

	// Every 16 ticks a new entity snapshot is taken and then checked in slices over the following ticks
	@Override
	@SuppressWarnings("unchecked")
	public void run() {
		ticks++;
		if(ents==null){
			if(ticks<16) return;
			ticks=0;
			// The double cast is needed because getEntitiesByClasses is typed as a collection of
			// plain Entity, although only LivingEntity instances are requested.
			ents = (Collection<LivingEntity>) (Collection<?>) world.getEntitiesByClasses(LivingEntity.class);
			// Example: 40 entities give 2 per tick, so the pass takes 20 ticks; with fewer than 16
			// entities integer division gives 0, and the floor of 1 keeps the pass moving.
			maxPerTick = Math.max(1,ents.size()/16);
			entsIter = ents.iterator();
		}
		
		int num = maxPerTick;
		entityLoop:
		while(num>0 && entsIter.hasNext()){
			num--;
			LivingEntity ent = entsIter.next();
			// The snapshot can go stale while it is being sliced, so entities that died or were
			// removed are skipped, but they still use up this tick's quota.
			if(ent==null||!ent.isValid()) continue;
			Location loc = ent.getLocation().add(0,0.1,0);
			int y = loc.getBlockY();
			// Covers every block column within 0.4 of the entity's centre. Example: x = 10.3 gives
			// columns 9 to 10, so up to four columns are checked at heights y and y-1.
			int minX = (int)Math.floor(loc.getX()-0.4);
			int minZ = (int)Math.floor(loc.getZ()-0.4);
			int maxX = (int)Math.floor(loc.getX()+0.4);
			int maxZ = (int)Math.floor(loc.getZ()+0.4);
			
			loc = loc.add(0, 0.5,0);
			
			for(int x = minX; x<=maxX; x++){
				for(int z=minZ; z<=maxZ; z++){
					if(checkIsElectricFence(loc.getWorld().getBlockAt(x, y, z))||checkIsElectricFence(loc.getWorld().getBlockAt(x, y-1, z))){
						ent.damage(FencePlugin.damage);
						for(int i=0; i<16;i++){
							loc.getWorld().playEffect(loc.clone().add(rand(),rand(),rand()), Effect.INSTANT_SPELL, 1);
							loc.getWorld().playEffect(loc.clone().add(rand(),rand(),rand()), Effect.FIREWORKS_SPARK, 1);
						}
						loc.getWorld().playSound(loc, Sound.FIREWORK_TWINKLE, 0.7f, 0.1f);
						// Stops after the first powered fence is found, so an entity takes damage
						// at most once per pass.
						continue entityLoop;
					}
				}
			}
		}
		
		// Clearing the snapshot makes the next run wait for the 16-tick counter before it takes a
		// new one.
		if(!entsIter.hasNext()){
			ents=null;
			entsIter = null;
		}
	}
	
	private static double rand(){
		// Returns an offset in the range -0.75 to 0.75, so particles scatter across a 1.5-block
		// cube.
		return Math.random()*1.5-0.75;
	}
}
