package com.alrero.core.network;

import com.alrero.client.OzgumCameraSpinClient;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class OzgumCameraSpinPacket {
    private final float totalDegrees;
    private final int durationTicks;

    public OzgumCameraSpinPacket(float totalDegrees, int durationTicks) {
        this.totalDegrees = totalDegrees;
        this.durationTicks = durationTicks;
    }

    /**
     * The write order must match decode: degrees first, then duration ticks.
     */
    public static void encode(OzgumCameraSpinPacket msg, FriendlyByteBuf buf) {
        buf.writeFloat(msg.totalDegrees);
        buf.m_130130_(msg.durationTicks);
    }

    public static OzgumCameraSpinPacket decode(FriendlyByteBuf buf) {
        return new OzgumCameraSpinPacket(
                buf.readFloat(),
                buf.m_130242_()
        );
    }

    /**
     * No range check is applied, so a zero or negative duration reaches startSpin unchanged. Like
     * the carry packet, it is queued onto the main thread with enqueueWork.
     */
    public static void handle(OzgumCameraSpinPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        // Este bloco SEMPRE roda NO CLIENTE quando recebido:
        ctxSupplier.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            OzgumCameraSpinClient.startSpin(msg.totalDegrees, msg.durationTicks);
        }));
        ctxSupplier.get().setPacketHandled(true);
    }
}
