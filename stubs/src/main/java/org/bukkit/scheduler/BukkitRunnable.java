// Stand-in of the Spigot 1.8.8 server for the MLGRush project; not the real server.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

    public void runTaskLater(JavaPlugin plugin, long delay) {
        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, this, delay);
    }
}
