/*
 * Restricts the vanilla water-avoiding random stroll to land. Both the start and continue checks
 * refuse while in water, asleep, or once landTicks reaches seekWaterThreshold, and defer to the
 * parent only otherwise.
 */
package com.alrero.common.entity;

import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;

public class SereiaLandStrollGoal extends WaterAvoidingRandomStrollGoal {
    private final EntitySereia sereia;

    public SereiaLandStrollGoal(EntitySereia sereia, double speed) {
        super(sereia, speed);
        this.sereia = sereia;
    }

    @Override
    public boolean m_8036_() {
        // Não passeia na água, dormindo ou quando já precisa voltar para a água
        if (this.sereia.m_20069_() || this.sereia.m_5803_()) return false;
        // The check uses >=, so reaching the threshold exactly already blocks strolling.
        if (this.sereia.landTicks >= this.sereia.seekWaterThreshold) return false;

        return super.m_8036_();
    }

    @Override
    public boolean m_8045_() {
        if (this.sereia.m_20069_()) return false;
        if (this.sereia.m_5803_()) return false;
        if (this.sereia.landTicks >= this.sereia.seekWaterThreshold) return false;

        return super.m_8045_();
    }
}
