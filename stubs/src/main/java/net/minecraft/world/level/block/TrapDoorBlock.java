// Stand-in for Minecraft's TrapDoorBlock: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/**
 * Minecraft's trapdoor also has a half property for top or bottom placement, which this stub's
 * state lacks.
 */
public class TrapDoorBlock extends HorizontalDirectionalBlock implements SimpleWaterloggedBlock {
    private static final BooleanProperty OPEN = BlockStateProperties.f_61446_;
    private static final BooleanProperty POWERED = BlockStateProperties.f_61448_;
    private static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
    private final BlockSetType type;

    public TrapDoorBlock(BlockBehaviour.Properties properties, BlockSetType type) {
        super(properties);
        this.type = type;
        this.m_49959_(this.m_49966_().m_61124_(f_54117_, Direction.NORTH).m_61124_(OPEN, false)
                .m_61124_(POWERED, false).m_61124_(WATERLOGGED, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54117_, OPEN, POWERED, WATERLOGGED);
    }
}
