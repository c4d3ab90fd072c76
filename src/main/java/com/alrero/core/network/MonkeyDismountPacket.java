package com.alrero.core.network;

import com.alrero.core.event.ModEvents;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent by the client when its player right-clicks the air with an empty main hand. RightClickEmpty
 * fires only on the client, so the server runs the monkey's dismount from this message.
 */
public record MonkeyDismountPacket() {

    public static void encode(MonkeyDismountPacket msg, FriendlyByteBuf buf) {
    }

    public static MonkeyDismountPacket decode(FriendlyByteBuf buf) {
        return new MonkeyDismountPacket();
    }

    public static void handle(MonkeyDismountPacket packet, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context context = ctxSupplier.get();
        // Queued onto the server's main thread, for the player who sent it.
        context.enqueueWork(() -> {
            ServerPlayer sender = context.getSender();
            if (sender != null) {
                ModEvents.onDismountMacacoEmpty(new PlayerInteractEvent.RightClickEmpty(sender, InteractionHand.MAIN_HAND));
            }
        });
        context.setPacketHandled(true);
    }
}
