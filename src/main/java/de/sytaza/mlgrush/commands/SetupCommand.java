/*
 * Handles /setup for players with mlgrush.setup, passing the first argument to MapUtils to create
 * maps and store lobby, death height, team spawn and bed positions. With no arguments it lists the
 * subcommands. With one argument, or with an unknown subcommand, it does nothing. Bed positions
 * are written directly under keys built from the map name and team and saved at once, while the
 * other subcommands hand the work entirely to MapUtils methods.
 */
package de.sytaza.mlgrush.commands;

import de.sytaza.mlgrush.MLGRush;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetupCommand implements CommandExecutor {


    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        if (!(commandSender instanceof Player)) {
            commandSender.sendMessage(MLGRush.getPlugin().getData().getPrefix() + "§cDiesen Befehl können nur Spieler ausführen!");
            return true;
        }
        Player player = (Player) commandSender;
        if (player.hasPermission("mlgrush.setup")) {
            if (args.length == 0) {
                player.sendMessage(MLGRush.getPlugin().getData().getPrefix() + "§aHier siehst du alle Commands:");
                player.sendMessage(MLGRush.getPlugin().getData().getPrefix() + "§8- §7/setup addMap <Name>");
                player.sendMessage(MLGRush.getPlugin().getData().getPrefix() + "§8- §7/setup setLobby <Map>");
                player.sendMessage(MLGRush.getPlugin().getData().getPrefix() + "§8- §7/setup setDeathHigh <Map>");
                player.sendMessage(MLGRush.getPlugin().getData().getPrefix() + "§8- §7/setup setTeamSpawn <Map><Blau, Rot>");
                player.sendMessage(MLGRush.getPlugin().getData().getPrefix() + "§8- §7/setup setBed1 <Map> <Blau, Rot>");
                player.sendMessage(MLGRush.getPlugin().getData().getPrefix() + "§8- §7/setup setBed2 <Map> <Blau, Rot>");
            } else if (args.length >= 2) {
                if (args[0].equalsIgnoreCase("addMap")) {
                    String name = args[1];
                    // addMap takes a new map name, while the other subcommands take the name of an
                    // existing map.
                    MLGRush.getPlugin().getMapUtils().addMap(name, player);
                } else if (args[0].equalsIgnoreCase("setLobby")) {
                    String map = args[1];
                    MLGRush.getPlugin().getMapUtils().setLobby(map, player);
                } else if (args[0].equalsIgnoreCase("setDeathHigh")) {
                    String map = args[1];
                    MLGRush.getPlugin().getMapUtils().setDeathHigh(map, player);
                } else if (args[0].equalsIgnoreCase("setTeamSpawn")) {
                    // missing team argument is treated as an unknown team
                    String team = args.length > 2 ? args[2] : "";
                    String map = args[1];
                    // The team is matched case-insensitively but passed on in one fixed spelling,
                    // so "rot" and "ROT" both become "Rot".
                    if (team.equalsIgnoreCase("Rot")) {
                        MLGRush.getPlugin().getMapUtils().setTeamSpawn(map, "Rot", player);
                    } else if (team.equalsIgnoreCase("Blau")) {
                        MLGRush.getPlugin().getMapUtils().setTeamSpawn(map, "Blau", player);
                    } else {
                        player.sendMessage(MLGRush.getPlugin().getData().getPrefix() + "§7Dieses Team exestiert §cnicht");
                    }
                } else if (args[0].equalsIgnoreCase("setBed1")) {
                    String map = args[1];
                    // A missing team defaults to the empty string, which ends in the unknown-team
                    // message.
                    String team = args.length > 2 ? args[2] : "";

                    if (team.equalsIgnoreCase("Rot")) {
                        // The key has the form Bett.<map>.<team>; for example, /setup setBed1
                        // Arena ROT stores the position under "Bett.Arena.rot", with the team
                        // always lower-cased.
                        MLGRush.getPlugin().getMapUtils().setLocation("Bett." + map + ".rot", player);
                        // Saved right after each location, so no separate save step is needed.
                        MLGRush.getPlugin().getMapUtils().save();
                        // args[2] exists here because this branch is reached only when the third
                        // argument matched a team; it is echoed exactly as typed.
                        player.sendMessage(MLGRush.getPlugin().getData().getPrefix() + "§7Die Location §eBett." + args[2] + " §7wurde gesetzt!");
                    } else if (team.equalsIgnoreCase("Blau")) {
                        MLGRush.getPlugin().getMapUtils().setLocation("Bett." + map + ".blau", player);
                        MLGRush.getPlugin().getMapUtils().save();
                        player.sendMessage(MLGRush.getPlugin().getData().getPrefix() + "§7Die Location §eBett." + args[2] + " §7wurde gesetzt!");
                    } else {
                        player.sendMessage(MLGRush.getPlugin().getData().getPrefix() + "§7Dieses Team exestiert nicht!");
                    }

                } else if (args[0].equalsIgnoreCase("setBed2")) {
                    String map = args[1];
                    String team = args.length > 2 ? args[2] : "";

                    if (team.equalsIgnoreCase("Rot")) {
                        // The second bed uses the prefix Bett1 instead of Bett; for example,
                        // /setup setBed2 Arena Blau stores the position under "Bett1.Arena.blau".
                        MLGRush.getPlugin().getMapUtils().setLocation("Bett1." + map + ".rot", player);
                        MLGRush.getPlugin().getMapUtils().save();
                        player.sendMessage(MLGRush.getPlugin().getData().getPrefix() + "§7Die Location §eBett." + args[2] + " §7wurde gesetzt!");
                    } else if (team.equalsIgnoreCase("Blau")) {
                        MLGRush.getPlugin().getMapUtils().setLocation("Bett1." + map + ".blau", player);
                        MLGRush.getPlugin().getMapUtils().save();
                        player.sendMessage(MLGRush.getPlugin().getData().getPrefix() + "§7Die Location §eBett." + args[2] + " §7wurde gesetzt!");
                    } else {
                        player.sendMessage(MLGRush.getPlugin().getData().getPrefix() + "§7Dieses Team exestiert nicht!");
                    }
                }

            }
        } else {
            player.sendMessage(MLGRush.getPlugin().getData().getPrefix() + "§cDazu hast du keine Rechte!");
        }
        // Every path returns true, so Bukkit never shows its usage message for /setup.
        return true;
    }
}
