/*
 * Blocks player actions unless they are allowed. Build-mode membership, read from the plugin's
 * player util, and the plugin's game state decide whether drops, damage, block breaks and
 * inventory clicks go through.
 */
package de.sytaza.mlgrush.listener;

import de.sytaza.mlgrush.MLGRush;
import de.sytaza.mlgrush.util.gameserver.GameState;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;

public class CancelListener implements Listener {

    @EventHandler
    public void handlePlayerDropItem(PlayerDropItemEvent event) {
        if (!MLGRush.getPlugin().getPlayerUtil().buildMode.contains(event.getPlayer().getUniqueId()))
            event.setCancelled(true);
    }

    @EventHandler
    public void handlePlayerHit(EntityDamageEvent event) {
        // This covers every entity damage event, not only players, so nothing takes damage in the
        // lobby or ending phases.
        if (MLGRush.getPlugin().getGameState() == GameState.LOBBY || MLGRush.getPlugin().getGameState() == GameState.ENDING)
            event.setCancelled(true);
    }

    @EventHandler
    public void handlePlayerBreak(BlockBreakEvent event) {
        Player player = event.getPlayer();
        // Red sandstone, the block players place during a round, can be broken by anyone in any
        // state. For other blocks the else branch explicitly uncancels the break for build-mode
        // players.
        if (event.getBlock().getType() == Material.RED_SANDSTONE) {
            event.setCancelled(false);
        } else if (!MLGRush.getPlugin().getPlayerUtil().buildMode.contains(player.getUniqueId()))
            event.setCancelled(true);
        else
            event.setCancelled(false);
    }

    @EventHandler
    public void handlePlayerInventoryClick(InventoryClickEvent event) {
        try {
            if (MLGRush.getPlugin().getGameState() != GameState.INGAME) {
                if (!MLGRush.getPlugin().getPlayerUtil().buildMode.contains(event.getWhoClicked().getUniqueId())) {
                    event.setCancelled(true);
                }
            }
        } catch (NullPointerException ex) {
            // A NullPointerException from any lookup above leaves the click uncancelled.
            return;
        }
    }

}
