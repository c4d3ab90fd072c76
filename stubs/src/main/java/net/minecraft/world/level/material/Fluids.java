// Stand-in for Minecraft's Fluids: only what this mod calls.
package net.minecraft.world.level.material;

import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

public class Fluids {
    /**
     * Minecraft registers each fluid in its built-in registry; here they are plain objects.
     */
    public static final Fluid f_76191_ = new EmptyFluid(); // EMPTY
    public static final FlowingFluid f_76193_ = new Still(true); // WATER
    private static final FlowingFluid FLOWING_WATER = new Flowing(true);
    public static final FlowingFluid f_76195_ = new Still(false); // LAVA
    private static final FlowingFluid FLOWING_LAVA = new Flowing(false);

    private static final class EmptyFluid extends Fluid {
        @Override
        protected boolean m_6759_() {
            return true;
        }

        @Override
        protected BlockState m_5804_(FluidState state) {
            return Blocks.f_50016_.m_49966_();
        }
    }

    /** Water or lava; the still and flowing forms below differ only in the level property. */
    private abstract static class VanillaFluid extends FlowingFluid {
        private final boolean water;

        VanillaFluid(boolean water) {
            this.water = water;
        }

        @Override
        public Fluid m_5615_() {
            return this.water ? f_76193_ : f_76195_;
        }

        @Override
        public Fluid m_5613_() {
            return this.water ? FLOWING_WATER : FLOWING_LAVA;
        }

        @Override
        protected boolean isWaterFamily() {
            return this.water;
        }

        @Override
        public int m_6718_(LevelReader level) {
            // Lava is always 30 here; Minecraft gives lava 10 in an ultrawarm dimension.
            return this.water ? 5 : 30;
        }

        @Override
        protected BlockState m_5804_(FluidState state) {
            return (this.water ? Blocks.f_49990_ : Blocks.f_49991_).m_49966_().m_61124_(LiquidBlock.f_54688_, m_76092_(state));
        }
    }

    private static final class Still extends VanillaFluid {
        Still(boolean water) {
            super(water);
        }

        @Override
        public boolean m_7444_(FluidState state) {
            return true;
        }
    }

    private static final class Flowing extends VanillaFluid {
        Flowing(boolean water) {
            super(water);
            this.m_76142_(this.m_76145_().m_61124_(f_75948_, 8));
        }

        @Override
        protected void m_7180_(StateDefinition.Builder<Fluid, FluidState> builder) {
            super.m_7180_(builder);
            builder.m_61104_(f_75948_);
        }
    }
}
