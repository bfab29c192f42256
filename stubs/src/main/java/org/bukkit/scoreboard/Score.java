// Stand-in of the Spigot 1.8.8 server for the MLGRush project; not the real server.
package org.bukkit.scoreboard;

public class Score {

    final String entry;
    int score;

    Score(String entry) {
        this.entry = entry;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
