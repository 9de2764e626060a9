// Stand-in for the server API's BlockIterator.
package org.bukkit.util;

import java.util.*;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.LivingEntity;

public class BlockIterator {
	private Iterator<Block> blocks;

	public BlockIterator(LivingEntity entity, int maxDistance) {
		double yaw = Math.toRadians(entity.yaw), pitch = Math.toRadians(entity.pitch);
		Set<Block> seen = new LinkedHashSet<>();
		for (double d = 0; d <= maxDistance; d += 0.01) {
			// Eye height is fixed at 1.62, where the real one asks the entity.
			Location at = entity.getLocation().add(-Math.sin(yaw) * Math.cos(pitch) * d, 1.62 - Math.sin(pitch) * d, Math.cos(yaw) * Math.cos(pitch) * d);
			seen.add(at.getWorld().getBlockAt((int) Math.floor(at.getX()), at.getBlockY(), (int) Math.floor(at.getZ())));
		}
		blocks = seen.iterator();
	}
	public boolean hasNext() { return blocks.hasNext(); }
	public Block next() { return blocks.next(); }
}
