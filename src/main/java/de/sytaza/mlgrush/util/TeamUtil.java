/*
 * Holds the UUIDs of the two teams' players. PlayerUtil fills the lists when players join, and
 * ScoreboardUtil checks team1 to order the score line.
 */
package de.sytaza.mlgrush.util;

import java.util.ArrayList;
import java.util.UUID;

public class TeamUtil {

    public ArrayList<UUID> team1 = new ArrayList<>();

    public ArrayList<UUID> getTeam1() {
        return team1;
    }

    public ArrayList<UUID> team2 = new ArrayList<>();

    public ArrayList<UUID> getTeam2() {
        return team2;
    }
}
