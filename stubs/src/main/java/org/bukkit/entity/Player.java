// Stand-in of the Spigot 1.8.8 server for the MLGRush project; not the real server.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

/** A connected player; what the player gets is printed as [name] .... An op holds every permission. */
public class Player implements CommandSender {

    private final String name;
    private final UUID uniqueId;
    private final boolean op;
    private final PlayerInventory inventory = new PlayerInventory();
    private Location location;
    private double health = 20;
    private int foodLevel = 20;
    private Scoreboard scoreboard;

    public Player(String name, boolean op, Location location) {
        this.name = name;
        // Always the offline-mode UUID of the name; an online-mode server gives the account's
        // UUID.
        this.uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.op = op;
        this.location = location;
    }

    private void print(String text) {
        System.out.println("[" + name + "] " + text);
    }

    @Override
    public void sendMessage(String message) {
        print(message);
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    /**
     * A non-op lacks every permission here, even one the server grants by a default of true.
     */
    public boolean hasPermission(String permission) {
        return op;
    }

    public Location getLocation() {
        return location;
    }

    /** The player walks there. */
    public void setLocation(Location location) {
        this.location = location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public boolean teleport(Location location) {
        this.location = location;
        print("teleport to " + location);
        return true;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public double getHealth() {
        return health;
    }

    /**
     * Accepts any value; the server throws for health below 0 or above the maximum.
     */
    public void setHealth(double health) {
        this.health = health;
    }

    public void setMaxHealth(double maxHealth) {
    }

    public void setHealthScale(double scale) {
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        print("sound " + sound);
    }

    public void sendTitle(String title, String subtitle) {
        print("title " + title + " / " + subtitle);
    }

    /** Prints the kick, then the player quits. */
    public void kickPlayer(String message) {
        print("kicked: " + message);
        Bukkit.getServer().quit(this);
    }
}
