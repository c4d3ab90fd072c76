// Stand-in for Minecraft's FluidState: only what this mod calls.
package net.minecraft.world.level.material;

import com.google.common.collect.ImmutableMap;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateHolder;
import net.minecraft.world.level.block.state.properties.Property;

public final class FluidState extends StateHolder<Fluid, FluidState> {
    public FluidState(Fluid owner, ImmutableMap<Property<?>, Comparable<?>> values) {
        super(owner, values);
    }

    public Fluid m_76152_() { // getType
        return this.f_61112_;
    }

    public boolean m_76170_() { // isSource
        return this.f_61112_.m_7444_(this);
    }

    public boolean m_76178_() { // isEmpty
        return this.f_61112_.m_6759_();
    }

    public int m_76186_() { // getAmount
        return this.f_61112_.m_7430_(this);
    }

    public BlockState m_76188_() { // createLegacyBlock
        return this.f_61112_.m_5804_(this);
    }

    /**
     * This answers only the water tag, through the stub Fluid; Minecraft checks the fluid's
     * registry holder against loaded tags.
     */
    public boolean m_205070_(TagKey<Fluid> tag) { // is(tag)
        return this.f_61112_.m_205067_(tag);
    }

    public boolean m_192917_(Fluid fluid) { // is(fluid)
        return this.f_61112_ == fluid;
    }
}
