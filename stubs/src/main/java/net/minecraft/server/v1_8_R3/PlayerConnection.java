// Stand-in of the v1_8_R3 server internals for the MLGRush project; not the real server.
package net.minecraft.server.v1_8_R3;

import org.bukkit.entity.Player;

public class PlayerConnection {

    private final Player player;

    PlayerConnection(Player player) {
        this.player = player;
    }

    /** Prints the chat packet as the player gets it; position 2 is the action bar. */
    public void sendPacket(PacketPlayOutChat packet) {
        System.out.println("[" + player.getName() + "] " + (packet.position == 2 ? "action bar: " : "") + packet.component.text);
    }
}
