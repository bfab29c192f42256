/*
 * Scores a round of MLG Rush when a player breaks the opponent's bed during a game. The bed blocks
 * are looked up from the current map's stored locations, and the breaker's team decides which
 * counter rises. The shared point counters in the player util then trigger either a respawn of
 * both players or the switch to the ending phase. Breaking one's own bed is refused with a
 * message, and every scoring break is cancelled, so the bed stays in place for the next round.
 */
package de.sytaza.mlgrush.listener;

import de.sytaza.mlgrush.MLGRush;
import de.sytaza.mlgrush.util.gameserver.GameState;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class PlayerBreakBedListener implements Listener {

    @EventHandler
    public void handleBedBreak(BlockBreakEvent event) {
        try {
            // Bed drops are cleared before the game-state check, so this runs in every state, not
            // only during a game.
            if (event.getBlock().getType() == Material.BED)
                event.getBlock().getDrops().clear();
            final Player player = event.getPlayer();
            // Outside a game nothing is scored, and the break is left to the other block-break
            // handler.
            if (MLGRush.getPlugin().getGameState() != GameState.INGAME)
                return;
            // The blue bed is matched on either of its two blocks, at the "Bett" and "Bett1" keys
            // of the current map, whichever way the setter looked. Team2 owns it.
            if (event.getBlock().equals(MLGRush.getPlugin().getMapUtils().getLocation("Bett." + MLGRush.getPlugin().getMapUtils().currentMap() + ".blau").getBlock()) || event.getBlock().equals(MLGRush.getPlugin().getMapUtils().getLocation("Bett1." + MLGRush.getPlugin().getMapUtils().currentMap() + ".blau").getBlock())) {
                if (MLGRush.getPlugin().getTeamUtil().team2.contains(player.getUniqueId())) {
                    player.sendMessage(MLGRush.getPlugin().getData().getPrefix() + "§6Du darfst dein eigenes Bett nicht abbauen!");
                    event.setCancelled(true);
                    return;
                }
                // Any breaker not on team2 scores for team1 through pointsPlayer1. The scoreboard
                // is refreshed right after, so it shows the new value.
                MLGRush.getPlugin().getPlayerUtil().pointsPlayer1++;
                MLGRush.getPlugin().getScoreboardUtil().updateIngameScoreboard();
                player.sendMessage(MLGRush.getPlugin().getData().getPrefix() + "§7Du hast das §eBett §7deines Gegners zerstört!");
                player.playSound(player.getLocation(), Sound.ANVIL_USE, 1.0f, 1.0f);
                // Cancelling keeps the bed standing for the next round.
                event.setCancelled(true);
                // Three points win. At 2 points, one more break makes the counter 3 and the game
                // ends; at 1 or 2 after the increment, the else branch resets the round instead.
                if (MLGRush.getPlugin().getPlayerUtil().pointsPlayer1 == 3) {
                    MLGRush.getPlugin().setGameState(GameState.ENDING);
                    MLGRush.getPlugin().getEndingCountdown().start();
                    for (Player all : Bukkit.getOnlinePlayers()) {
                        // Each online player is sent to the map's lobby location with an empty
                        // inventory. The winner is the first UUID of team1, resolved to a name
                        // through Bukkit.
                        all.teleport(MLGRush.getPlugin().getMapUtils().getLobbyLocation(MLGRush.getPlugin().getMapUtils().currentMap()));
                        all.getInventory().clear();
                        MLGRush.getPlugin().getData().setWinner(Bukkit.getPlayer(MLGRush.getPlugin().getTeamUtil().team1.get(0)).getName());
                        all.sendTitle("§a§lGewinner ist§8...", Bukkit.getPlayer(MLGRush.getPlugin().getTeamUtil().team1.get(0)).getName());
                        MLGRush.getPlugin().getScoreboardUtil().setEnding(all);
                    }
                } else if (MLGRush.getPlugin().getPlayerUtil().pointsPlayer1 != 3) {
                    // Only the first entry of each team is moved back to its spawn, "Blau" for
                    // team2 and "Rot" for team1. Each is then reset by ingamePlayerSetup.
                    Player team1Player = Bukkit.getPlayer(MLGRush.getPlugin().getTeamUtil().team1.get(0));
                    Player team2Player = Bukkit.getPlayer(MLGRush.getPlugin().getTeamUtil().team2.get(0));
                    team2Player.teleport(MLGRush.getPlugin().getMapUtils().getTeamLocation("Blau", MLGRush.getPlugin().getMapUtils().currentMap()));
                    MLGRush.getPlugin().getPlayerUtil().ingamePlayerSetup(team2Player);
                    team1Player.teleport(MLGRush.getPlugin().getMapUtils().getTeamLocation("Rot", MLGRush.getPlugin().getMapUtils().currentMap()));
                    MLGRush.getPlugin().getPlayerUtil().ingamePlayerSetup(team1Player);

                }
            } else if (event.getBlock().equals(MLGRush.getPlugin().getMapUtils().getLocation("Bett." + MLGRush.getPlugin().getMapUtils().currentMap() + ".rot").getBlock()) || event.getBlock().equals(MLGRush.getPlugin().getMapUtils().getLocation("Bett1." + MLGRush.getPlugin().getMapUtils().currentMap() + ".rot").getBlock())) {
                // The red bed belongs to team1, so any breaker outside team1 scores for team2
                // through pointsPlayer2. This branch also shows the breaker a +1 title, which the
                // blue branch does not.
                if (!MLGRush.getPlugin().getTeamUtil().team1.contains(player.getUniqueId())) {
                    MLGRush.getPlugin().getPlayerUtil().pointsPlayer2++;
                    MLGRush.getPlugin().getScoreboardUtil().updateIngameScoreboard();
                    player.sendMessage(MLGRush.getPlugin().getData().getPrefix() + "§7Du hast das §eBett §7deines Gegners zerstört!");
                    player.sendTitle("§a§l✔", "§6" + "+1");
                    player.playSound(player.getLocation(), Sound.ANVIL_USE, 1.0f, 1.0f);
                    event.setCancelled(true);
                    // The same three-point rule as for team1 applies, here naming team2's first
                    // player the winner.
                    if (MLGRush.getPlugin().getPlayerUtil().pointsPlayer2 == 3) {
                        MLGRush.getPlugin().setGameState(GameState.ENDING);
                        MLGRush.getPlugin().getEndingCountdown().start();
                        for (Player all : Bukkit.getOnlinePlayers()) {
                            all.teleport(MLGRush.getPlugin().getMapUtils().getLobbyLocation(MLGRush.getPlugin().getMapUtils().currentMap()));
                            all.getInventory().clear();
                            MLGRush.getPlugin().getData().setWinner(Bukkit.getPlayer(MLGRush.getPlugin().getTeamUtil().team2.get(0)).getName());
                            all.sendTitle("§a§lGewinner ist§8...", Bukkit.getPlayer(MLGRush.getPlugin().getTeamUtil().team2.get(0)).getName());
                            MLGRush.getPlugin().getScoreboardUtil().setEnding(all);
                        }
                    } else if (MLGRush.getPlugin().getPlayerUtil().pointsPlayer2 != 3) {
                        Player team2Player = Bukkit.getPlayer(MLGRush.getPlugin().getTeamUtil().team2.get(0));
                        Player team1Player = Bukkit.getPlayer(MLGRush.getPlugin().getTeamUtil().team1.get(0));
                        team1Player.teleport(MLGRush.getPlugin().getMapUtils().getTeamLocation("Rot", MLGRush.getPlugin().getMapUtils().currentMap()));
                        MLGRush.getPlugin().getPlayerUtil().ingamePlayerSetup(team1Player);
                        team2Player.teleport(MLGRush.getPlugin().getMapUtils().getTeamLocation("Blau", MLGRush.getPlugin().getMapUtils().currentMap()));
                        MLGRush.getPlugin().getPlayerUtil().ingamePlayerSetup(team2Player);
                    }
                } else {
                    player.sendMessage(MLGRush.getPlugin().getData().getPrefix() + "§6Du darfst dein eigenes Bett nicht abbauen!");
                    event.setCancelled(true);
                }
            }
        } catch (NullPointerException ex) {
            // A NullPointerException anywhere above, for example from Bukkit.getPlayer returning
            // null for an offline UUID, ends the handler. Anything already done stays, such as a
            // point already counted.
            return;
        }
    }
}
