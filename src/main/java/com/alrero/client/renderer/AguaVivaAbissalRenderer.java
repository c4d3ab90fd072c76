/*
 * Renders EntityAguaVivaAbissal through GeckoLib with AguaVivaAbissalModel, and switches between
 * three textures according to the entity's current state.
 */
package com.alrero.client.renderer;

import com.alrero.client.model.AguaVivaAbissalModel;
import com.alrero.common.entity.EntityAguaVivaAbissal;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class AguaVivaAbissalRenderer extends GeoEntityRenderer<EntityAguaVivaAbissal> {
    public AguaVivaAbissalRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new AguaVivaAbissalModel());
        // f_114477_ is set to 0.5 once here, and nothing else in this renderer changes it.
        this.f_114477_ = 0.5F;
    }

    @Override
    public ResourceLocation m_5478_(EntityAguaVivaAbissal animatable) {
        // The checks run in priority order, so the m_21224_ texture wins over the attacking one.
        // An entity for which both are true shows agua_viva_morrendo. A new ResourceLocation is
        // built on every call.
        if (animatable.m_21224_()) {
            return new ResourceLocation("alrero", "textures/entity/agua_viva_morrendo.png");
        }
        if (animatable.isAttacking()) {
            return new ResourceLocation("alrero", "textures/entity/agua_viva_ataque.png");
        }
        return new ResourceLocation("alrero", "textures/entity/agua_viva_abissal.png");
    }
}
