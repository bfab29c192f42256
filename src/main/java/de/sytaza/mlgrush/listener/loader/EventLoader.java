/*
 * Registers the plugin's seven event listeners with the Bukkit plugin manager, each bound to the
 * given plugin instance. Constructing the object is its whole effect, and it keeps no state.
 */
package de.sytaza.mlgrush.listener.loader;

import de.sytaza.mlgrush.MLGRush;
import de.sytaza.mlgrush.listener.CancelListener;
import de.sytaza.mlgrush.listener.PlayerBreakBedListener;
import de.sytaza.mlgrush.listener.PlayerBuildListener;
import de.sytaza.mlgrush.listener.PlayerInteractListener;
import de.sytaza.mlgrush.listener.PlayerJoinListener;
import de.sytaza.mlgrush.listener.PlayerMoveListener;
import de.sytaza.mlgrush.listener.PlayerQuitListener;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;

public class EventLoader {

    public EventLoader(MLGRush mlgRush){

        PluginManager pluginManager = Bukkit.getPluginManager();

        // Each call adds a fresh listener instance, so building a second EventLoader would
        // register every listener again and each event would be handled twice.
        pluginManager.registerEvents(new PlayerJoinListener(), mlgRush);
        pluginManager.registerEvents(new PlayerQuitListener(), mlgRush);
        pluginManager.registerEvents(new PlayerBuildListener(), mlgRush);
        pluginManager.registerEvents(new CancelListener(), mlgRush);
        pluginManager.registerEvents(new PlayerMoveListener(), mlgRush);
        pluginManager.registerEvents(new PlayerInteractListener(), mlgRush);
        pluginManager.registerEvents(new PlayerBreakBedListener(), mlgRush);

    }

}
