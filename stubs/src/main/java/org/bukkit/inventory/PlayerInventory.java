// Stand-in of the Spigot 1.8.8 server for the MLGRush project; not the real server.
package org.bukkit.inventory;

import java.util.Arrays;

/** 36 slots, 0 to 8 the hotbar. */
public class PlayerInventory {

    private final ItemStack[] items = new ItemStack[36];

    public void clear() {
        Arrays.fill(items, null);
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }
}
