// Stand-in of the Spigot 1.8.8 server for the MLGRush project; not the real server.
package org.bukkit;

public enum Material {
    AIR, STONE, BED, RED_SANDSTONE, SLIME_BALL, STICK, STONE_PICKAXE
}
