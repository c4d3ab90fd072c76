/*
 * Drives the giant squid's GeckoLib model with fixed geometry, texture and animation paths in the
 * "alrero" namespace, plus a per-frame step that tilts a set of bones to match the squid's pitch.
 * That step runs after the base class's custom-animation hook. It derives one X rotation from the
 * entity's pitch and writes it onto each listed bone that the geometry actually contains, so
 * listed names with no matching bone are skipped.
 */
package com.alrero.client.model;

import com.alrero.common.entity.EntityLulaGigante;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class ModelLulaGigante extends GeoModel<EntityLulaGigante> {
    @Override
    public ResourceLocation getModelResource(EntityLulaGigante animatable) {
        return new ResourceLocation("alrero", "geo/lula_gigante.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(EntityLulaGigante animatable) {
        return new ResourceLocation("alrero", "textures/entity/lula_gigante.png");
    }

    @Override
    public ResourceLocation getAnimationResource(EntityLulaGigante animatable) {
        return new ResourceLocation("alrero", "animations/lulagigante.animation.json");
    }

    @Override
    public void setCustomAnimations(EntityLulaGigante animatable, long instanceId, AnimationState<EntityLulaGigante> animationState) {
        super.setCustomAnimations(animatable, instanceId, animationState);

        // Ossos que seguem a inclinação da lula
        String[] ossosPrincipais = {"corpo", "cabeca", "pescoco", "palpebras", "bracos", "tentaculos", "nadadeiras"};

        float partialTicks = animationState.getPartialTick();
        float interpolatedPitch = Mth.m_14179_(partialTicks, animatable.f_19860_, animatable.m_146909_());

        // Multiplicador
        float amplifiedPitch = interpolatedPitch * 1.5F;

        // Limita a inclinação a ±60 graus
        amplifiedPitch = Mth.m_14036_(amplifiedPitch, -60F, 60F);

        // Worked example: a pitch of 30 becomes 45 and passes the limit, giving about 0.785
        // radians. A pitch of 50 becomes 75 and is cut to 60, about 1.047 radians, so any pitch
        // beyond ±40 before scaling ends at the limit.
        float rotX = (float) Math.toRadians(amplifiedPitch);

        for(String ossoName : ossosPrincipais) {
            CoreGeoBone osso = this.getAnimationProcessor().getBone(ossoName);
            if (osso != null) {
                // Sobrescreve a rotação em vez de somar
                osso.setRotX(rotX);
            }
        }
    }
}
