/*
 * Maps EntitySardinha to one fixed geometry, texture and animation file in the alrero namespace.
 * Each getter ignores its argument, so every instance uses the same resources, and the class
 * overrides nothing beyond these three getters.
 */
package com.alrero.client.model;

import com.alrero.common.entity.EntitySardinha;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class SardinhaModel extends GeoModel<EntitySardinha> {
    @Override
    public ResourceLocation getModelResource(EntitySardinha animatable) {
        return new ResourceLocation("alrero", "geo/sardinha.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(EntitySardinha animatable) {
        return new ResourceLocation("alrero", "textures/entity/sardinha.png");
    }

    @Override
    public ResourceLocation getAnimationResource(EntitySardinha animatable) {
        return new ResourceLocation("alrero", "animations/sardinha.animation.json");
    }
}
