/*
 * A beneficial effect with colour 0x1A365D that hands two attribute modifiers to m_19472_: a flat
 * +1.0 on Attributes.f_22278_, and a MULTIPLY_BASE of 1.0 on Forge's swim speed.
 */
package com.alrero.common.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.common.ForgeMod;

public class AbracoLulaEffect extends MobEffect {

    public AbracoLulaEffect() {
        super(MobEffectCategory.BENEFICIAL, 0x1A365D);

        this.m_19472_(Attributes.f_22278_, "8a7b6c5d-4e3f-2a1b-0c9d-8e7f6a5b4c3d", 1.0, AttributeModifier.Operation.ADDITION);
        // With MULTIPLY_BASE, an amount of 1.0 adds the base value once more, so a base swim speed
        // of 1.0 becomes 2.0 before any other multipliers.
        this.m_19472_((Attribute) ForgeMod.SWIM_SPEED.get(), "3b2a1a45-6c7d-4e8f-9a0b-1c2d3e4f5a6b", 1.0, AttributeModifier.Operation.MULTIPLY_BASE);
    }
}
