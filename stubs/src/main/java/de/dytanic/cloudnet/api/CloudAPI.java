// Stand-in of the CloudNet v2 bridge for the MLGRush project; not the real CloudNet.
package de.dytanic.cloudnet.api;

public class CloudAPI {

    private static final CloudAPI INSTANCE = new CloudAPI();

    public static CloudAPI getInstance() {
        return INSTANCE;
    }

    /** The setting cloudnet.serverId, MLGRush-1 when it is not set. */
    public String getServerId() {
        return System.getProperty("cloudnet.serverId", "MLGRush-1");
    }
}
