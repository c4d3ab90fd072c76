// Stand-in for Minecraft's CampfireBlock: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/**
 * Campfire block with lit, waterlogged and facing states; Minecraft's campfire also has a
 * signal_fire property, which this stub leaves out.
 */
public class CampfireBlock extends BaseEntityBlock {
    private static final BooleanProperty LIT = BlockStateProperties.f_61443_;
    private static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

    public CampfireBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.m_49966_().m_61124_(HorizontalDirectionalBlock.f_54117_, Direction.NORTH).m_61124_(LIT, true).m_61124_(WATERLOGGED, false));
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // The campfire's cooking block entity is not part of the stand-in.
        return null;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(LIT, WATERLOGGED, HorizontalDirectionalBlock.f_54117_);
    }
}
