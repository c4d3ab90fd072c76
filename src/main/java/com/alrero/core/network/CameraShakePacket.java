/*
 * Carries a server-to-client camera shake: encode and decode move intensity and then duration in
 * one fixed order, and handle starts the shake on the client.
 */
package com.alrero.core.network;

import com.alrero.client.CameraShakeClient;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record CameraShakePacket(float intensity, int durationTicks) {

    public static void encode(CameraShakePacket msg, FriendlyByteBuf buf) {
        buf.writeFloat(msg.intensity());
        buf.m_130130_(msg.durationTicks());
    }

    /**
     * Reads fields in the order encode wrote them; reordering either side breaks every packet.
     */
    public static CameraShakePacket decode(FriendlyByteBuf buf) {
        return new CameraShakePacket(
                buf.readFloat(),
                buf.m_130242_()
        );
    }

    public static void handle(CameraShakePacket packet, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context context = ctxSupplier.get();
        // DistExecutor keeps the client-only CameraShakeClient from loading on a dedicated server.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            CameraShakeClient.startShake(packet.intensity(), packet.durationTicks());
        }));
        // Set at once, before the queued shake runs.
        context.setPacketHandled(true);
    }
}
