// Stand-in for Minecraft's ServerPlayer: only what this mod calls.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSource;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

/**
 * A player on the server: its connection records what is sent to it; advancements by id; as a
 * command source it records (and prints) every message it is sent.
 */
public class ServerPlayer extends Player implements CommandSource {
    public ServerGamePacketListenerImpl f_8906_; // connection
    public final MinecraftServer f_8924_; // server
    public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode(this); // gameMode
    private final PlayerAdvancements advancements;
    private final List<Component> received = new ArrayList<>();

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        this(server, level, name, BlockPos.f_121853_);
    }

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name, BlockPos pos) {
        super(level, pos, 0.0F, name);
        this.f_8924_ = server;
        this.advancements = new PlayerAdvancements(this);
        this.f_8906_ = new ServerGamePacketListenerImpl(server, this);
    }

    public ServerLevel m_284548_() { // serverLevel
        return (ServerLevel) this.m_9236_();
    }

    public ServerLevel serverLevel() {
        return this.m_284548_();
    }

    public PlayerAdvancements m_8960_() { // getAdvancements
        return this.advancements;
    }

    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) { // teleportTo
        this.m_7678_(x, y, z, yRot, xRot);
    }

    @Override
    public void m_213846_(Component message) { // sendSystemMessage
        this.received.add(message);
        super.m_213846_(message);
    }

    @Override
    public void m_5661_(Component message, boolean actionBar) { // displayClientMessage
        this.received.add(message);
        super.m_5661_(message, actionBar);
    }

    /** Every message sent to this player so far, in order (stand-in helper). */
    public List<Component> receivedForStandIn() {
        return this.received;
    }
}
