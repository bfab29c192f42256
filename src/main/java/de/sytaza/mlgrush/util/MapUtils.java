/*
 * Keeps per-map setup data in maps.yml: the map names, lobby and team spawn locations, and a death
 * height. It also picks a random current map. The setup methods check that the map is listed,
 * write the values through setLocation and save the file, then reply to the player in chat. The
 * getters rebuild Location objects from the same keys. The file is loaded once when the object is
 * created, so changes made to it later are not seen by this instance.
 */
package de.sytaza.mlgrush.util;

import de.sytaza.mlgrush.MLGRush;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class MapUtils {

    public File file = new File("plugins//MLGRush//maps.yml");
    public YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
    /**
     * Cached copy of the Maps list. addMap appends to it and writes it back, and setLobby,
     * setDeathHigh and setTeamSpawn check membership against it.
     */
    public List<String> maps = cfg.getStringList("Maps");

    public void save(){
        try {
            cfg.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String map;

    public void setCurrentMap(String map) { this.map = map; }

    public String currentMap(){
        return map;
    }

    public void loadMap() {
        if(file.exists()){
            // Reads the list from cfg, not the cached maps. An empty list makes nextInt(0) throw
            // IllegalArgumentException. If the file does not exist, the current map stays
            // unchanged.
            setCurrentMap(cfg.getStringList("Maps").get(new Random().nextInt(cfg.getStringList("Maps").size())));
        }
    }

    public void addMap(String name, Player player){
        // The duplicate check is case-sensitive, so Map1 and map1 are both accepted as separate
        // maps.
        if(cfg.getStringList("Maps").contains(name) == false){
            maps.add(name);
            cfg.set("Maps", maps);
            player.sendMessage(MLGRush.getPlugin().getData().getPrefix() + "§7Du hast §aerfolgreich §7die Map §e" + name + " §7hinzugefügt!");
            save();
        } else {
            player.sendMessage(MLGRush.getPlugin().getData().getPrefix() + "§7Diese §eMap §7exestiert bereits!");
        }
    }

    public void setLobby(String map, Player player){
        if(maps.contains(map)){
            setLocation("Lobby." + map,player);
            player.sendMessage(MLGRush.getPlugin().getData().getPrefix() + "§7Du hast §aerfolgreich §7die Location gesetzt!");
            save();
        } else {
            player.sendMessage(MLGRush.getPlugin().getData().getPrefix() + "§7Diese §eMap §7wurde nicht gefunden!");
        }
    }

    public void setDeathHigh(String map, Player player){
        if(maps.contains(map)){
            // Stores the exact Y as a double, unlike setLocation, which keeps only the block
            // coordinate.
            cfg.set("DeathHigh." + map + ".Y", player.getLocation().getY());
            save();
            player.sendMessage(MLGRush.getPlugin().getData().getPrefix() + "§7Du hast §aerfolgreich §7die Location gesetzt!");
            save();
        } else {
            player.sendMessage(MLGRush.getPlugin().getData().getPrefix() + "§7Diese §eMap §7wurde nicht gefunden!");
        }
    }

    public double getDeathHigh(String map){
        // Returns 0.0 when no height has been set for the map.
        return cfg.getDouble("DeathHigh." + map + ".Y");
    }

    public void setTeamSpawn(String map, String team, Player player){
        if(maps.contains(map)){
            // Team names match case-insensitively, so rot and ROT both write under the Rot key.
            // Any other name returns before saving.
            if(team.equalsIgnoreCase("Rot")){
                setLocation("Map." + map + ".TeamSpawn.Rot", player);
            } else if(team.equalsIgnoreCase("blau")){
                setLocation("Map." + map +".TeamSpawn.Blau", player);
            } else {
                player.sendMessage(MLGRush.getPlugin().getData().getPrefix() + "§7Dieses Team exestiert §cnicht");
                return;
            }
            player.sendMessage(MLGRush.getPlugin().getData().getPrefix() + "§7Du hast §aerfolgreich §7die Location gesetzt!");
            save();
        } else {
            player.sendMessage(MLGRush.getPlugin().getData().getPrefix() + "§7Diese §eMap §7wurde nicht gefunden!");
        }
    }

    public Location getLobbyLocation(String map){
        return getLocation("Lobby." + map);
    }

    public Location getTeamLocation(String team, String map){
        if(team.equalsIgnoreCase("Blau")){
            return getLocation("Map." + map + ".TeamSpawn.Blau");
        } else if(team.equalsIgnoreCase("Rot")){
            return getLocation("Map." + map + ".TeamSpawn.Rot");
        }
        // Any team name other than Blau or Rot gives null.
        return null;
    }

    /**
     * X, Y and Z are stored as block coordinates, so a player at x 10.7 is written as 10. The file
     * is saved here as well, so callers that save again write the same content.
     */
    public void setLocation(String LocationName, Player p) {
        cfg.set(LocationName + ".X", p.getLocation().getBlockX());
        cfg.set(LocationName + ".Y", p.getLocation().getBlockY());
        cfg.set(LocationName + ".Z", p.getLocation().getBlockZ());
        cfg.set(LocationName + ".Yaw", p.getLocation().getYaw());
        cfg.set(LocationName + ".Pitch", p.getLocation().getPitch());
        cfg.set(LocationName + ".World", p.getWorld().getName());
        try {
            cfg.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Coordinate keys that are missing read as 0. Stored block coordinates come back unchanged, so
     * the location sits on the block's corner, not its center.
     */
    public Location getLocation(String LocationName) {
        double X = cfg.getDouble(LocationName + ".X");
        double Y = cfg.getDouble(LocationName + ".Y");
        double Z = cfg.getDouble(LocationName + ".Z");
        double Yaw = cfg.getDouble(LocationName + ".Yaw");
        double Pitch = cfg.getDouble(LocationName + ".Pitch");
        String World = cfg.getString(LocationName + ".World");
        World w = Bukkit.getWorld(World);
        return new Location(w, X, Y, Z, (float) Yaw, (float) Pitch);
    }

}
