// Stand-in for the server API's World.
package org.bukkit;

import java.util.*;
import org.bukkit.block.Block;
import org.bukkit.entity.LivingEntity;

public class World {
	private String name;
	private Map<List<Integer>, Block> blocks = new HashMap<>();
	public List<LivingEntity> entities = new ArrayList<>();

	public World(String name) { this.name = name; }
	public String getName() { return name; }
	public Block getBlockAt(int x, int y, int z) { return blocks.computeIfAbsent(Arrays.asList(x, y, z), k -> new Block(this, x, y, z)); }
	/**
	 * Ignores the classes given and copies every entity, where the real method filters by class.
	 */
	public Collection<LivingEntity> getEntitiesByClasses(Class<?>... classes) { return new ArrayList<>(entities); }
	public void playEffect(Location loc, Effect effect, int data) { System.out.println(effect + " at " + loc + " data " + data); }
	public void playSound(Location loc, Sound sound, float volume, float pitch) { System.out.println(sound + " at " + loc); }
}
