// Stand-in of the Spigot 1.8.8 server for the MLGRush project; not the real server.
package org.bukkit;

import java.util.Objects;

import org.bukkit.block.Block;

public class Location {

    /**
     * Final fields: unlike Bukkit's Location, this one cannot be changed after construction.
     */
    private final World world;
    private final double x;
    private final double y;
    private final double z;
    private final float yaw;
    private final float pitch;

    public Location(World world, double x, double y, double z, float yaw, float pitch) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public World getWorld() {
        return world;
    }

    public double getY() {
        return y;
    }

    public float getYaw() {
        return yaw;
    }

    public float getPitch() {
        return pitch;
    }

    public int getBlockX() {
        return (int) Math.floor(x);
    }

    public int getBlockY() {
        return (int) Math.floor(y);
    }

    public int getBlockZ() {
        return (int) Math.floor(z);
    }

    public Block getBlock() {
        return world.getBlockAt(getBlockX(), getBlockY(), getBlockZ());
    }

    /** Same world, coordinates, yaw and pitch. */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Location))
            return false;
        Location location = (Location) other;
        return Objects.equals(world, location.world) && Double.compare(x, location.x) == 0 && Double.compare(y, location.y) == 0
                && Double.compare(z, location.z) == 0 && Float.compare(yaw, location.yaw) == 0 && Float.compare(pitch, location.pitch) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(world, x, y, z, yaw, pitch);
    }

    @Override
    public String toString() {
        // Bukkit prints Location{...}; this prints the world name, then x, y, z, yaw and pitch
        // with spaces.
        return (world == null ? null : world.getName()) + " " + x + " " + y + " " + z + " " + yaw + " " + pitch;
    }
}
