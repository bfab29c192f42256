/*
 * Handles a player leaving according to the game phase. In the lobby it sets the quit message and
 * stops the countdown unless exactly two remain. In a game it ends the match and names the
 * remaining team's first player the winner. In every phase it finally drops the player from their
 * team.
 */
package de.sytaza.mlgrush.listener;

import de.dytanic.cloudnet.bridge.CloudServer;
import de.sytaza.mlgrush.MLGRush;
import de.sytaza.mlgrush.util.gameserver.GameState;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerQuitListener implements Listener {


    @EventHandler
    public void handlePlayerQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        // The player is removed first, so the size checks below leave them out.
        // Bukkit.getOnlinePlayers still lists them during this event, so the lobby count takes one
        // off.
        MLGRush.getPlugin().getData().onlinePlayers.remove(player.getUniqueId());

        if (MLGRush.getPlugin().getGameState() == GameState.LOBBY) {
            event.setQuitMessage(MLGRush.getPlugin().getData().getPrefix() + "§e" + player.getName() + " §7hat das §eSpiel §7verlassen! §8[§a" + (Bukkit.getOnlinePlayers().size() - 1) + "§7/§c" + CloudServer.getInstance().getMaxPlayers() + "§8]");
            // If three are in the lobby and one leaves, two remain and the countdown keeps going.
            // If two are there and one leaves, one remains and the countdown is stopped.
            if (MLGRush.getPlugin().getData().onlinePlayers.size() != 2) {
                MLGRush.getPlugin().getLobbyCountdown().stop();
            }
        } else if (MLGRush.getPlugin().getGameState() == GameState.INGAME) {
            event.setQuitMessage(MLGRush.getPlugin().getData().getPrefix() + "§e" + player.getName() + " §7hat das §eSpiel §7verlassen!");
            // Any quit during a game ends it at once, whichever team the player was on.
            MLGRush.getPlugin().setGameState(GameState.ENDING);
            MLGRush.getPlugin().getEndingCountdown().start();
            // An empty online set means no one is left, so the server is shut down instead of
            // announcing a winner.
            if (MLGRush.getPlugin().getData().onlinePlayers.size() == 0) {
                Bukkit.broadcastMessage("§cDer Server stoppt...");
                Bukkit.getServer().shutdown();
            } else if (MLGRush.getPlugin().getTeamUtil().team1.contains(player.getUniqueId())) {
                // The winner is the first UUID of team2, resolved through Bukkit.getPlayer. Every
                // online player, the leaver included, gets the title, the lobby teleport and the
                // ending scoreboard.
                MLGRush.getPlugin().getTeamUtil().team1.remove(player.getUniqueId());
                for (Player all : Bukkit.getOnlinePlayers()) {
                    MLGRush.getPlugin().getData().setWinner(Bukkit.getPlayer(MLGRush.getPlugin().getTeamUtil().team2.get(0)).getName());
                    all.sendTitle("§a§lGewinner ist§8...", "§e" + Bukkit.getPlayer(MLGRush.getPlugin().getTeamUtil().team2.get(0)).getName());
                    all.teleport(MLGRush.getPlugin().getMapUtils().getLobbyLocation(MLGRush.getPlugin().getMapUtils().currentMap()));
                    MLGRush.getPlugin().getScoreboardUtil().setEnding(all);
                }
            } else if (MLGRush.getPlugin().getTeamUtil().team2.contains(player.getUniqueId())) {
                // This mirrors the team1 case with the roles swapped.
                MLGRush.getPlugin().getTeamUtil().team2.remove(player.getUniqueId());
                for (Player all : Bukkit.getOnlinePlayers()) {
                    MLGRush.getPlugin().getData().setWinner(Bukkit.getPlayer(MLGRush.getPlugin().getTeamUtil().team1.get(0)).getName());
                    all.sendTitle("§a§lGewinner ist§8...", "§e" + Bukkit.getPlayer(MLGRush.getPlugin().getTeamUtil().team1.get(0)).getName());
                    all.teleport(MLGRush.getPlugin().getMapUtils().getLobbyLocation(MLGRush.getPlugin().getMapUtils().currentMap()));
                    MLGRush.getPlugin().getScoreboardUtil().setEnding(all);
                }
            }
        } else if (MLGRush.getPlugin().getGameState() == GameState.ENDING) {
            event.setQuitMessage(MLGRush.getPlugin().getData().getPrefix() + "§e" + player.getName() + " §7hat das §eSpiel §7verlassen!");
        }
        // This runs in every phase. After the in-game branches the player is already gone from
        // their team, so in practice it only changes the lists for lobby and ending quits.
        if (MLGRush.getPlugin().getTeamUtil().team1.contains(player.getUniqueId())) {
            MLGRush.getPlugin().getTeamUtil().team1.remove(player.getUniqueId());
        } else if (MLGRush.getPlugin().getTeamUtil().team2.contains(player.getUniqueId())) {
            MLGRush.getPlugin().getTeamUtil().team2.remove(player.getUniqueId());
        }
    }
}
