/*
 * Leaf block that keeps a DISTANCE value from 1 to 12 for how far it sits from the nearest block
 * that getOptionalDistanceAt rates at 0, counting steps through the 26 cells around each block.
 * updateDistance derives that value from the neighbours. m_213897_ stores the value when it
 * changes and passes the change on to neighbouring leaves of this class through
 * notificarVizinhos3x3x3. m_213898_ removes the block once the value reaches 12, unless PERSISTENT
 * is set. Neighbour changes and removal both feed this chain by handing blocks to m_186460_.
 */
package com.alrero.block;

import java.util.OptionalInt;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.ParticleUtils;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public class CoqueiroLeavesBlock extends Block implements SimpleWaterloggedBlock {
    /**
     * Highest DISTANCE value; the literal 12 used across the class matches it and means no support
     * was found.
     */
    public static final int MAX_DISTANCE = 12;
    /**
     * Stored values run from 1 to 12; a source reads as 0 only when seen as a neighbour, and
     * updateDistance adds one to it.
     */
    public static final IntegerProperty DISTANCE = IntegerProperty.m_61631_("distance", 1, 12);
    public static final BooleanProperty PERSISTENT = BlockStateProperties.f_61447_;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

    public CoqueiroLeavesBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The default state starts unsupported (12), not persistent and dry; m_5573_ and
        // updateDistance replace DISTANCE once real neighbours are known.
        this.m_49959_((BlockState) ((BlockState) ((BlockState) this.f_49792_.m_61090_()).m_61124_(DISTANCE, 12)).m_61124_(PERSISTENT, false).m_61124_(WATERLOGGED, false));
    }

    public int m_7753_(BlockState state, BlockGetter level, BlockPos pos) {
        return 1;
    }

    public boolean m_6724_(BlockState state) {
        // Mirrors the condition in m_213898_ exactly: only a non-persistent block at distance 12
        // answers true.
        return ((Integer)state.m_61143_(DISTANCE)).intValue() == 12 && !(Boolean) state.m_61143_(PERSISTENT);
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Blocks from m_5573_ always have PERSISTENT true, so they stay even with no support in
        // range.
        if (!(Boolean) state.m_61143_(PERSISTENT) && ((Integer)state.m_61143_(DISTANCE)).intValue() == 12) {
            m_49950_(state, level, pos);
            level.m_7471_(pos, false);
        }
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Only a change in DISTANCE is written back and spread; an unchanged value stops the chain
        // here, which keeps propagation finite.
        BlockState updatedState = updateDistance(state, level, pos);
        if (state.m_61143_(DISTANCE) != updatedState.m_61143_(DISTANCE)) {
            level.m_7731_(pos, updatedState, 3);
            // Neighbours are told after the write, so they read the new value when they recompute,
            // and a change ripples outward one block per step.
            notificarVizinhos3x3x3(level, pos);
        }
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction facing, BlockState facingState, LevelAccessor level, BlockPos currentPos, BlockPos facingPos) {
        if ((Boolean) state.m_61143_(WATERLOGGED)) {
            level.m_186469_(currentPos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(level));
        }
        // DISTANCE is not recomputed here; this only hands the block to m_186460_ and returns the
        // state unchanged, leaving the recompute to m_213897_.
        level.m_186460_(currentPos, this, 1);
        return state;
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMovedByPiston) {
        // Neighbours are notified only when the new state belongs to a different block; a state
        // change that keeps this block, such as a new DISTANCE, skips this.
        if (!state.m_60713_(newState.m_60734_())) {
            notificarVizinhos3x3x3(level, pos);
        }
        super.m_6810_(state, level, pos, newState, isMovedByPiston);
    }

    private static void notificarVizinhos3x3x3(Level level, BlockPos pos) {
        BlockPos.MutableBlockPos mut = new BlockPos.MutableBlockPos();
        for (int x = -1; x <= 1; x++) {
            for (int y = -1; y <= 1; y++) {
                for (int z = -1; z <= 1; z++) {
                    // The centre cell is skipped, leaving the 26 surrounding positions, edges and
                    // corners included.
                    if (x != 0 || y != 0 || z != 0) {
                        mut.m_122154_(pos, x, y, z);
                        BlockState vizinho = level.m_8055_(mut);
                        if (vizinho.m_60734_() instanceof CoqueiroLeavesBlock) {
                            // A separate position from m_7949_ is handed over instead of the
                            // cursor, which the loop keeps moving.
                            level.m_186460_(mut.m_7949_(), vizinho.m_60734_(), 1);
                        }
                    }
                }
            }
        }
    }

    private static BlockState updateDistance(BlockState state, LevelAccessor level, BlockPos pos) {
        // Starts at 12, the no-support value; neighbours reading 12 or more never lower it.
        int menorDistancia = 12;
        BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();

        label38:
        for(int x = -1; x <= 1; ++x) {
            for(int y = -1; y <= 1; ++y) {
                for(int z = -1; z <= 1; ++z) {
                    if (x != 0 || y != 0 || z != 0) {
                        mutablePos.m_122154_(pos, x, y, z);
                        BlockState vizinho = level.m_8055_(mutablePos);
                        int distVizinho = getDistanceAt(vizinho);
                        // Example: neighbours reading 0, 3 and 12 give min(12, 1, 4) = 1; a lone
                        // neighbour at 11 gives 12.
                        if (distVizinho < 12) {
                            menorDistancia = Math.min(menorDistancia, distVizinho + 1);
                        }
                        // 1 is the lowest possible result, so the remaining cells are not scanned.
                        if (menorDistancia == 1) {
                            break label38;
                        }
                    }
                }
            }
        }
        return (BlockState)state.m_61124_(DISTANCE, menorDistancia);
    }

    private static int getDistanceAt(BlockState neighborState) {
        // Blocks with no distance reading count as 12, meaning no support.
        return getOptionalDistanceAt(neighborState).orElse(12);
    }

    public static OptionalInt getOptionalDistanceAt(BlockState state) {
        // This check runs first, so a block in BlockTags.f_13106_ is a source at 0 even if it also
        // carries DISTANCE.
        if (state.m_204336_(BlockTags.f_13106_)) {
            return OptionalInt.of(0);
        } else if (state.m_61138_(DISTANCE)) {
            return OptionalInt.of(((Integer)state.m_61143_(DISTANCE)).intValue());
        } else {
            // Blocks outside this class that carry BlockStateProperties.f_61414_ also supply a
            // value, so they can pass distance along; anything else is empty.
            return state.m_61138_(BlockStateProperties.f_61414_) ? OptionalInt.of(((Integer)state.m_61143_(BlockStateProperties.f_61414_)).intValue()) : OptionalInt.empty();
        }
    }

    @Override
    public FluidState m_5888_(BlockState state) {
        return (Boolean)state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
    }

    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // Runs only when m_46758_ holds for the position above, and then only one time in 15,
        // since m_188503_(15) returns 0 to 14.
        if (level.m_46758_(pos.m_7494_()) && random.m_188503_(15) == 1) {
            BlockPos blockpos = pos.m_7495_();
            BlockState blockstate = level.m_8055_(blockpos);
            // The particle is skipped when the block below passes both checks on its upward face.
            if (!blockstate.m_60815_() || !blockstate.m_60783_(level, blockpos, Direction.UP)) {
                ParticleUtils.m_272037_(level, pos, random, ParticleTypes.f_123803_);
            }
        }
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(new Property[]{DISTANCE, PERSISTENT, WATERLOGGED});
    }

    public BlockState m_5573_(BlockPlaceContext context) {
        FluidState fluidstate = context.m_43725_().m_6425_(context.m_8083_());
        // Placed blocks are always PERSISTENT, and they start waterlogged only when the fluid at
        // that spot is Fluids.f_76193_, the same fluid that m_5888_ reports.
        BlockState blockstate = (BlockState)((BlockState)this.m_49966_().m_61124_(PERSISTENT, true)).m_61124_(WATERLOGGED, fluidstate.m_76152_() == Fluids.f_76193_);
        // DISTANCE is computed at once from the current neighbours instead of waiting for a tick.
        return updateDistance(blockstate, context.m_43725_(), context.m_8083_());
    }
}
