// Stand-in for Minecraft's LeavesBlock: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * Leaves with distance, persistent and waterlogged states; unlike Minecraft's, nothing here
 * updates distance or makes them decay.
 */
public class LeavesBlock extends Block implements SimpleWaterloggedBlock {
    private static final IntegerProperty DISTANCE = BlockStateProperties.f_61414_;
    private static final BooleanProperty PERSISTENT = BlockStateProperties.f_61447_;
    private static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

    public LeavesBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.m_49966_().m_61124_(DISTANCE, 7).m_61124_(PERSISTENT, false).m_61124_(WATERLOGGED, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(DISTANCE, PERSISTENT, WATERLOGGED);
    }
}
