/*
 * Defines a column plant block that can only stand on another block of its own type or on a block
 * in either of two block tags. It keeps a boolean LEAVES flag that placement and vertical
 * neighbour updates set when the block has this block below and not above, so only the top of a
 * stack of two or more carries it. A block that loses its support is broken on a tick scheduled
 * for the next game tick. Random ticks add a new flagged top block until the stack is six tall.
 */
package com.alrero.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockBambuTropical extends Block {
    /**
     * Block-state flag, false in the default state, set by the placement, update and growth
     * methods below.
     */
    public static final BooleanProperty LEAVES = BooleanProperty.m_61465_("leaves");

    // Hitbox do bambu tropical
    protected static final VoxelShape SHAPE = Block.m_49796_(2.0D, 0.0D, 2.0D, 14.0D, 16.0D, 14.0D);

    public BlockBambuTropical(BlockBehaviour.Properties properties) {
        super(properties);
        // Registers LEAVES false as the default, so placement and growth, which start from the
        // default state, begin without the flag.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(LEAVES, false));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        // Survival looks only at the block directly below, so a stack stays up as long as every
        // block rests on another block of this type and the bottom one rests on a tagged block.
        BlockState blockBelow = level.m_8055_(pos.m_7495_());
        return blockBelow.m_60713_(this) ||
               blockBelow.m_204336_(BlockTags.f_144274_) ||
               blockBelow.m_204336_(BlockTags.f_13029_);
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        // An unsupported block is not removed here but on a tick one game tick later, where
        // survival is checked again. Breaking the bottom block therefore brings the stack down one
        // block per tick as each block above repeats this check.
        if (!state.m_60710_(level, pos)) {
            level.m_186460_(pos, this, 1);
        }

        // Only vertical changes can alter the flag. For example, when a block grows on top, the
        // old top now has this block above, so it returns with LEAVES false.
        if (direction == Direction.UP || direction == Direction.DOWN) {
            BlockState currentBelow = level.m_8055_(pos.m_7495_());
            BlockState currentAbove = level.m_8055_(pos.m_7494_());
            boolean shouldHaveLeaves = currentBelow.m_60713_(this) && !currentAbove.m_60713_(this);
            return state.m_61124_(LEAVES, shouldHaveLeaves);
        }

        return super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Re-checks survival because support may have come back since the tick was scheduled;
        // passing true drops the block's items.
        if (!state.m_60710_(level, pos)) {
            level.m_46961_(pos, true);
        }
    }

    @Override
    public float m_7749_(BlockState state, BlockGetter world, BlockPos pos) {
        // Full shade brightness, so neighbouring blocks do not darken this one with ambient
        // occlusion.
        return 1.0F;
    }

    @Override
    public boolean m_7420_(BlockState state, BlockGetter world, BlockPos pos) {
        // Lets skylight pass down through the block.
        return true;
    }

    @Override
    protected void m_7926_(net.minecraft.world.level.block.state.StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(LEAVES);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockPos pos = context.m_8083_();
        BlockState levelBelow = context.m_43725_().m_8055_(pos.m_7495_());
        BlockState levelAbove = context.m_43725_().m_8055_(pos.m_7494_());
        boolean shouldHaveLeaves = levelBelow.m_60713_(this) && !levelAbove.m_60713_(this);
        
        return this.m_49966_().m_61124_(LEAVES, shouldHaveLeaves);
    }

    @Override
    public boolean m_6724_(BlockState state) {
        return true;
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Growth needs an empty cell above. altura starts at 1 for this block and counts the
        // unbroken run of this block below, so two below gives 3. Because the test is below 6, a
        // stack of five still grows, giving at most six blocks. Each eligible random tick has a 1
        // in 4 chance.
        if (level.m_46859_(pos.m_7494_())) {
            int altura = 1;
            while (level.m_8055_(pos.m_6625_(altura)).m_60713_(this)) {
                altura++;
            }

            if (altura < 6) {
                int n = random.m_188503_(4); 

                if (n == 0) {
                    // The new top is placed already flagged because it has this block below and
                    // nothing above; the neighbour update from this placement clears the flag on
                    // the old top.
                    level.m_46597_(pos.m_7494_(), this.m_49966_().m_61124_(LEAVES, true));
                } 
            }
        }
    }

    @Override
    public boolean m_7357_(BlockState state, BlockGetter level, BlockPos pos, PathComputationType type) {
        // Returning false makes every kind of path computation treat the cell as impassable.
        return false;
    }
}
