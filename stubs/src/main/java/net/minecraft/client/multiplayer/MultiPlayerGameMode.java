// Stand-in for Minecraft's MultiPlayerGameMode: only what this mod calls.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The client's game mode. An attack reaches the server of this process as the attack packet does.
 */
public class MultiPlayerGameMode {
    private boolean survival = true;

    public boolean m_105205_() { // canHurtPlayer
        return this.survival;
    }

    public void setCanHurtPlayer(boolean survival) {
        this.survival = survival;
    }

    /** The attack packet: on the server, the player this client plays as attacks the entity with the target's id. */
    public void m_105223_(Player player, Entity target) { // attack
        ServerPlayer sender = SimpleChannel.localPlayer.get();
        Entity onServer = sender != null ? sender.m_284548_().m_6815_(target.m_19879_()) : null;
        if (onServer != null) {
            sender.m_5706_(onServer);
        }
    }

    /**
     * Right-click in the air on this client: with an empty hand only RightClickEmpty (the host's
     * ForgeHooks.onEmptyClick); otherwise RightClickItem, then the item's use in the client's level.
     */
    public InteractionResult m_233721_(Player player, InteractionHand hand) { // useItem
        if (player.m_21120_(hand).m_41619_()) {
            MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickEmpty(player, hand));
            return InteractionResult.PASS;
        }
        PlayerInteractEvent.RightClickItem event = new PlayerInteractEvent.RightClickItem(player, hand);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return event.getCancellationResult();
        }
        ItemStack stack = player.m_21120_(hand);
        InteractionResultHolder<ItemStack> holder = stack.m_41682_(player.m_9236_(), player, hand);
        if (holder.m_19095_() != stack) {
            player.m_21008_(hand, holder.m_19095_());
        }
        return holder.m_19089_();
    }
}
