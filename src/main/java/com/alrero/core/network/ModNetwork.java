package com.alrero.core.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@EventBusSubscriber(modid = "alrero")
public class ModNetwork {

    @SubscribeEvent
    public static void registerPayloadHandlers(RegisterPayloadHandlersEvent event) {
        // All payloads share the mod namespace and this version string. Bump the version whenever
        // any codec below changes, since peers compare it when they connect.
        PayloadRegistrar registrar = event.registrar("alrero").versioned("1.0.0");

        // Every payload here is registered as server-to-client only, so the client cannot send any
        // of them.
        registrar.playToClient(
                OzgumCameraSpinPacket.TYPE,
                OzgumCameraSpinPacket.STREAM_CODEC,
                (payload, context) -> OzgumCameraSpinPacket.handle(payload, context)
        );

        registrar.playToClient(
                CameraShakePacket.TYPE,
                CameraShakePacket.STREAM_CODEC,
                (payload, context) -> CameraShakePacket.handle(payload, context)
        );

        registrar.playToClient(
                SyncCannibalDataPacket.TYPE,
                SyncCannibalDataPacket.STREAM_CODEC,
                (payload, context) -> SyncCannibalDataPacket.handle(payload, context)
        );

        registrar.playToClient(
                CannibalCarryCameraPacket.TYPE,
                CannibalCarryCameraPacket.STREAM_CODEC,
                (payload, context) -> CannibalCarryCameraPacket.handle(payload, context)
        );
    }

    /**
     * Nothing happens here; the event handler above does the registration through the
     * EventBusSubscriber annotation.
     */
    public static void register() {
        // O registro acontece pelo evento acima; nada a fazer aqui
    }

    /**
     * Only payload types registered above can be sent this way.
     */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload packet) {
        PacketDistributor.sendToPlayer(player, packet);
    }
}
