/*
 * Decides once, when the object is built, whether the plugin is set up, by checking only whether
 * maps.yml exists, and prints the result on the console. isSetup() returns that flag, which is not
 * checked again afterwards.
 */
package de.sytaza.mlgrush.util.setup;

import de.sytaza.mlgrush.MLGRush;

import java.io.File;

import org.bukkit.Bukkit;

public class Setup {

    public boolean setup = false;

    public Setup() {
        checkSetup();
    }

    private void checkSetup() {
        if (!new File("plugins//MLGRush//maps.yml").exists()) {
            setup = false;
            Bukkit.getConsoleSender().sendMessage(MLGRush.getPlugin().getData().getPrefix() + "§cDas Plugin ist nicht eingerichtet!");
        } else {
            setup = true;
            Bukkit.getConsoleSender().sendMessage(MLGRush.getPlugin().getData().getPrefix() + "§aDas Plugin ist vollständig eingerichtet!");
        }
    }

    public boolean isSetup() {
        return setup;
    }
}
