// Stand-in for Forge's SimpleChannel: only what this mod calls.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * A message channel without sockets: sending encodes the message into a FriendlyByteBuf, decodes
 * it again and runs the registered handler in this process, on the receiving side's terms (to a
 * client: no sender; to the server: the sending player as sender).
 */
public class SimpleChannel {
    /** The player whose client sends client-to-server messages; the host sets it when a player joins. */
    public static Supplier<ServerPlayer> localPlayer = () -> null;

    private final ResourceLocation name;
    private final Map<Class<?>, Registration<?>> byType = new HashMap<>();
    private final Map<Integer, Registration<?>> byIndex = new HashMap<>();
    private final List<Delivery> deliveries = new ArrayList<>();

    private record Registration<MSG>(int index, Class<MSG> type, BiConsumer<MSG, FriendlyByteBuf> encoder,
                                     Function<FriendlyByteBuf, MSG> decoder,
                                     BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler,
                                     Optional<NetworkDirection> direction) {
    }

    /** One message delivered: where it went, to whom (null for the server), and the decoded message. */
    public record Delivery(NetworkDirection direction, ServerPlayer player, Object message) {
    }

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public ResourceLocation getName() {
        return name;
    }

    public <MSG> void registerMessage(int index, Class<MSG> messageType, BiConsumer<MSG, FriendlyByteBuf> encoder,
                                      Function<FriendlyByteBuf, MSG> decoder,
                                      BiConsumer<MSG, Supplier<NetworkEvent.Context>> messageConsumer) {
        registerMessage(index, messageType, encoder, decoder, messageConsumer, Optional.empty());
    }

    /** As above; a message with a direction may only be sent that way. */
    public <MSG> void registerMessage(int index, Class<MSG> messageType, BiConsumer<MSG, FriendlyByteBuf> encoder,
                                      Function<FriendlyByteBuf, MSG> decoder,
                                      BiConsumer<MSG, Supplier<NetworkEvent.Context>> messageConsumer,
                                      Optional<NetworkDirection> networkDirection) {
        if (byIndex.containsKey(index)) {
            throw new IllegalArgumentException("Duplicate message index " + index + " on channel " + name);
        }
        Registration<MSG> registration = new Registration<>(index, messageType, encoder, decoder, messageConsumer, networkDirection);
        byType.put(messageType, registration);
        byIndex.put(index, registration);
    }

    public <MSG> void sendToServer(MSG message) {
        deliver(message, NetworkDirection.PLAY_TO_SERVER, localPlayer.get());
    }

    public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
        if (target.getDirection() == NetworkDirection.PLAY_TO_SERVER) {
            sendToServer(message);
        } else {
            Object argument = target.getArgument();
            deliver(message, NetworkDirection.PLAY_TO_CLIENT, argument instanceof ServerPlayer player ? player : null);
        }
    }

    @SuppressWarnings("unchecked")
    private <MSG> void deliver(MSG message, NetworkDirection direction, ServerPlayer player) {
        Registration<MSG> registration = (Registration<MSG>) byType.get(message.getClass());
        if (registration == null) {
            throw new IllegalArgumentException("Message " + message.getClass().getName() + " is not registered on channel " + name);
        }
        if (registration.direction().isPresent() && registration.direction().get() != direction) {
            throw new IllegalStateException("Message " + message.getClass().getName() + " may only be sent " + registration.direction().get());
        }
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.m_130130_(registration.index());
        registration.encoder().accept(message, buf);
        Registration<MSG> received = (Registration<MSG>) byIndex.get(buf.m_130242_());
        MSG decoded = received.decoder().apply(buf);
        buf.release();
        deliveries.add(new Delivery(direction, player, decoded));
        NetworkEvent.Context context = new NetworkEvent.Context(direction,
                direction == NetworkDirection.PLAY_TO_SERVER ? player : null);
        received.handler().accept(decoded, () -> context);
    }

    /** Every message delivered on this channel so far, in order. */
    public List<Delivery> getDeliveries() {
        return Collections.unmodifiableList(deliveries);
    }
}
