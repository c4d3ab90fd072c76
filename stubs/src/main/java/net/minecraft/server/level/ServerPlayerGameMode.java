// Stand-in for Minecraft's ServerPlayerGameMode: only what this mod calls.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

/** What the server does when its player right-clicks with an item, in the air or on a block. */
public class ServerPlayerGameMode {
    protected final ServerPlayer f_9245_; // player

    public ServerPlayerGameMode(ServerPlayer player) {
        this.f_9245_ = player;
    }

    /** Right-click in the air: RightClickItem, then the item's use; the hand gets the returned stack. */
    public InteractionResult m_6261_(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand) { // useItem
        if (player.m_36335_().m_41519_(stack.m_41720_())) {
            return InteractionResult.PASS;
        }
        PlayerInteractEvent.RightClickItem event = new PlayerInteractEvent.RightClickItem(player, hand);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return event.getCancellationResult();
        }
        int count = stack.m_41613_();
        InteractionResultHolder<ItemStack> holder = stack.m_41682_(level, player, hand);
        ItemStack result = holder.m_19095_();
        if (result == stack && result.m_41613_() == count && !player.m_6117_()) {
            return holder.m_19089_();
        }
        if (holder.m_19089_() == InteractionResult.FAIL && !player.m_6117_()) {
            return holder.m_19089_();
        }
        if (stack != result) {
            player.m_21008_(hand, result);
        }
        if (result.m_41619_()) {
            player.m_21008_(hand, ItemStack.f_41583_);
        }
        return holder.m_19089_();
    }

    /** Right-click on a block: RightClickBlock, the block's use (unless sneaking with items), then the item's useOn. */
    public InteractionResult m_7179_(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) { // useItemOn
        BlockPos pos = hit.m_82425_();
        BlockState state = level.m_8055_(pos);
        PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(player, hand, pos, hit);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return event.getCancellationResult();
        }
        boolean holding = !player.m_21205_().m_41619_() || !player.m_21206_().m_41619_();
        if (!(player.m_36341_() && holding)) {
            InteractionResult used = state.m_60664_(level, player, hand, hit);
            if (used.m_19077_()) {
                return used;
            }
        }
        if (stack.m_41619_() || player.m_36335_().m_41519_(stack.m_41720_())) {
            return InteractionResult.PASS;
        }
        return stack.m_41661_(new UseOnContext(player, hand, hit));
    }

    /**
     * The player starts or finishes breaking a block. Starting posts LeftClickBlock (cancelled,
     * nothing happens), then the block's attack; a creative player breaks it at once.
     */
    public void m_214168_(BlockPos pos, ServerboundPlayerActionPacket.Action action, Direction face, int maxBuildHeight, int sequence) { // handleBlockBreakAction
        if (action == ServerboundPlayerActionPacket.Action.START_DESTROY_BLOCK) {
            if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(this.f_9245_, pos, face))) {
                return;
            }
            Level level = this.f_9245_.m_9236_();
            level.m_8055_(pos).m_60686_(level, pos, this.f_9245_);
            if (this.f_9245_.m_7500_()) {
                this.m_9280_(pos);
            }
        } else if (action == ServerboundPlayerActionPacket.Action.STOP_DESTROY_BLOCK) {
            this.m_9280_(pos);
        }
    }

    /**
     * The player breaks a block: BreakEvent (cancelled, nothing happens), the block's
     * playerWillDestroy, the block is removed, then unless creative the block's playerDestroy
     * (which drops its resources) with the block entity it had and a copy of the tool in hand.
     */
    public boolean m_9280_(BlockPos pos) { // destroyBlock
        Level level = this.f_9245_.m_9236_();
        BlockState state = level.m_8055_(pos);
        if (MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.level.BlockEvent.BreakEvent(level, pos, state, this.f_9245_))) {
            return false;
        }
        net.minecraft.world.level.block.entity.BlockEntity blockEntity = level.m_7702_(pos);
        state.m_60734_().m_5707_(level, pos, state, this.f_9245_);
        boolean removed = level.m_7731_(pos, net.minecraft.world.level.block.Blocks.f_50016_.m_49966_(), 3);
        if (removed && !this.f_9245_.m_7500_()) {
            state.m_60734_().m_6240_(level, this.f_9245_, pos, state, blockEntity, this.f_9245_.m_21205_().m_41777_());
        }
        return removed;
    }
}
