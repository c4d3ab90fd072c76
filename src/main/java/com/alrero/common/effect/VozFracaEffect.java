/*
 * Harmful mob effect that sets only its category and RGB colour, overriding nothing.
 */
package com.alrero.common.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class VozFracaEffect extends MobEffect {
    public VozFracaEffect() {
        super(MobEffectCategory.HARMFUL, 0x1A4D3E);
    }
}
