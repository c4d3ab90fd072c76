// Stand-in for Minecraft's LiquidBlock: only what this mod calls.
package net.minecraft.world.level.block;

import java.util.function.Supplier;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.FluidState;

public class LiquidBlock extends Block {
    public static final IntegerProperty f_54688_ = IntegerProperty.m_61631_("level", 0, 15); // LEVEL
    private final Supplier<? extends FlowingFluid> supplier;

    public LiquidBlock(Supplier<? extends FlowingFluid> fluid, BlockBehaviour.Properties properties) { // Forge's constructor
        super(properties);
        this.supplier = fluid;
        this.m_49959_(this.m_49966_().m_61124_(f_54688_, 0));
    }

    public FlowingFluid getFluid() {
        return this.supplier.get();
    }

    @Override
    public FluidState m_5888_(BlockState state) {
        int level = state.m_61143_(f_54688_);
        FlowingFluid fluid = this.getFluid();
        // Level 0 is the source, 1..7 flow with less and less fluid, 8 and above fall.
        if (level == 0) {
            return fluid.m_76068_(false);
        }
        return level >= 8 ? fluid.m_75953_(8, true) : fluid.m_75953_(8 - level, false);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.INVISIBLE;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54688_);
    }
}
