// Stand-in for Minecraft's BlockItem: only what this mod calls.
package net.minecraft.world.item;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block f_40563_; // block

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.f_40563_ = block;
    }

    public Block m_40614_() { // getBlock
        return this.f_40563_;
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        return this.m_40576_(new BlockPlaceContext(context));
    }

    public InteractionResult m_40576_(BlockPlaceContext context) { // place
        if (!context.m_7059_()) {
            return InteractionResult.FAIL;
        }
        BlockState state = this.m_5965_(context);
        if (state == null || !this.m_7429_(context, state)) {
            return InteractionResult.FAIL;
        }
        BlockPos pos = context.m_8083_();
        Level level = context.m_43725_();
        Player player = context.m_43723_();
        ItemStack stack = context.m_43722_();
        BlockState placed = level.m_8055_(pos);
        // Forge: EntityPlaceEvent for the placing entity; cancelled, the placement is undone.
        if (player != null && net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.level.BlockEvent.EntityPlaceEvent(
                level, pos, placed, level.m_8055_(pos.m_121945_(context.m_43719_().m_122424_())), player))) {
            level.m_7471_(pos, false);
            return InteractionResult.FAIL;
        }
        // Here Minecraft also copies the stack's block entity data, plays the block's place sound
        // and sends a game event. This stub only calls the block's placed-by hook.
        placed.m_60734_().m_6402_(level, pos, placed, player, stack);
        if (player == null || !player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
        return InteractionResult.m_19078_(level.m_5776_());
    }

    /** The block's state for the context, or null when that state can't survive there. */
    @Nullable
    protected BlockState m_5965_(BlockPlaceContext context) { // getPlacementState
        BlockState state = this.f_40563_.m_5573_(context);
        // Only survival is checked here. Minecraft also rejects a state whose collision shape
        // would overlap an entity.
        return state != null && state.m_60710_(context.m_43725_(), context.m_8083_()) ? state : null;
    }

    protected boolean m_7429_(BlockPlaceContext context, BlockState state) { // placeBlock
        return context.m_43725_().m_7731_(context.m_8083_(), state, 11);
    }

    @Override
    public String m_5524_() {
        return this.f_40563_.m_7705_();
    }
}
