// Stand-in of the CloudNet v2 bridge for the MLGRush project; not the real CloudNet.
package de.dytanic.cloudnet.bridge;

import de.dytanic.cloudnet.lib.server.ServerState;

import org.bukkit.Bukkit;
import org.bukkit.Server;

/** This game server as the cloud sees it; one for each started server. */
public class CloudServer {

    private static CloudServer instance;
    private static Server server;

    private ServerState serverState = ServerState.OFFLINE;
    private int maxPlayers;
    private String motd;

    public static CloudServer getInstance() {
        if (server != Bukkit.getServer()) {
            server = Bukkit.getServer();
            instance = new CloudServer();
        }
        return instance;
    }

    public ServerState getServerState() {
        return serverState;
    }

    public void setServerState(ServerState serverState) {
        this.serverState = serverState;
        System.out.println("[cloud] state " + serverState);
    }

    public int getMaxPlayers() {
        return maxPlayers;
    }

    public void setMaxPlayers(int maxPlayers) {
        this.maxPlayers = maxPlayers;
    }

    public void setMotd(String motd) {
        this.motd = motd;
    }

    public void update() {
        System.out.println("[cloud] update: state " + serverState + ", max players " + maxPlayers + ", motd " + motd);
    }
}
