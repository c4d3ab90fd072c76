package com.alrero.core.network;

import com.alrero.client.CameraShakeClient;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record CameraShakePacket(float intensity, int durationTicks) implements CustomPacketPayload {

    public static final Type<CameraShakePacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("alrero", "camera_shake")
    );

    /**
     * Field order here is the wire order: intensity as a float, then duration as a VarInt. The
     * constructor takes them in that same order, so the two must stay in step.
     */
    public static final StreamCodec<net.minecraft.network.FriendlyByteBuf, CameraShakePacket> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.FLOAT, CameraShakePacket::intensity,
                    ByteBufCodecs.VAR_INT, CameraShakePacket::durationTicks,
                    CameraShakePacket::new
            );

    @Override
    public net.minecraft.network.protocol.common.custom.CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(CameraShakePacket packet, IPayloadContext context) {
        // Handlers are called off the main thread, so the shake is queued to start on the client's
        // main thread.
        context.enqueueWork(() -> {
            CameraShakeClient.startShake(packet.intensity(), packet.durationTicks());
        });
    }
}
