// Stand-in for Minecraft's ServerChunkCache: only what this mod calls.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

/** Chunks live in the level itself; packets sent to an entity's watchers are recorded. */
public class ServerChunkCache {
    private final ServerLevel level;
    public final List<Packet> broadcasts = new ArrayList<>();

    public ServerChunkCache(ServerLevel level) {
        this.level = level;
    }

    public void m_8445_(Entity entity, Packet packet) { // broadcast
        this.broadcasts.add(packet);
    }
}
