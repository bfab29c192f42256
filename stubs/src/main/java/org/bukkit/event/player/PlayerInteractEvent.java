// Stand-in of the Spigot 1.8.8 server for the MLGRush project; not the real server.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractEvent extends PlayerEvent {

    private final ItemStack item;

    public PlayerInteractEvent(Player player, ItemStack item) {
        super(player);
        this.item = item;
    }

    /** The item in hand, or null for an empty hand. */
    public ItemStack getItem() {
        return item;
    }
}
