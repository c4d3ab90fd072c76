// Stand-in for Minecraft's ServerPlayer: only what this mod calls.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSource;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerSynchronizer;
import net.minecraft.world.item.ItemStack;

/**
 * A player on the server: its connection records what is sent to it; advancements by id; as a
 * command source it records (and prints) every message it is sent.
 */
public class ServerPlayer extends Player implements CommandSource {
    public ServerGamePacketListenerImpl f_8906_; // connection
    public final MinecraftServer f_8924_; // server
    public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode(this); // gameMode
    private final PlayerAdvancements advancements;
    private final List<Component> received = new ArrayList<>();
    /**
     * What this player's client is told of its open menu: the client's open menu with the same
     * container id (the player of this process's client) gets the slot contents and data values.
     */
    private final ContainerSynchronizer containerSynchronizer = new ContainerSynchronizer() {
        @Override
        public void sendInitialData(AbstractContainerMenu menu, List<ItemStack> items, int[] data) {
            for (int i = 0; i < items.size(); i++) {
                this.sendSlotChange(menu, i, items.get(i));
            }
            for (int id = 0; id < data.length; id++) {
                this.sendDataChange(menu, id, data[id]);
            }
        }

        @Override
        public void sendSlotChange(AbstractContainerMenu menu, int slot, ItemStack stack) {
            AbstractContainerMenu client = clientMenu(menu);
            if (client != null) {
                client.setItem(slot, stack.m_41777_());
            }
        }

        @Override
        public void sendDataChange(AbstractContainerMenu menu, int id, int value) {
            AbstractContainerMenu client = clientMenu(menu);
            if (client != null) {
                client.m_7511_(id, value);
            }
        }
    };

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        this(server, level, name, BlockPos.f_121853_);
    }

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name, BlockPos pos) {
        super(level, pos, 0.0F, name);
        this.f_8924_ = server;
        this.advancements = new PlayerAdvancements(this);
        this.f_8906_ = new ServerGamePacketListenerImpl(server, this);
    }

    private static AbstractContainerMenu clientMenu(AbstractContainerMenu menu) {
        if (net.minecraftforge.fml.loading.FMLEnvironment.dist != net.minecraftforge.api.distmarker.Dist.CLIENT) {
            return null;
        }
        net.minecraft.client.player.LocalPlayer player = net.minecraft.client.Minecraft.m_91087_().f_91074_;
        return player != null && player.f_36096_.f_38840_ == menu.f_38840_ ? player.f_36096_ : null;
    }

    /** A menu just opened for this player starts telling its client what it holds. */
    public void initMenu(AbstractContainerMenu menu) {
        menu.setSynchronizer(this.containerSynchronizer);
    }

    /**
     * Ticks as a player, then the open menu sends its client what changed; a menu no longer valid
     * is closed, back to the inventory menu, and so is the client's: its screen closes.
     */
    @Override
    public void m_8119_() { // tick
        super.m_8119_();
        this.f_36096_.m_38946_();
        if (!this.f_36096_.m_6875_(this)) {
            if (clientMenu(this.f_36096_) != null) {
                net.minecraft.client.Minecraft client = net.minecraft.client.Minecraft.m_91087_();
                client.f_91074_.f_36096_ = client.f_91074_.f_36095_;
                client.m_91152_(null);
            }
            this.f_36096_.m_6877_(this);
            this.f_36096_ = this.f_36095_;
        }
    }

    public ServerLevel m_284548_() { // serverLevel
        return (ServerLevel) this.m_9236_();
    }

    public ServerLevel serverLevel() {
        return this.m_284548_();
    }

    public PlayerAdvancements m_8960_() { // getAdvancements
        return this.advancements;
    }

    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) { // teleportTo
        this.m_7678_(x, y, z, yRot, xRot);
    }

    @Override
    public void m_213846_(Component message) { // sendSystemMessage
        this.received.add(message);
        super.m_213846_(message);
    }

    @Override
    public void m_5661_(Component message, boolean actionBar) { // displayClientMessage
        this.received.add(message);
        super.m_5661_(message, actionBar);
    }

    /** Every message sent to this player so far, in order (stand-in helper). */
    public List<Component> receivedForStandIn() {
        return this.received;
    }
}
