// Stand-in for Minecraft's ClientboundAddEntityPacket: only what this mod calls.
package net.minecraft.network.protocol.game;

import java.util.UUID;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;

/**
 * Keeps exact motion and no rotations or extra data; Minecraft's packet clamps motion to ±3.9 per
 * axis and sends rotations.
 */
public class ClientboundAddEntityPacket implements Packet<ClientGamePacketListener> {
    private final int id;
    private final UUID uuid;
    private final EntityType<?> type;
    private final Vec3 position;
    private final Vec3 movement;

    public ClientboundAddEntityPacket(Entity entity) {
        this.id = entity.m_19879_();
        this.uuid = entity.m_20148_();
        this.type = entity.m_6095_();
        this.position = entity.m_20182_();
        this.movement = entity.m_20184_();
    }

    public int m_131496_() { // getId
        return id;
    }

    public UUID getUUID() {
        return uuid;
    }

    public EntityType<?> getType() {
        return type;
    }

    public Vec3 getPosition() {
        return position;
    }

    public Vec3 getMovement() {
        return movement;
    }
}
