// Stand-in for Minecraft's LightBlock: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

/**
 * Unlike Minecraft's LightBlock, which changes its level when used with a light item and has no
 * collision shape, this stub adds only state, render shape and fluid.
 */
public class LightBlock extends Block implements SimpleWaterloggedBlock {
    public static final IntegerProperty f_153657_ = IntegerProperty.m_61631_("level", 0, 15); // LEVEL
    public static final BooleanProperty f_153658_ = BlockStateProperties.f_61362_; // WATERLOGGED

    public LightBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.m_49966_().m_61124_(f_153657_, 15).m_61124_(f_153658_, false));
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.INVISIBLE;
    }

    @Override
    public FluidState m_5888_(BlockState state) {
        return state.m_61143_(f_153658_) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_153657_, f_153658_);
    }
}
