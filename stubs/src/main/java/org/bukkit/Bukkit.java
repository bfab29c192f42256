// Stand-in of the Spigot 1.8.8 server for the MLGRush project; not the real server.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {

    static Server server;

    private Bukkit() {
    }

    public static Server getServer() {
        return server;
    }

    /**
     * Each message just goes to standard output, unlike Bukkit's console sender.
     */
    public static CommandSender getConsoleSender() {
        return System.out::println;
    }

    public static PluginManager getPluginManager() {
        return server.pluginManager;
    }

    public static BukkitScheduler getScheduler() {
        return server.scheduler;
    }

    public static Collection<Player> getOnlinePlayers() {
        return new ArrayList<>(server.players);
    }

    public static Player getPlayer(UUID uniqueId) {
        for (Player player : server.players)
            if (player.getUniqueId().equals(uniqueId))
                return player;
        return null;
    }

    /**
     * Prints only, with a prefix; Bukkit sends it to online players.
     */
    public static void broadcastMessage(String message) {
        System.out.println("[broadcast] " + message);
    }

    public static ScoreboardManager getScoreboardManager() {
        return new ScoreboardManager();
    }

    public static World getWorld(String name) {
        return server.worlds.get(name);
    }
}
