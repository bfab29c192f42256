// Stand-in of the Spigot 1.8.8 server for the MLGRush project; not the real server.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;

public abstract class JavaPlugin {

    public void onLoad() {
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    /** The command declared in plugin.yml, else null. */
    public Command getCommand(String name) {
        return Bukkit.getServer().getPluginCommand(name);
    }
}
