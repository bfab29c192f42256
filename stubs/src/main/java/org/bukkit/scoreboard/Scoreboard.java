// Stand-in of the Spigot 1.8.8 server for the MLGRush project; not the real server.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Scoreboard {

    private final Map<String, Objective> objectives = new HashMap<>();
    private final Map<String, Team> teams = new HashMap<>();

    public Objective getObjective(String name) {
        return objectives.get(name);
    }

    public Objective registerNewObjective(String name, String criteria) {
        objectives.put(name, new Objective());
        return objectives.get(name);
    }

    public Team registerNewTeam(String name) {
        teams.put(name, new Team());
        return teams.get(name);
    }

    public Team getTeam(String name) {
        return teams.get(name);
    }

    /** The sidebar as a player sees it: the title, then the lines by score, highest first, team prefixes applied. */
    public List<String> getSidebar() {
        List<String> lines = new ArrayList<>();
        for (Objective objective : objectives.values()) {
            if (objective.displaySlot != DisplaySlot.SIDEBAR)
                continue;
            lines.add(objective.displayName);
            List<Score> scores = new ArrayList<>(objective.scores.values());
            scores.sort(Comparator.comparingInt((Score score) -> score.score).reversed());
            for (Score score : scores) {
                String prefix = "";
                for (Team team : teams.values())
                    if (team.entries.contains(score.entry))
                        prefix = team.prefix;
                lines.add(prefix + score.entry);
            }
        }
        return lines;
    }
}
