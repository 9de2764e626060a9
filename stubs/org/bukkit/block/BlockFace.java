// Stand-in for the server API's BlockFace.
package org.bukkit.block;

public enum BlockFace { NORTH, WEST, SOUTH, EAST, NORTH_WEST, SOUTH_WEST, SOUTH_EAST, NORTH_EAST }
