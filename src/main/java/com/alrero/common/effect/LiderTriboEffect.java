/*
 * Beneficial mob effect defined only by its category and RGB colour; it overrides nothing.
 */
package com.alrero.common.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class LiderTriboEffect extends MobEffect {
    public LiderTriboEffect() {
        super(MobEffectCategory.BENEFICIAL, 0x8B0000);
    }
}
