// Stand-in of the Spigot 1.8.8 server for the MLGRush project; not the real server.
package org.bukkit;

public enum Sound {
    ANVIL_USE, CHICKEN_EGG_POP, LEVEL_UP
}
