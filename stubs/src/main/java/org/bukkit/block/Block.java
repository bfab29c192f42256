// Stand-in of the Spigot 1.8.8 server for the MLGRush project; not the real server.
package org.bukkit.block;

import java.util.ArrayList;
import java.util.Collection;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class Block {

    private final Location location;
    private Material type = Material.AIR;

    public Block(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
    }

    /** A new list each call, as the server gives. */
    public Collection<ItemStack> getDrops() {
        return new ArrayList<>();
    }
}
