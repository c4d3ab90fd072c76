/*
 * Block backed by a TubaraoBrancoMolduraBlockEntity, facing one of four horizontal directions,
 * with a POWERED flag that tracks the signal m_276867_ reads at its position. A click toggles the
 * entity's mouth through alternarBoca. A change in signal, caught in m_6861_, updates POWERED and
 * sets the mouth open or shut through setAberto, so both controls act on the same entity state.
 * Drawing is left to the block entity (ENTITYBLOCK_ANIMATED), and the outline reaches 7 units past
 * the cell on the FACING side.
 */
package com.alrero.block;

import com.alrero.common.entity.TubaraoBrancoMolduraBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class TubaraoBrancoMolduraBlock extends BaseEntityBlock {

    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final BooleanProperty POWERED = BlockStateProperties.f_61448_;

    /**
     * Each shape is a full cube stretched 7 units out of the cell on the FACING side; NORTH spans
     * z from -7 to 16, 23 units deep.
     */
    protected static final VoxelShape SHAPE_NORTH = Block.m_49796_(0.0D, 0.0D, -7.0D, 16.0D, 16.0D, 16.0D);
    protected static final VoxelShape SHAPE_SOUTH = Block.m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 23.0D);
    protected static final VoxelShape SHAPE_WEST = Block.m_49796_(-7.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D);
    protected static final VoxelShape SHAPE_EAST = Block.m_49796_(0.0D, 0.0D, 0.0D, 23.0D, 16.0D, 16.0D);

    public TubaraoBrancoMolduraBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_((BlockState)(this.f_49792_.m_61090_()).m_61124_(FACING, Direction.NORTH).m_61124_(POWERED, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(new Property[]{FACING, POWERED});
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // POWERED starts from the current signal, so m_6861_ sees no difference until the signal
        // actually changes.
        boolean hasSignal = context.m_43725_().m_276867_(context.m_8083_());
        // Facing is opposite to m_8125_, so the outline extends toward that side.
        return (BlockState)((BlockState)this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_())).m_61124_(POWERED, hasSignal);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        switch ((Direction)state.m_61143_(FACING)) {
            case SOUTH: return SHAPE_SOUTH;
            case WEST: return SHAPE_WEST;
            case EAST: return SHAPE_EAST;
            case NORTH:
            // Any other value falls back to the NORTH shape.
            default: return SHAPE_NORTH;
        }
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Alterna a boca ao clicar
        if (!level.f_46443_) {
            BlockEntity blockEntity = level.m_7702_(pos);
            // The block entity is looked up on each click; if it is missing or of another type,
            // the click changes nothing but still returns the m_19078_ result.
            if (blockEntity instanceof TubaraoBrancoMolduraBlockEntity moldura) {
                moldura.alternarBoca();
            }
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        // Abre ou fecha a boca conforme o sinal de redstone
        if (!level.f_46443_) {
            boolean hasSignal = level.m_276867_(pos);
            boolean isPowered = state.m_61143_(POWERED);
            // Only a change in signal does anything, so repeated neighbour updates under a steady
            // signal neither rewrite the state nor reset a mouth toggled by clicking.
            if (hasSignal != isPowered) {
                // POWERED is written first, then the mouth is forced to match the signal,
                // overriding any earlier toggle.
                level.m_7731_(pos, state.m_61124_(POWERED, hasSignal), 3);
                BlockEntity blockEntity = level.m_7702_(pos);
                if (blockEntity instanceof TubaraoBrancoMolduraBlockEntity moldura) {
                    moldura.setAberto(hasSignal);
                }
            }
        }
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Each placed block gets its own new entity for this position and state.
        return new TubaraoBrancoMolduraBlockEntity(pos, state);
    }
}
