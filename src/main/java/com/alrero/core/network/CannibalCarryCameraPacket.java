package com.alrero.core.network;

import com.alrero.client.CannibalCarryCameraClient;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * One-boolean message telling the receiving client to turn the carry camera on or off.
 */
public class CannibalCarryCameraPacket {
    private final boolean carrying;

    public CannibalCarryCameraPacket(boolean carrying) {
        this.carrying = carrying;
    }

    public static void encode(CannibalCarryCameraPacket msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.carrying);
    }

    public static CannibalCarryCameraPacket decode(FriendlyByteBuf buf) {
        return new CannibalCarryCameraPacket(buf.readBoolean());
    }

    public static void handle(CannibalCarryCameraPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // The client-only call sits behind DistExecutor so a server never loads the client class.
        // It is queued onto the main thread with enqueueWork.
        ctx.get().enqueueWork(() ->
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> CannibalCarryCameraClient.setCarrying(msg.carrying)));
        ctx.get().setPacketHandled(true);
    }
}
