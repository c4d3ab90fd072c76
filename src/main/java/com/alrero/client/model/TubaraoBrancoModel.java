/*
 * Gives EntityTubaraoBranco a single fixed set of GeckoLib resources. Each frame it also tilts the
 * corpo bone to follow the entity's pitch. It uses the same arithmetic as TubaraoAzulModel: the
 * value from f_19860_ and m_146909_() at the partial tick, negated, scaled by 1.8, limited to ±75
 * degrees and then converted to radians.
 */
package com.alrero.client.model;

import com.alrero.common.entity.EntityTubaraoBranco;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class TubaraoBrancoModel extends GeoModel<EntityTubaraoBranco> {
    @Override
    public ResourceLocation getModelResource(EntityTubaraoBranco animatable) {
        return new ResourceLocation("alrero", "geo/tubarao_branco.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(EntityTubaraoBranco animatable) {
        return new ResourceLocation("alrero", "textures/entity/tubarao_branco.png");
    }

    @Override
    public ResourceLocation getAnimationResource(EntityTubaraoBranco animatable) {
        return new ResourceLocation("alrero", "animations/tubarao_branco.animation.json");
    }

    @Override
    public void setCustomAnimations(EntityTubaraoBranco animatable, long instanceId, AnimationState<EntityTubaraoBranco> animationState) {
        super.setCustomAnimations(animatable, instanceId, animationState);
        CoreGeoBone corpo = getAnimationProcessor().getBone("corpo");

        // If the geometry file has no corpo bone, the tilt is skipped rather than failing.
        if (corpo != null) {
            float partialTicks = animationState.getPartialTick();
            float interpolatedPitch = Mth.m_14179_(partialTicks, animatable.f_19860_, animatable.m_146909_());
            // For example, a pitch of -20 becomes 36 degrees, about 0.63 radians; any pitch beyond
            // about 41.7 in size reaches the 75 cap (75 / 1.8 ≈ 41.7).
            float amplifiedPitch = -interpolatedPitch * 1.8f;
            amplifiedPitch = Mth.m_14036_(amplifiedPitch, -75.0f, 75.0f);
            corpo.setRotX((float) Math.toRadians(amplifiedPitch));
        }
    }

}
