// Stand-in of the Spigot 1.8.8 server for the MLGRush project; not the real server.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Objective {

    DisplaySlot displaySlot;
    String displayName;
    final Map<String, Score> scores = new LinkedHashMap<>();

    public void setDisplaySlot(DisplaySlot displaySlot) {
        this.displaySlot = displaySlot;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public Score getScore(String entry) {
        return scores.computeIfAbsent(entry, Score::new);
    }
}
