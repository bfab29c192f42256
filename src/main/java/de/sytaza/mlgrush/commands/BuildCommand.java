/*
 * Toggles building for a player with mlgrush.build by adding or removing their UUID in the shared
 * buildMode set held by PlayerUtil.
 */
package de.sytaza.mlgrush.commands;

import de.sytaza.mlgrush.MLGRush;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BuildCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        // Console and command-block senders get a message and nothing else. Returning true stops
        // Bukkit from printing the command's usage text.
        if (!(commandSender instanceof Player)) {
            commandSender.sendMessage(MLGRush.getPlugin().getData().getPrefix() + "§cDiesen Befehl können nur Spieler ausführen!");
            return true;
        }
        Player player = (Player) commandSender;
        if(player.hasPermission("mlgrush.build")) {
            // Only the bare command toggles; any arguments make it do nothing and send no reply.
            if (args.length == 0) {
                if (!MLGRush.getPlugin().getPlayerUtil().buildMode.contains(player.getUniqueId())) {
                    MLGRush.getPlugin().getPlayerUtil().buildMode.add(player.getUniqueId());
                    player.sendMessage(MLGRush.getPlugin().getData().getPrefix() + "§aDu kannst nun bauen!");
                } else if(MLGRush.getPlugin().getPlayerUtil().buildMode.contains(player.getUniqueId())) {
                    MLGRush.getPlugin().getPlayerUtil().buildMode.remove(player.getUniqueId());
                    player.sendMessage(MLGRush.getPlugin().getData().getPrefix() + "§cDu kannst nun nicht mehr bauen!");
                }
            }
        } else {
            player.sendMessage(MLGRush.getPlugin().getData().getPrefix() + "§cDu darfst diesen Befehl nicht ausführen!");
        }
        return true;
    }
}
