// Stand-in of the Spigot 1.8.8 server for the MLGRush project; not the real server.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {

    BLACK;

    @Override
    public String toString() {
        return "§0";
    }

    /** Turns the given code character into § where a colour or format code follows it. */
    public static String translateAlternateColorCodes(char altColorChar, String text) {
        return text.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9a-fk-orA-FK-OR])", "§");
    }
}
