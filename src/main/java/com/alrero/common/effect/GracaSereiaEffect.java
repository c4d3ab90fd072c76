/*
 * Beneficial mob effect with a fixed RGB colour and no behaviour beyond MobEffect's defaults.
 */
package com.alrero.common.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class GracaSereiaEffect extends MobEffect {
    public GracaSereiaEffect() {
        super(MobEffectCategory.BENEFICIAL, 0xFF69B4);
    }
}
