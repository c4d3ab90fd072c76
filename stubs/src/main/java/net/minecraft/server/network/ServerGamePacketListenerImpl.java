// Stand-in for Minecraft's ServerGamePacketListenerImpl: only what this mod calls.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/** A player's connection without a socket: packets sent to the player are recorded. */
public class ServerGamePacketListenerImpl {
    public final ServerPlayer f_9743_; // player
    private final MinecraftServer server;
    public final List<Packet> sent = new ArrayList<>();

    public ServerGamePacketListenerImpl(MinecraftServer server, ServerPlayer player) {
        this.server = server;
        this.f_9743_ = player;
    }

    public void m_9829_(Packet packet) { // send
        this.sent.add(packet);
    }

    public void m_9774_(double x, double y, double z, float yRot, float xRot) { // teleport
        this.f_9743_.m_7678_(x, y, z, yRot, xRot);
    }
}
