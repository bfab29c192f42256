// Stand-in of the v1_8_R3 server internals for the MLGRush project; not the real server.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutChat {

    final IChatBaseComponent component;
    final byte position;

    public PacketPlayOutChat(IChatBaseComponent component, byte position) {
        this.component = component;
        this.position = position;
    }
}
