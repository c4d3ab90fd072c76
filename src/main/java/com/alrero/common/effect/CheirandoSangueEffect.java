/*
 * A neutral effect that, every 10 ticks of its duration and only when the level's f_46443_ is
 * false, reapplies a 25-tick, amplifier-0 MobEffects.f_19619_ to its own holder, with all three
 * flags false.
 */
package com.alrero.common.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

public class CheirandoSangueEffect extends MobEffect {

    public CheirandoSangueEffect() {
        super(MobEffectCategory.NEUTRAL, 0x8A0303);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        if (!entity.m_9236_().f_46443_) {
            // Twenty-five ticks covers the 10-tick pulse with room to spare, so the granted effect
            // holds while this one lasts and fades within 25 ticks after it ends.
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 25, 0, false, false, false));
        }
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return duration % 10 == 0;
    }
}
