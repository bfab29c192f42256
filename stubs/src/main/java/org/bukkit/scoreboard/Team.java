// Stand-in of the Spigot 1.8.8 server for the MLGRush project; not the real server.
package org.bukkit.scoreboard;

import java.util.HashSet;
import java.util.Set;

public class Team {

    String prefix = "";
    final Set<String> entries = new HashSet<>();

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void addEntry(String entry) {
        entries.add(entry);
    }
}
