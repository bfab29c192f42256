/*
 * Builds the sidebar scoreboards for the lobby, a running round and the end of a game, and keeps
 * the in-round score line current. Each setter creates a fresh board for one player and fills
 * fixed lines from the game config and the CloudNet server id. The board is shown only when the
 * config enables scoreboards. setIngame and setEnding record each board against its player in a
 * static map, and updateIngameScoreboard walks that map to rewrite the points line from
 * PlayerUtil's current scores.
 */
package de.sytaza.mlgrush.util;

import de.dytanic.cloudnet.api.CloudAPI;
import de.sytaza.mlgrush.MLGRush;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class ScoreboardUtil {

    /**
     * The latest ingame or ending board of each player, so updateIngameScoreboard can rewrite the
     * score line on each ingame one.
     */
    private static HashMap<Scoreboard, Player> scoreboardPlayerHashMap = new HashMap<>();

    public void setLobby(Player p) {
        Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
        // A new board has no objectives, so this always registers one. The score values below set
        // the line order, with the highest at the top.
        Objective obj = board.getObjective("aaa") != null ? board.getObjective("aaa") : board.registerNewObjective("aaa", "bbb");
        obj.setDisplaySlot(DisplaySlot.SIDEBAR);
        obj.setDisplayName(MLGRush.getPlugin().getGameConfig().getScoreboardDisplaynameLobby().replaceAll("&", "§"));
        obj.getScore("§8§m-------------").setScore(7);
        obj.getScore("§7Server§8:").setScore(6);
        obj.getScore("  §a" + CloudAPI.getInstance().getServerId()).setScore(5);
        // Lines made only of color codes act as blank spacers. Each spacer uses a different code
        // sequence because the sidebar shows one line per distinct entry text.
        obj.getScore("§1§l§m§o").setScore(4);
        obj.getScore("§7TeamSpeak³§8:").setScore(3);
        obj.getScore("  §6" + MLGRush.getPlugin().getGameConfig().getTsIp()).setScore(2);
        obj.getScore("§8§m-------------§9").setScore(1);

        // The board is fully built even when scoreboards are disabled; only the assignment to the
        // player is skipped.
        if (MLGRush.getPlugin().getGameConfig().isScoreboard())
            p.setScoreboard(board);
    }

    public void setIngame(Player p) {
        Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
        Objective obj = board.getObjective("aaa") != null ? board.getObjective("aaa") : board.registerNewObjective("aaa", "bbb");
        obj.setDisplaySlot(DisplaySlot.SIDEBAR);

        // The score line is a team prefix on an invisible entry, so updateIngameScoreboard can
        // change its text without removing and re-adding a score.
        Team pointsState = board.registerNewTeam("points");

        if(MLGRush.getPlugin().getTeamUtil().team1.contains(p.getUniqueId())){
            // Own score first: a team1 player leading 3 to 1 sees 3 / 1, while the other player
            // sees 1 / 3.
            pointsState.setPrefix("  §e" + MLGRush.getPlugin().getPlayerUtil().pointsPlayer1 + " §8/ §c" + MLGRush.getPlugin().getPlayerUtil().pointsPlayer2);
        } else {
            pointsState.setPrefix("  §e" + MLGRush.getPlugin().getPlayerUtil().pointsPlayer2 + " §8/ §c" + MLGRush.getPlugin().getPlayerUtil().pointsPlayer1);
        }

        // ChatColor.BLACK's code renders as nothing, so only the team prefix shows on the score-5
        // line.
        pointsState.addEntry(ChatColor.BLACK.toString());

        obj.setDisplayName(MLGRush.getPlugin().getGameConfig().getScoreboardDisplaynameIngame().replaceAll("&", "§"));
        obj.getScore("§8§m-------------").setScore(10);
        obj.getScore("§7Server§8:").setScore(9);
        obj.getScore("  §a" + CloudAPI.getInstance().getServerId()).setScore(8);
        obj.getScore("§1§l§m§o").setScore(7);
        obj.getScore("§7Punktestand§8:").setScore(6);
        obj.getScore(ChatColor.BLACK.toString()).setScore(5);
        obj.getScore("§1§l§m").setScore(4);
        obj.getScore("§7TeamSpeak³§8:").setScore(3);
        obj.getScore("  §6" + MLGRush.getPlugin().getGameConfig().getTsIp()).setScore(2);
        obj.getScore("§8§m-------------§9").setScore(1);

        if (MLGRush.getPlugin().getGameConfig().isScoreboard())
            p.setScoreboard(board);

        // Recorded even when the board is not shown, so the update loop still reaches it. The
        // player's earlier board is dropped first.
        scoreboardPlayerHashMap.values().remove(p);
        scoreboardPlayerHashMap.put(board, p);
    }

    public void setEnding(Player p) {
        Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
        Objective obj = board.getObjective("aaa") != null ? board.getObjective("aaa") : board.registerNewObjective("aaa", "bbb");
        obj.setDisplaySlot(DisplaySlot.SIDEBAR);
        obj.setDisplayName(MLGRush.getPlugin().getGameConfig().getScoreboardDisplaynameEnding().replaceAll("&", "§"));
        obj.getScore("§8§m-------------").setScore(10);
        obj.getScore("§7Server§8:").setScore(9);
        obj.getScore("  §a" + CloudAPI.getInstance().getServerId()).setScore(8);
        obj.getScore("§1§l§m§o").setScore(7);
        obj.getScore("§7Gewinner§8:").setScore(6);
        // The winner is read from Data when the board is built. A board built before setWinner is
        // called shows the text null.
        obj.getScore("  §a§l" + MLGRush.getPlugin().getData().getWinner()).setScore(5);
        obj.getScore("§1§l§m").setScore(4);
        obj.getScore("§7TeamSpeak³§8:").setScore(3);
        obj.getScore("  §6" + MLGRush.getPlugin().getGameConfig().getTsIp()).setScore(2);
        obj.getScore("§8§m-------------§9").setScore(1);

        if (MLGRush.getPlugin().getGameConfig().isScoreboard())
            p.setScoreboard(board);

        // Replacing the player's ingame board here ends updates to that player's score line.
        scoreboardPlayerHashMap.values().remove(p);
        scoreboardPlayerHashMap.put(board, p);
    }

    /**
     * Rewrites only the points prefix on every recorded board, in the same own-score-first order
     * as setIngame. An ending board has no points team and is skipped.
     */
    public void updateIngameScoreboard(){
        // Nothing in this class removes a player's entry except recording a new board for them, so
        // players who have left are still visited here.
        for(Scoreboard boards : scoreboardPlayerHashMap.keySet()){
            Player player = scoreboardPlayerHashMap.get(boards);
            if(boards.getTeam("points") == null)
                continue;
            if(MLGRush.getPlugin().getTeamUtil().team1.contains(player.getUniqueId())) {
                boards.getTeam("points").setPrefix("  §e" + MLGRush.getPlugin().getPlayerUtil().pointsPlayer1 + " §8/ §c" + MLGRush.getPlugin().getPlayerUtil().pointsPlayer2);
            } else {
                boards.getTeam("points").setPrefix("  §e" + MLGRush.getPlugin().getPlayerUtil().pointsPlayer2 + " §8/ §c" + MLGRush.getPlugin().getPlayerUtil().pointsPlayer1);
            }
        }
    }

}
