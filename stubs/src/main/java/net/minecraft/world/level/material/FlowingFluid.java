// Stand-in for Minecraft's FlowingFluid: only what this mod calls.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public abstract class FlowingFluid extends Fluid {
    public static final BooleanProperty f_75947_ = BooleanProperty.m_61465_("falling"); // FALLING
    public static final IntegerProperty f_75948_ = IntegerProperty.m_61631_("level", 1, 8); // LEVEL

    protected FlowingFluid() {
        super();
        this.m_76142_(this.m_76145_().m_61124_(f_75947_, false));
    }

    @Override
    protected void m_7180_(StateDefinition.Builder<Fluid, FluidState> builder) {
        builder.m_61104_(f_75947_);
    }

    /** The still form of this fluid; the game's subclasses supply it. */
    public Fluid m_5615_() { // getSource
        return this;
    }

    /** The flowing form of this fluid; the game's subclasses supply it. */
    public Fluid m_5613_() { // getFlowing
        return this;
    }

    public FluidState m_76068_(boolean falling) { // getSource
        return this.m_5615_().m_76145_().m_61124_(f_75947_, falling);
    }

    public FluidState m_75953_(int level, boolean falling) { // getFlowing
        FluidState state = this.m_5613_().m_76145_();
        if (state.m_61138_(f_75948_)) {
            state = state.m_61124_(f_75948_, level);
        }
        return state.m_61124_(f_75947_, falling);
    }

    /** The LiquidBlock level of a state: 0 for a source, 1..7 as it thins out, plus 8 when falling. */
    protected static int m_76092_(FluidState state) { // getLegacyLevel
        return state.m_76170_() ? 0 : 8 - Math.min(state.m_76186_(), 8) + (state.m_61143_(f_75947_) ? 8 : 0);
    }

    @Override
    public int m_7430_(FluidState state) {
        return this.m_7444_(state) ? 8 : (state.m_61138_(f_75948_) ? state.m_61143_(f_75948_) : 8);
    }

    @Override
    public boolean m_6212_(Fluid fluid) {
        return fluid == this.m_5615_() || fluid == this.m_5613_();
    }
}
