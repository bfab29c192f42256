// Stand-in of the Spigot 1.8.8 server for the MLGRush project: it loads plugins by their plugin.yml and plays
// console lines as the actions of players (README.md lists them). No real server is served here.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {

    final List<Player> players = new ArrayList<>();
    final Map<String, World> worlds = new HashMap<>();
    final PluginManager pluginManager = new PluginManager();
    final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<String, Command> commands = new HashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private boolean running = true;

    public Server() {
        // Every new Server replaces the server held by Bukkit, so a restart gets a fresh one;
        // Bukkit's own setServer refuses to replace a server once set.
        Bukkit.server = this;
        worlds.put("world", new World("world"));
        new File("plugins").mkdirs();
    }

    /** Loads every jar in plugins/ of the working directory, enables them and reads console lines from standard input. */
    public static void main(String[] args) throws IOException {
        Server server = new Server();
        for (File jar : new File("plugins").listFiles((dir, name) -> name.endsWith(".jar")))
            server.load(new URLClassLoader(new URL[]{jar.toURI().toURL()}, Server.class.getClassLoader()));
        server.enable();
        server.run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
    }

    /** Reads the plugin.yml that the loader holds, declares its commands, builds its main class and calls onLoad. */
    @SuppressWarnings("unchecked")
    public void load(ClassLoader loader) {
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            Map<String, Object> description = new Yaml().load(in);
            // Only the main and commands entries of plugin.yml are read; depend, softdepend,
            // permissions and the settings under each command are ignored.
            Map<String, Object> declared = (Map<String, Object>) description.get("commands");
            if (declared != null)
                for (String name : declared.keySet())
                    commands.put(name, new Command(name));
            JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
            plugins.add(plugin);
            plugin.onLoad();
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load the plugin", e);
        }
    }

    public void enable() {
        for (JavaPlugin plugin : plugins)
            plugin.onEnable();
    }

    /** Plays console lines until stop, the end of input or a shutdown. */
    public void run(BufferedReader in) throws IOException {
        String line;
        while (running && (line = in.readLine()) != null)
            try {
                line(line);
            } catch (RuntimeException e) {
                System.out.println("Cannot play the line " + line + ": " + e);
            }
        shutdown();
    }

    /** Disables the plugins (onDisable) and ends the server; also from inside a task. */
    public void shutdown() {
        if (!running)
            return;
        running = false;
        for (JavaPlugin plugin : plugins)
            plugin.onDisable();
        scheduler.cancelTasks();
    }

    public Command getPluginCommand(String name) {
        return commands.get(name);
    }

    /** One console line, as README.md lists them. */
    public void line(String line) {
        String[] a = line.trim().split("\\s+");
        if (!running || a[0].isEmpty() || a[0].startsWith("#"))
            return;
        if (a[0].equals("stop")) {
            shutdown();
        } else if (a[0].equals("tick")) {
            for (int i = Integer.parseInt(a[1]); i > 0 && running; i--)
                scheduler.tick();
        } else if (a[0].equals("join")) {
            join(a[1], a.length > 2 && a[2].equals("op"));
        } else if (a.length > 1 && a[1].startsWith("/")) {
            CommandSender sender = a[0].equals("console") ? Bukkit.getConsoleSender() : player(a[0]);
            Command command = commands.get(a[1].substring(1));
            if (sender == null || command == null)
                System.out.println("Unknown player or command: " + line);
            else
                command.execute(sender, Arrays.copyOfRange(a, 2, a.length));
        } else if (a.length < 2 || player(a[1]) == null) {
            System.out.println("Unknown player: " + line);
        } else {
            act(player(a[1]), a);
        }
    }

    private void act(Player player, String[] a) {
        PlayerInventory inventory = player.getInventory();
        switch (a[0]) {
            case "move":
                Location from = player.getLocation();
                player.setLocation(new Location(player.getWorld(), Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]),
                        a.length > 6 ? Float.parseFloat(a[5]) : from.getYaw(), a.length > 6 ? Float.parseFloat(a[6]) : from.getPitch()));
                if (call(new PlayerMoveEvent(player)))
                    player.setLocation(from);
                break;
            case "place":
            case "break":
                Block block = player.getWorld().getBlockAt(Integer.parseInt(a[3]), Integer.parseInt(a[4]), Integer.parseInt(a[5]));
                Material type = Material.valueOf(a[2]);
                Material before = block.getType();
                block.setType(type);
                if (a[0].equals("break")) {
                    block.setType(call(new BlockBreakEvent(block, player)) ? type : Material.AIR);
                } else if (call(new BlockPlaceEvent(block, player))) {
                    block.setType(before);
                } else {
                    take(inventory, type);
                }
                break;
            case "use":
                call(new PlayerInteractEvent(player, inventory.getItem(Integer.parseInt(a[2]))));
                break;
            case "drop":
                if (!call(new PlayerDropItemEvent(player)))
                    inventory.setItem(Integer.parseInt(a[2]), null);
                break;
            case "click":
                call(new InventoryClickEvent(player));
                break;
            case "hurt":
                // This EntityDamageEvent carries no entity or damage amount, unlike Bukkit's;
                // health falls by the number from the line, but not below 0.
                if (!call(new EntityDamageEvent()))
                    player.setHealth(Math.max(0, player.getHealth() - Double.parseDouble(a[2])));
                break;
            case "show":
                System.out.println(player.getName() + " at " + player.getLocation() + ", health " + player.getHealth() + ", food " + player.getFoodLevel());
                for (int slot = 0; slot < 9; slot++)
                    if (inventory.getItem(slot) != null)
                        System.out.println("  slot " + slot + ": " + inventory.getItem(slot));
                if (player.getScoreboard() != null)
                    for (String sidebarLine : player.getScoreboard().getSidebar())
                        System.out.println("  | " + sidebarLine);
                break;
            case "quit":
                quit(player);
                break;
            default:
                System.out.println("Unknown line: " + String.join(" ", a));
        }
    }

    /** A placed block comes out of the first stack of its material that the player holds. */
    private void take(PlayerInventory inventory, Material type) {
        // Slots 0 to 35 are searched in order, so a placed block can come from a stack in any
        // slot; Bukkit takes it from the stack in the player's hand.
        for (int slot = 0; slot < 36; slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null && item.getType() == type) {
                item.setAmount(item.getAmount() - 1);
                if (item.getAmount() == 0)
                    inventory.setItem(slot, null);
                return;
            }
        }
    }

    private boolean call(Event event) {
        pluginManager.callEvent(event);
        if (event.isCancelled())
            System.out.println("(cancelled)");
        return event.isCancelled();
    }

    private Player player(String name) {
        for (Player player : players)
            if (player.getName().equals(name))
                return player;
        return null;
    }

    private void join(String name, boolean op) {
        // Every joiner starts at 0, 64, 0 in world rather than at a spawn or a saved position, as
        // Bukkit would.
        Player player = new CraftPlayer(name, op, new Location(worlds.get("world"), 0, 64, 0, 0, 0));
        players.add(player);
        PlayerJoinEvent event = new PlayerJoinEvent(player, "§e" + name + " joined the game");
        pluginManager.callEvent(event);
        if (event.getJoinMessage() != null)
            Bukkit.broadcastMessage(event.getJoinMessage());
    }

    /** The player leaves: PlayerQuitEvent while still online, then its quit message. */
    public void quit(Player player) {
        PlayerQuitEvent event = new PlayerQuitEvent(player, "§e" + player.getName() + " left the game");
        pluginManager.callEvent(event);
        if (event.getQuitMessage() != null)
            Bukkit.broadcastMessage(event.getQuitMessage());
        players.remove(player);
    }
}
