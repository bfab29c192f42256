/*
 * Runs the lobby countdown that starts a round. start() schedules a repeating main-thread task
 * every 20 ticks that lowers count from 16. At 15, 10 and 5 down to 1 it plays a sound and
 * announces the time. At 0 it sets up every online player for play and teleports the first player
 * of each team to the current map's red or blue spawn. It then cancels itself and switches both
 * the plugin's game state and the CloudNet server state to INGAME. stop() cancels the task and
 * resets count.
 */
package de.sytaza.mlgrush.util.gameserver.gamecountdown;

import de.dytanic.cloudnet.bridge.CloudServer;
import de.dytanic.cloudnet.lib.server.ServerState;
import de.sytaza.mlgrush.MLGRush;
import de.sytaza.mlgrush.util.gameserver.GameState;

import java.text.MessageFormat;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class LobbyCountdown {

    /**
     * With the 20-tick delay, 15 is shown after one second and the game starts after sixteen.
     */
    private int count = 16;
    private int task;

    public void start() {
        task = Bukkit.getScheduler().scheduleSyncRepeatingTask(MLGRush.getPlugin(), new Runnable() {
            @Override
            public void run() {
                count--;
                switch (count) {
                    case 0:
                        Bukkit.getConsoleSender().sendMessage(MLGRush.getPlugin().getData().getPrefix() + "§7Das §eSpiel §7beginnt §ajetzt§8!");
                        for (Player all : Bukkit.getOnlinePlayers()) {
                            MLGRush.getPlugin().getPlayerUtil().ingamePlayerSetup(all);
                            all.playSound(all.getLocation(), Sound.LEVEL_UP, 1, 1);
                        }

                        // Both team lists need at least one entry here, since get(0) on an empty
                        // list throws.
                        Player player1 = Bukkit.getPlayer(MLGRush.getPlugin().getTeamUtil().team1.get(0));
                        Player player2 = Bukkit.getPlayer(MLGRush.getPlugin().getTeamUtil().team2.get(0));

                        player1.teleport(MLGRush.getPlugin().getMapUtils().getTeamLocation("Rot", MLGRush.getPlugin().getMapUtils().currentMap()));
                        player2.teleport(MLGRush.getPlugin().getMapUtils().getTeamLocation("Blau", MLGRush.getPlugin().getMapUtils().currentMap()));

                        // Cancelling here keeps the task from running on into negative counts.
                        Bukkit.getScheduler().cancelTask(task);
                        task = 0;
                        MLGRush.getPlugin().setGameState(GameState.INGAME);
                        CloudServer.getInstance().setServerState(ServerState.INGAME);
                        break;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 10:
                    case 15:
                        for (Player all : Bukkit.getOnlinePlayers()) {
                            all.playSound(all.getLocation(), Sound.LEVEL_UP, 1, 1);
                        }
                        Bukkit.broadcastMessage(MessageFormat.format(MLGRush.getPlugin().getData().getPrefix() + "§7Das §eSpiel §7beginnt in §a{0} §7Sekunde{1}§8!", count, count == 1 ? "" : "n"));
                        break;
                }
            }
        }, 20, 20);
    }

    public void stop() {
        Bukkit.getScheduler().cancelTask(task);
        // Resetting to 16 lets a later start() count from 15 again.
        count = 16;
        Bukkit.broadcastMessage(MLGRush.getPlugin().getData().getPrefix() + "§cDer Countdown wurde gestoppt. Es sind nicht genügend Spieler online!");
    }
}
