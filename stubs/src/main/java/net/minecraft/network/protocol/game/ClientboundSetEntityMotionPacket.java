// Stand-in for Minecraft's ClientboundSetEntityMotionPacket: only what this mod calls.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/**
 * Keeps motion exactly; Minecraft clamps each axis to ±3.9 and stores it in 1/8000 steps.
 */
public class ClientboundSetEntityMotionPacket implements Packet<ClientGamePacketListener> {
    private final int id;
    private final Vec3 movement;

    public ClientboundSetEntityMotionPacket(Entity entity) {
        this(entity.m_19879_(), entity.m_20184_());
    }

    public ClientboundSetEntityMotionPacket(int id, Vec3 movement) {
        this.id = id;
        this.movement = movement;
    }

    public int getId() {
        return id;
    }

    public Vec3 getMovement() {
        return movement;
    }
}
