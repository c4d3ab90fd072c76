// Stand-in for Forge's PacketDistributor: only what this mod calls.
package net.minecraftforge.network;

import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;

/** Who a message goes to. */
public class PacketDistributor<T> {
    /** One player. */
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>("player", NetworkDirection.PLAY_TO_CLIENT);
    /** Every player on the server. */
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>("all", NetworkDirection.PLAY_TO_CLIENT);
    /** The server (from the client). */
    public static final PacketDistributor<Void> SERVER = new PacketDistributor<>("server", NetworkDirection.PLAY_TO_SERVER);

    private final String name;
    private final NetworkDirection direction;

    private PacketDistributor(String name, NetworkDirection direction) {
        this.name = name;
        this.direction = direction;
    }

    public PacketTarget with(Supplier<T> input) {
        // The supplier is called here, when the target is made, whereas Forge calls it only when a
        // packet is sent to the target.
        return new PacketTarget(this, input.get());
    }

    public PacketTarget noArg() {
        return new PacketTarget(this, null);
    }

    public NetworkDirection getDirection() {
        return direction;
    }

    @Override
    public String toString() {
        return "PacketDistributor[" + name + "]";
    }

    /** A distributor with its argument (e.g. the player). */
    public static final class PacketTarget {
        private final PacketDistributor<?> distributor;
        private final Object argument;

        PacketTarget(PacketDistributor<?> distributor, Object argument) {
            this.distributor = distributor;
            this.argument = argument;
        }

        public PacketDistributor<?> getDistributor() {
            return distributor;
        }

        public Object getArgument() {
            return argument;
        }

        public NetworkDirection getDirection() {
            return distributor.direction;
        }
    }
}
