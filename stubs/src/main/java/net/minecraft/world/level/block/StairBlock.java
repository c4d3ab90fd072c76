// Stand-in for Minecraft's StairBlock: only what this mod calls.
package net.minecraft.world.level.block;

import java.util.function.Supplier;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

/**
 * Minecraft's StairBlock also defines half and shape properties and uses the supplied state for
 * its behaviour; here the state has only facing and waterlogged, and the supplier is only stored.
 */
public class StairBlock extends Block implements SimpleWaterloggedBlock {
    private static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    private static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
    private final Supplier<BlockState> stateSupplier;

    public StairBlock(Supplier<BlockState> state, BlockBehaviour.Properties properties) { // Forge's constructor
        super(properties);
        this.stateSupplier = state;
        this.m_49959_(this.m_49966_().m_61124_(FACING, Direction.NORTH).m_61124_(WATERLOGGED, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, WATERLOGGED);
    }
}
