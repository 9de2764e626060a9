// Stand-in for the server API's Material.
package org.bukkit;

public enum Material { AIR, STONE, FENCE, BIRCH_FENCE, SPRUCE_FENCE, DARK_OAK_FENCE, ACACIA_FENCE, JUNGLE_FENCE, NETHER_FENCE }
