// Stand-in of the CloudNet v2 bridge for the MLGRush project; not the real CloudNet.
package de.dytanic.cloudnet.lib.server;

public enum ServerState {
    OFFLINE, LOBBY, INGAME
}
