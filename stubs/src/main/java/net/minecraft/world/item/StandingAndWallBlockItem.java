// Stand-in for Minecraft's StandingAndWallBlockItem: only what this mod calls.
package net.minecraft.world.item;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class StandingAndWallBlockItem extends BlockItem {
    protected final Block f_43246_; // wallBlock
    private final Direction f_244544_; // attachmentDirection

    public StandingAndWallBlockItem(Block block, Block wallBlock, Item.Properties properties, Direction attachmentDirection) {
        super(block, properties);
        this.f_43246_ = wallBlock;
        this.f_244544_ = attachmentDirection;
    }

    /**
     * Tries the directions the player looks, nearest first, skipping the one opposite the
     * attachment: the attachment direction asks the standing block, any other the wall block;
     * the first state that can survive there is placed.
     */
    @Override
    @Nullable
    protected BlockState m_5965_(BlockPlaceContext context) { // getPlacementState
        BlockState wallState = this.f_43246_.m_5573_(context);
        for (Direction direction : context.m_6232_()) {
            if (direction == this.f_244544_.m_122424_()) {
                continue;
            }
            BlockState state = direction == this.f_244544_ ? this.m_40614_().m_5573_(context) : wallState;
            if (state != null && state.m_60710_(context.m_43725_(), context.m_8083_())) {
                return state;
            }
        }
        return null;
    }
}
