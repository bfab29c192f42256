/*
 * Treats a player who falls to or below the current map's death height during a game as dead. The
 * death is broadcast, and the player is sent back to their team's spawn and re-equipped.
 */
package de.sytaza.mlgrush.listener;

import de.dytanic.cloudnet.bridge.CloudServer;
import de.dytanic.cloudnet.lib.server.ServerState;
import de.sytaza.mlgrush.MLGRush;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class PlayerMoveListener implements Listener {

    @EventHandler
    public void handlePlayerMove(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        // The game phase is read from CloudNet's server state here, not from the plugin's own
        // GameState that the other listeners use.
        if (CloudServer.getInstance().getServerState() == ServerState.INGAME) {
            // This runs on every movement event. With a death height of 60, for example, a player
            // at Y 60.0 counts as dead and one at 60.1 does not.
            if (player.getLocation().getY() <= MLGRush.getPlugin().getMapUtils().getDeathHigh(MLGRush.getPlugin().getMapUtils().currentMap())) {
                Bukkit.broadcastMessage(MLGRush.getPlugin().getData().getPrefix() + "§e" + player.getName() + " §7ist gestorben.");
                player.playSound(player.getLocation(), Sound.CHICKEN_EGG_POP, 1.0f, 1.0f);
                if (MLGRush.getPlugin().getTeamUtil().team1.contains(player.getUniqueId())) {
                    // The teleported player is team1's first entry, while ingamePlayerSetup gets
                    // the mover. These are the same player when team1 holds only the mover.
                    Player team1Player = Bukkit.getPlayer(MLGRush.getPlugin().getTeamUtil().team1.get(0));
                    team1Player.teleport(MLGRush.getPlugin().getMapUtils().getTeamLocation("Rot", MLGRush.getPlugin().getMapUtils().currentMap()));
                    MLGRush.getPlugin().getPlayerUtil().ingamePlayerSetup(player);
                } else if (MLGRush.getPlugin().getTeamUtil().team2.contains(player.getUniqueId())) {
                    Player team2Player = Bukkit.getPlayer(MLGRush.getPlugin().getTeamUtil().team2.get(0));
                    team2Player.teleport(MLGRush.getPlugin().getMapUtils().getTeamLocation("Blau", MLGRush.getPlugin().getMapUtils().currentMap()));
                    MLGRush.getPlugin().getPlayerUtil().ingamePlayerSetup(player);
                }
            }
        }
    }
}
