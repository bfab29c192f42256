/*
 * Counts down on the server's main thread after a round and shuts the server down at zero. start()
 * schedules a task that runs every 20 ticks after a 20-tick delay and lowers count each run. At
 * 15, 10 and 5 down to 1 it plays a sound for every online player and broadcasts the time left. At
 * 0 it cancels itself and stops the server.
 */
package de.sytaza.mlgrush.util.gameserver.gamecountdown;

import de.sytaza.mlgrush.MLGRush;

import java.text.MessageFormat;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class EndingCountdown {


    /**
     * The first run decrements before the switch, so 16 makes 15 the first value announced.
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
                        Bukkit.getConsoleSender().sendMessage(MLGRush.getPlugin().getData().getPrefix() + "§cDer Server startet jetzt neu!");
                        Bukkit.getScheduler().cancelTask(task);
                        task = 0;
                        Bukkit.getServer().shutdown();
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
                        // A count of 1 gives "Sekunde", every other count "Sekunden".
                        Bukkit.broadcastMessage(MessageFormat.format(MLGRush.getPlugin().getData().getPrefix() + "§7Das §eServer §7startet in §a{0} §7Sekunde{1} §7neu§8!", count, count == 1 ? "" : "n"));
                        break;
                }
            }
        }, 20, 20);

    }

}
