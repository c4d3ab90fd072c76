package com.alrero.client.model;

import com.alrero.common.entity.EntityCaranguejo;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Every crab uses the same model, texture and animation regardless of its state. All paths are
 * relative to the alrero namespace.
 */
public class CaranguejoModel extends GeoModel<EntityCaranguejo> {

    @Override
    public ResourceLocation getModelResource(EntityCaranguejo animatable) {
        // Arquivo .geo.json do caranguejo.
        return new ResourceLocation("alrero", "geo/caranguejo.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(EntityCaranguejo animatable) {
        // Textura .png do caranguejo.
        return new ResourceLocation("alrero", "textures/entity/caranguejo.png");
    }

    @Override
    public ResourceLocation getAnimationResource(EntityCaranguejo animatable) {
        // Arquivo .animation.json do caranguejo.
        return new ResourceLocation("alrero", "animations/caranguejo.animation.json");
    }
}
