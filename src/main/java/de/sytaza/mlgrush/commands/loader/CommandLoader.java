/*
 * Binds the setup and build commands to new executor instances as soon as the loader is
 * constructed with the plugin.
 */
package de.sytaza.mlgrush.commands.loader;

import de.sytaza.mlgrush.MLGRush;
import de.sytaza.mlgrush.commands.BuildCommand;
import de.sytaza.mlgrush.commands.SetupCommand;

public class CommandLoader {

    public CommandLoader(MLGRush plugin) {
        plugin.getCommand("setup").setExecutor(new SetupCommand());
        plugin.getCommand("build").setExecutor(new BuildCommand());

    }
}
