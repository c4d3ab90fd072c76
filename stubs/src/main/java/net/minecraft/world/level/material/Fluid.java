// Stand-in for Minecraft's Fluid: only what this mod calls.
package net.minecraft.world.level.material;

import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

public abstract class Fluid {
    protected final StateDefinition<Fluid, FluidState> f_76104_; // stateDefinition
    private FluidState defaultFluidState;

    protected Fluid() {
        StateDefinition.Builder<Fluid, FluidState> builder = new StateDefinition.Builder<>(this);
        this.m_7180_(builder);
        this.f_76104_ = builder.m_61101_(Fluid::m_76145_, FluidState::new);
        this.m_76142_(this.f_76104_.m_61090_());
    }

    protected void m_7180_(StateDefinition.Builder<Fluid, FluidState> builder) { // createFluidStateDefinition
    }

    protected final void m_76142_(FluidState state) { // registerDefaultState
        this.defaultFluidState = state;
    }

    public final FluidState m_76145_() { // defaultFluidState
        return this.defaultFluidState;
    }

    public StateDefinition<Fluid, FluidState> m_76144_() { // getStateDefinition
        return this.f_76104_;
    }

    public boolean m_6212_(Fluid fluid) { // isSame
        return fluid == this;
    }

    public boolean m_205067_(TagKey<Fluid> tag) { // is(tag)
        // The only fluid tag the stand-in knows is the water tag, which holds both water fluids.
        return FluidTags.f_13131_.equals(tag) && this.isWaterFamily();
    }

    /** True for still and flowing water; lets the tag check above answer without loaded tags. */
    protected boolean isWaterFamily() {
        return false;
    }

    public boolean m_7444_(FluidState state) { // isSource
        return false;
    }

    public int m_7430_(FluidState state) { // getAmount
        return 0;
    }

    public int m_6718_(LevelReader level) { // getTickDelay
        return 5;
    }

    /** The block that stands for this fluid state in the world. */
    protected abstract BlockState m_5804_(FluidState state); // createLegacyBlock

    protected boolean m_6759_() { // isEmpty
        return false;
    }
}
