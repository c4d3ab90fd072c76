/*
 * Beneficial mob effect that sets just its category and RGB colour, adding no methods.
 */
package com.alrero.common.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class PazAquaticaEffect extends MobEffect {
    public PazAquaticaEffect() {
        super(MobEffectCategory.BENEFICIAL, 0x00A8FF);
    }
}
