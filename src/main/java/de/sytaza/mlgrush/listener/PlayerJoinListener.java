/*
 * Greets each joining player, prepares them and records their UUID in the shared online set. In
 * the lobby phase it then sends them to the lobby and starts the countdown once two players are
 * online.
 */
package de.sytaza.mlgrush.listener;

import de.dytanic.cloudnet.bridge.CloudServer;
import de.sytaza.mlgrush.MLGRush;
import de.sytaza.mlgrush.util.gameserver.GameState;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoinListener implements Listener {

    @EventHandler
    public void handlePlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        // The count already includes the joining player, and the maximum comes from the CloudNet
        // server instance.
        event.setJoinMessage(MLGRush.getPlugin().getData().getPrefix() + "§e" + player.getName() + " §7hat das §eSpiel §7betreten! §8[§a" + Bukkit.getOnlinePlayers().size() + "§7/§c" + CloudServer.getInstance().getMaxPlayers() + "§8]");
        if (!MLGRush.getPlugin().getSetup().isSetup())
            player.sendMessage(MLGRush.getPlugin().getData().getPrefix() + "§cDieses Plugin ist nicht eingerichtet! §8[§e/setup§8]");
        MLGRush.getPlugin().getPlayerUtil().setupPlayer(player);
        MLGRush.getPlugin().getData().onlinePlayers.add(player.getUniqueId());
        if (MLGRush.getPlugin().getGameState() == GameState.LOBBY) {
            if (MLGRush.getPlugin().getSetup().isSetup()) {
                player.teleport(MLGRush.getPlugin().getMapUtils().getLobbyLocation(MLGRush.getPlugin().getMapUtils().currentMap()));
                // The check is for exactly two, so a third join does not start the countdown
                // again. Without a finished setup nobody is teleported and no countdown starts.
                if (Bukkit.getOnlinePlayers().size() == 2)
                    MLGRush.getPlugin().getLobbyCountdown().start();
            }
        }
    }
}
