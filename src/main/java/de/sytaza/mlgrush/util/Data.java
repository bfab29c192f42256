/*
 * Holds shared game state: the chat prefix, the list of online player UUIDs, and the winner's name
 * that the ending scoreboard shows.
 */
package de.sytaza.mlgrush.util;

import de.sytaza.mlgrush.MLGRush;

import java.util.ArrayList;
import java.util.UUID;

public class Data {

    public String getPrefix() {
        return prefix;
    }

    /**
     * Read once when Data is created, so the game config must already be loaded by then. The
     * trailing space separates the prefix from the message.
     */
    private String prefix = MLGRush.getPlugin().getGameConfig().getPluginPrefix() + " ";
    public ArrayList<UUID> onlinePlayers = new ArrayList<UUID>();

    private String winner;

    public ArrayList<UUID> getOnlinePlayers() {
        return onlinePlayers;
    }

    public void setWinner(String winner) {
        this.winner = winner;
    }

    public String getWinner() {
        return winner;
    }
}
