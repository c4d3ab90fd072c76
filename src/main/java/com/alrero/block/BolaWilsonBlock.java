package com.alrero.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * The volleyball with a painted face. Placed, it sits on the ground facing the player; the same
 * item is also worn on the head (BolaWilsonItem).
 */
public class BolaWilsonBlock extends Block {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    /**
     * A ball 8 pixels across, centred on x and z, resting on the floor.
     */
    protected static final VoxelShape SHAPE = Block.m_49796_(4.0D, 0.0D, 4.0D, 12.0D, 8.0D, 12.0D);

    public BolaWilsonBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The default state faces NORTH until placement sets FACING.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // The face looks back at whoever places the ball.
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }
}
