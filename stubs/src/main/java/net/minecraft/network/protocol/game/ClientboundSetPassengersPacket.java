// Stand-in for Minecraft's ClientboundSetPassengersPacket: only what this mod calls.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

public class ClientboundSetPassengersPacket implements Packet<ClientGamePacketListener> {
    private final int vehicle;
    private final int[] passengers;

    public ClientboundSetPassengersPacket(Entity entity) {
        this.vehicle = entity.m_19879_();
        this.passengers = entity.m_20197_().stream().mapToInt(Entity::m_19879_).toArray();
    }

    public int getVehicle() {
        return vehicle;
    }

    public int[] getPassengers() {
        return passengers;
    }
}
