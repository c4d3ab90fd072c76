/*
 * Carries a player's cannibal eat count and the tick of their last human meat to the client. There
 * it is copied into the local player's persistent data, so client code reading those two keys sees
 * the sent values. encode and decode must keep the same field order, an int then a long.
 */
package com.alrero.core.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class SyncCannibalDataPacket {
    private final int cannibalEats;
    private final long lastHumanMeatTick;

    public SyncCannibalDataPacket(int cannibalEats, long lastHumanMeatTick) {
        this.cannibalEats = cannibalEats;
        this.lastHumanMeatTick = lastHumanMeatTick;
    }

    public static void encode(SyncCannibalDataPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.cannibalEats);
        buf.writeLong(msg.lastHumanMeatTick);
    }

    public static SyncCannibalDataPacket decode(FriendlyByteBuf buf) {
        return new SyncCannibalDataPacket(buf.readInt(), buf.readLong());
    }

    public static void handle(SyncCannibalDataPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // The write is queued onto the main thread. If no local player exists yet, as before
        // joining a world, the values are dropped rather than kept for later.
        ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            LocalPlayer player = Minecraft.m_91087_().f_91074_;
            if (player != null) {
                CompoundTag tag = player.getPersistentData();
                tag.m_128405_("cannibal_eats", msg.cannibalEats);
                tag.m_128356_("last_human_meat_tick", msg.lastHumanMeatTick);
            }
        }));
        ctx.setPacketHandled(true);
    }
}
