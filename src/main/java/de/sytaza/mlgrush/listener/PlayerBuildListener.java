/*
 * Limits block placing to build-mode players. The exception is red sandstone during a game, which
 * anyone may place and which is cleared again shortly after.
 */
package de.sytaza.mlgrush.listener;

import de.sytaza.mlgrush.MLGRush;
import de.sytaza.mlgrush.util.gameserver.GameState;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class PlayerBuildListener implements Listener {

    @EventHandler
    public void handleBuild(BlockPlaceEvent event) {
        Player player = event.getPlayer();
        if (event.getBlockPlaced().getType() == Material.RED_SANDSTONE && MLGRush.getPlugin().getGameState() == GameState.INGAME) {
            // The scheduled task turns the placed block to air 60 ticks later, three seconds at
            // the normal 20 ticks per second, whatever stands there by then.
            new BukkitRunnable() {
                @Override
                public void run() {
                    event.getBlock().setType(Material.AIR);
                }
            }.runTaskLater(MLGRush.getPlugin(), 60L);
        } else if (!MLGRush.getPlugin().getPlayerUtil().buildMode.contains(player.getUniqueId())) {
            // Red sandstone placed outside a game falls through to here and needs build mode like
            // any other block.
            event.setCancelled(true);
        } else if (MLGRush.getPlugin().getGameState() != GameState.INGAME) {
            if (!MLGRush.getPlugin().getPlayerUtil().buildMode.contains(player.getUniqueId())) {
                event.setCancelled(true);
            }
        } else if (MLGRush.getPlugin().getPlayerUtil().buildMode.contains(player.getUniqueId())) {
            event.setCancelled(false);
        }
    }
}
