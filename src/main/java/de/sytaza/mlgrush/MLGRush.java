/*
 * Bukkit plugin entry class that builds the game's helper objects, loads configuration and map
 * data, registers listeners and commands, and reports the server's state to CloudNet. Construction
 * is split across the lifecycle: onLoad creates the config, team, scoreboard, player, map and
 * countdown helpers, while onEnable runs init. init loads the config, creates Data and Setup,
 * loads the map, and only then moves both the game and the cloud server into the lobby state. A
 * static reference to the instance lets other classes reach each helper through getPlugin, so
 * getData and getSetup return null until init has run.
 */
package de.sytaza.mlgrush;

import de.dytanic.cloudnet.bridge.CloudServer;
import de.dytanic.cloudnet.lib.server.ServerState;
import de.sytaza.mlgrush.commands.loader.CommandLoader;
import de.sytaza.mlgrush.listener.loader.EventLoader;
import de.sytaza.mlgrush.util.Data;
import de.sytaza.mlgrush.util.MapUtils;
import de.sytaza.mlgrush.util.PlayerUtil;
import de.sytaza.mlgrush.util.ScoreboardUtil;
import de.sytaza.mlgrush.util.TeamUtil;
import de.sytaza.mlgrush.util.config.GameConfig;
import de.sytaza.mlgrush.util.gameserver.GameState;
import de.sytaza.mlgrush.util.gameserver.gamecountdown.EndingCountdown;
import de.sytaza.mlgrush.util.gameserver.gamecountdown.LobbyCountdown;
import de.sytaza.mlgrush.util.setup.Setup;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class MLGRush extends JavaPlugin {

    /**
     * Set in onLoad and read through getPlugin by the command executors, so those classes depend
     * on onLoad having run first.
     */
    private static MLGRush plugin;

    /**
     * Unlike the other helpers, data and setup are created in init during onEnable, after the
     * config has been loaded.
     */
    private Data data;
    private GameConfig gameConfig;
    private Setup setup;
    private TeamUtil teamUtil;
    private PlayerUtil playerUtil;
    private ScoreboardUtil scoreboardUtil;
    private MapUtils mapUtils;
    /**
     * Stays null until the last step of init sets it to LOBBY.
     */
    private GameState gameState;
    private LobbyCountdown lobbyCountdown;
    private EndingCountdown endingCountdown;


    //Hier Start ich alles was vor dem Starten des Servers geladen werden soll von den Utils
    @Override
    public void onLoad() {
        // Assigned before the helpers are constructed, so any of them that reach getPlugin during
        // construction see this instance.
        plugin = this;
        gameConfig = new GameConfig();
        teamUtil = new TeamUtil();
        scoreboardUtil = new ScoreboardUtil();
        playerUtil = new PlayerUtil();
        mapUtils = new MapUtils();
        lobbyCountdown = new LobbyCountdown();
        endingCountdown = new EndingCountdown();
    }

    @Override
    public void onEnable() {
        init();
    }

    @Override
    public void onDisable() {
        Bukkit.getConsoleSender().sendMessage("=============================================");
        Bukkit.getConsoleSender().sendMessage(" ");
        // The prefix comes from the Data object that init creates.
        Bukkit.getConsoleSender().sendMessage(getData().getPrefix() + "§cDas Plugin wurde deaktiviert.");
        Bukkit.getConsoleSender().sendMessage(getData().getPrefix() + "§9Plugin von Maxmuster - Support auf Twitter und Discord!");
        Bukkit.getConsoleSender().sendMessage(getData().getPrefix() + "§9Twitter: @Maxmuster | Discord: https://discord.example/invite");
        Bukkit.getConsoleSender().sendMessage(getData().getPrefix() + "§b§lMLGRush Version 1.0 - BETA");
        Bukkit.getConsoleSender().sendMessage(" ");
        Bukkit.getConsoleSender().sendMessage("=============================================");
    }


    //Hier wird alles geladen beim Starten was ich benötige
    private void init() {
        // The cloud server is reported OFFLINE while loading, and the last step of init switches
        // it to LOBBY.
        CloudServer.getInstance().setServerState(ServerState.OFFLINE);
        // The config must be loaded before the getCfg reads below.
        gameConfig.load();
        // Replaces every & with the § colour marker, so "&7[MLG]" becomes "§7[MLG]". The three
        // scoreboard names below are stored without this conversion.
        getGameConfig().setPluginPrefix(getGameConfig().getCfg().getString("prefix").replaceAll("&", "§"));
        getGameConfig().setScoreboardDisplaynameEnding(getGameConfig().getCfg().getString("scoreboardDisplaynameEnding"));
        getGameConfig().setScoreboardDisplaynameIngame(getGameConfig().getCfg().getString("scoreboardDisplaynameIngame"));
        getGameConfig().setScoreboardDisplaynameLobby(getGameConfig().getCfg().getString("scoreboardDisplaynameLobby"));

        // Data and Setup are created only after the prefix and scoreboard names have been stored
        // on the config object.
        data = new Data();
        setup = new Setup();
        getMapUtils().loadMap();
        // Two slots, matching the two teams Rot and Blau that the setup command accepts.
        CloudServer.getInstance().setMaxPlayers(2);
        // The MOTD is set to the current map only when Setup reports the arena as set up;
        // otherwise it is left as it was.
        if(setup.isSetup()){
            CloudServer.getInstance().setMotd(getMapUtils().currentMap());
        }
        // Sends the max-player and MOTD changes made above to CloudNet.
        CloudServer.getInstance().update();
        // Listeners and commands are registered only after the map has been loaded.
        new EventLoader(getPlugin());
        new CommandLoader(getPlugin());
        Bukkit.getConsoleSender().sendMessage("=============================================");
        Bukkit.getConsoleSender().sendMessage(" ");
        Bukkit.getConsoleSender().sendMessage(getData().getPrefix() + "§aDas Plugin wurde erfolgreich gestartet!");
        Bukkit.getConsoleSender().sendMessage(getData().getPrefix() + "§9Plugin von Maxmuster - Support auf Twitter und Discord!");
        Bukkit.getConsoleSender().sendMessage(getData().getPrefix() + "§9Twitter: @Maxmuster | Discord: https://discord.example/invite");
        Bukkit.getConsoleSender().sendMessage(getData().getPrefix() + "§b§lMLGRush Version 1.0.1 - BETA");
        Bukkit.getConsoleSender().sendMessage(" ");
        Bukkit.getConsoleSender().sendMessage("=============================================");
        // Game state and cloud state both move to LOBBY as the final step, after everything else
        // is ready.
        setGameState(GameState.LOBBY);
        CloudServer.getInstance().setServerState(ServerState.LOBBY);


    }


    //Getters und Setters für die Utils



    public static MLGRush getPlugin() {
        return plugin;
    }

    public Data getData() {
        return data;
    }

    public GameConfig getGameConfig() {
        return gameConfig;
    }

    public Setup getSetup() {return setup;}

    public TeamUtil getTeamUtil() {
        return teamUtil;
    }

    public PlayerUtil getPlayerUtil() { return playerUtil; }

    public ScoreboardUtil getScoreboardUtil() {
        return scoreboardUtil;
    }

    public MapUtils getMapUtils() { return mapUtils; }

    public GameState getGameState() { return gameState; }

    /**
     * No transition checks; callers may set any state in any order.
     */
    public void setGameState(GameState gameState) { this.gameState = gameState; }

    public LobbyCountdown getLobbyCountdown() { return lobbyCountdown; }

    public EndingCountdown getEndingCountdown() { return endingCountdown; }
}
