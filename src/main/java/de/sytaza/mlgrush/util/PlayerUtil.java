/*
 * Prepares players for the lobby and for a round, holds the two scores, and sends action-bar text.
 * setupPlayer resets a joining player, gives them the lobby scoreboard and assigns a team.
 * ingamePlayerSetup resets the player again and hands out the round's kit. ScoreboardUtil reads
 * the points fields to build each player's score line.
 */
package de.sytaza.mlgrush.util;

import de.sytaza.mlgrush.MLGRush;

import java.util.ArrayList;
import java.util.UUID;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutChat;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;

public class PlayerUtil {

    public ArrayList<UUID> buildMode = new ArrayList<>();

    /**
     * On the scoreboard, team1 members see pointsPlayer1 first; everyone else sees pointsPlayer2
     * first.
     */
    public int pointsPlayer1 = 0;
    public int pointsPlayer2 = 0;

    public void setupPlayer(Player player){
        player.getInventory().clear();
        player.setFoodLevel(20);
        player.setHealthScale(20.0D);
        player.setMaxHealth(20.0D);
        player.setHealth(20.0D);
        MLGRush.getPlugin().getScoreboardUtil().setLobby(player);

        // The first joiner goes to team1 and the next to team2. While team1 holds exactly one
        // player, every later joiner also lands in team2, and an empty team1 takes the next
        // joiner.
        if(MLGRush.getPlugin().getTeamUtil().team1.size() != 1){
            MLGRush.getPlugin().getTeamUtil().team1.add(player.getUniqueId());
        } else if (MLGRush.getPlugin().getTeamUtil().team1.size() == 1){
            MLGRush.getPlugin().getTeamUtil().team2.add(player.getUniqueId());
        }

        player.getInventory().setItem(8, new ItemManager(Material.SLIME_BALL, 1).setDisplayName("§cZurück").build());
    }

    public void ingamePlayerSetup(Player player){
        player.getInventory().clear();
        player.setFoodLevel(20);
        player.setHealthScale(20.0D);
        player.setMaxHealth(20.0D);
        player.setHealth(20.0D);

        MLGRush.getPlugin().getScoreboardUtil().setIngame(player);

        player.getInventory().setItem(0, new ItemManager(Material.STICK, 1).setDisplayName("§6Knüppel").addEnchantment(Enchantment.KNOCKBACK, 1).build());
        player.getInventory().setItem(1, new ItemManager(Material.STONE_PICKAXE, 1).setDisplayName("§6Pickaxe").build());
        player.getInventory().setItem(2, new ItemManager(Material.RED_SANDSTONE, 16).setDisplayName("§6Blöcke").build());
    }

    public void sendActionBar(Player player, String Nachricht) {
        // Underscores become spaces and & codes become § colors before the text is wrapped in a
        // JSON chat component.
        String NachrichtNeu = Nachricht.replace("_", " ");
        String s  = ChatColor.translateAlternateColorCodes('&', NachrichtNeu);
        IChatBaseComponent icbc = IChatBaseComponent.ChatSerializer.a("{\"text\": \""+s+"\"}");
        // Position 2 of the 1.8 chat packet is the action bar, so the text appears above the
        // hotbar instead of in chat.
        PacketPlayOutChat bar = new PacketPlayOutChat(icbc, (byte)2);
        ((CraftPlayer)player).getHandle().playerConnection.sendPacket(bar);
    }

    public int getPointsPlayer1() {
        return pointsPlayer1;
    }

    public int getPointsPlayer2() {
        return pointsPlayer2;
    }

}
