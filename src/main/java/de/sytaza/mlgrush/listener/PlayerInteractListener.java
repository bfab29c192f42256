package de.sytaza.mlgrush.listener;

import de.sytaza.mlgrush.MLGRush;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;

public class PlayerInteractListener implements Listener {

    @EventHandler
    public void handlePlayerInteract(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        // The slime ball "Zurück" from PlayerUtil.setupPlayer: the kick sends the player back to
        // the network's lobby, and PlayerQuitListener handles the quit.
        if (event.getItem() != null && event.getItem().getType() == Material.SLIME_BALL)
            player.kickPlayer(MLGRush.getPlugin().getData().getPrefix() + "§7Du wirst zur §eLobby §7gesendet§8!");
    }
}
