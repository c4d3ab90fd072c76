/*
 * Supplies the GeckoLib geometry, texture and animation files for EntityTubaraoAzul, choosing one
 * of four textures from the entity's variant. After the base animation pass, setCustomAnimations
 * sets the X rotation of the tubarao bone from the entity's pitch, scaled and capped.
 */
package com.alrero.client.model;

import com.alrero.common.entity.EntityTubaraoAzul;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class TubaraoAzulModel extends GeoModel<EntityTubaraoAzul> {

    @Override
    public ResourceLocation getModelResource(EntityTubaraoAzul animatable) {
        return new ResourceLocation("alrero", "geo/tubarao_azul.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(EntityTubaraoAzul animatable) {
        int variant = animatable.getVariant();
        // Variants outside 1..4 fall back to 1; for example, 0 or 7 gives tubarao_azul1.png rather
        // than a texture name with no file behind it.
        if (variant < 1 || variant > 4) {
            variant = 1;
        }

        return new ResourceLocation("alrero",
                "textures/entity/tubarao_azul" + variant + ".png");
    }

    @Override
    public ResourceLocation getAnimationResource(EntityTubaraoAzul animatable) {
        return new ResourceLocation("alrero",
                "animations/tubarao_azul.animation.json");
    }

    @Override
    public void setCustomAnimations(EntityTubaraoAzul animatable, long instanceId, AnimationState<EntityTubaraoAzul> animationState) {
        // The base behaviour runs first, and setRotX below then overwrites whatever X rotation the
        // bone holds at this point.
        super.setCustomAnimations(animatable, instanceId, animationState);
        CoreGeoBone tubarao = getAnimationProcessor().getBone("tubarao");

        if (tubarao != null) {
            float partialTicks = animationState.getPartialTick();
            float interpolatedPitch = Mth.m_14179_(partialTicks, animatable.f_19860_, animatable.m_146909_());
            // The pitch is negated and scaled by 1.8: a pitch of 30 gives -54, and a pitch of 50
            // gives -90, which the limit on the next line caps at -75.
            float amplifiedPitch = -interpolatedPitch * 1.8f;
            amplifiedPitch = Mth.m_14036_(amplifiedPitch, -75.0f, 75.0f);
            tubarao.setRotX((float) Math.toRadians(amplifiedPitch));
        }
    }
}
