package com.alrero.core.network;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModNetwork {

    // All messages share the mod namespace and this version string. Bump the version whenever
    // any encoder below changes, since peers compare it when they connect.
    private static final String PROTOCOL_VERSION = "1.0.0";

    private static SimpleChannel CHANNEL;

    /**
     * Creates the channel and registers every message on it. AlreRo calls this once while the mod
     * is constructed, before any message can be sent.
     */
    public static void register() {
        CHANNEL = NetworkRegistry.newSimpleChannel(
                new ResourceLocation("alrero", "main"),
                () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

        // Every message here is registered as server-to-client only, except MonkeyDismountPacket,
        // which only the client sends.
        int id = 0;
        CHANNEL.registerMessage(id++, OzgumCameraSpinPacket.class,
                OzgumCameraSpinPacket::encode, OzgumCameraSpinPacket::decode, OzgumCameraSpinPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        CHANNEL.registerMessage(id++, CameraShakePacket.class,
                CameraShakePacket::encode, CameraShakePacket::decode, CameraShakePacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        CHANNEL.registerMessage(id++, SyncCannibalDataPacket.class,
                SyncCannibalDataPacket::encode, SyncCannibalDataPacket::decode, SyncCannibalDataPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        CHANNEL.registerMessage(id++, CannibalCarryCameraPacket.class,
                CannibalCarryCameraPacket::encode, CannibalCarryCameraPacket::decode, CannibalCarryCameraPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        CHANNEL.registerMessage(id++, MonkeyDismountPacket.class,
                MonkeyDismountPacket::encode, MonkeyDismountPacket::decode, MonkeyDismountPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_SERVER));
    }

    /**
     * Only message types registered above can be sent this way.
     */
    public static <MSG> void sendToPlayer(ServerPlayer player, MSG packet) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
    }

    public static <MSG> void sendToServer(MSG packet) {
        CHANNEL.sendToServer(packet);
    }
}
