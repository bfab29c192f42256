/*
 * Holds the plugin settings from config.yml in fields filled from the YAML data while the object
 * is built. load() makes the folder and file if they are absent, fills a new file with default
 * values and writes it through save(), then refreshes two fields from cfg. save() writes only what
 * cfg holds, so a value passed to a setter never reaches the file. The getters hand out the File
 * objects and the live cfg, so callers can change cfg directly before calling save().
 */
package de.sytaza.mlgrush.util.config;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Reads config.yml once, when the object is created. load() writes the defaults of a first start
 * into cfg and reads Scoreboard and tsIp again; the setters change only the fields.
 */
public class GameConfig
{

    private File directory = new File("plugins//MLGRush");
    private File file = new File("plugins//MLGRush//config.yml");
    /**
     * Field initialisers run in declaration order, so cfg must stay above the fields that read
     * from it.
     */
    private YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
    /**
     * A missing key gives false here and null for the strings below. On a first run load() reads
     * Scoreboard and tsIp again once it has written the defaults.
     */
    private boolean scoreboard = cfg.getBoolean("Scoreboard");
    private String tsIp = cfg.getString("tsIp");
    private String pluginPrefix = cfg.getString("prefix");
    private String scoreboardDisplaynameLobby = cfg.getString("scoreboardDisplaynameLobby");
    private String scoreboardDisplaynameIngame = cfg.getString("scoreboardDisplaynameIngame");
    private String scoreboardDisplaynameEnding = cfg.getString("scoreboardDisplaynameEnding");

    /**
     * An IOException is printed, not thrown, so callers cannot tell whether the write succeeded.
     */
    public void save()
    {
        try
        {
            cfg.save(file);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    public void load()
    {
        // mkdir makes only the last folder of the path, so the plugins folder has to exist
        // already.
        if (!directory.exists())
            directory.mkdir();

        // Defaults are written only when the file is absent; an existing file that lacks a key
        // keeps it missing.
        if (!file.exists())
        {
            try
            {
                file.createNewFile();
                cfg.set("Scoreboard", true);
                cfg.set("tsIp", "ts.DeinServer.net");
                cfg.set("prefix", "&7[&bMLGRush&7]");
                cfg.set("scoreboardDisplaynameLobby", "&b&lMLGRush");
                cfg.set("scoreboardDisplaynameIngame", "&b&lMLGRush &8- &cIngame");
                cfg.set("scoreboardDisplaynameEnding", "&b&lMLGRush &8- &9Ending");
                // The defaults live only in cfg until this save puts them in the new, empty file.
                save();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        // cfg now holds either the file's contents or the defaults just set, so these two fields
        // match it in both cases.
        scoreboard = cfg.getBoolean("Scoreboard");
        tsIp = cfg.getString("tsIp");
    }

    public boolean isScoreboard()
    {
        return scoreboard;
    }

    public void setScoreboardDisplaynameLobby(String scoreboardDisplaynameLobby)
    {
        this.scoreboardDisplaynameLobby = scoreboardDisplaynameLobby;
    }

    public File getDirectory()
    {
        return directory;
    }

    public File getFile()
    {
        return file;
    }

    public YamlConfiguration getCfg()
    {
        return cfg;
    }

    public String getTsIp()
    {
        return tsIp;
    }

    public void setPluginPrefix(String pluginPrefix)
    {
        this.pluginPrefix = pluginPrefix;
    }

    public String getPluginPrefix()
    {
        return pluginPrefix;
    }

    public String getScoreboardDisplaynameLobby()
    {
        return scoreboardDisplaynameLobby;
    }

    public void setScoreboardDisplaynameIngame(String scoreboardDisplaynameIngame)
    {
        this.scoreboardDisplaynameIngame = scoreboardDisplaynameIngame;
    }

    public String getScoreboardDisplaynameIngame()
    {
        return scoreboardDisplaynameIngame;
    }

    public void setScoreboardDisplaynameEnding(String scoreboardDisplaynameEnding)
    {
        this.scoreboardDisplaynameEnding = scoreboardDisplaynameEnding;
    }

    public String getScoreboardDisplaynameEnding()
    {
        return scoreboardDisplaynameEnding;
    }
}
