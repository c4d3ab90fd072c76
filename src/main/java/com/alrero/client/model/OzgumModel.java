/*
 * Tells GeckoLib where the Ozgum entity's geometry, texture and animation live in the "alrero"
 * namespace. Each getter ignores the entity and returns the same path, so every Ozgum renders
 * alike regardless of its state.
 */
package com.alrero.client.model;

import com.alrero.common.entity.EntityOzgum;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class OzgumModel extends GeoModel<EntityOzgum> {

    @Override
    public ResourceLocation getModelResource(EntityOzgum animatable) {
        return new ResourceLocation("alrero", "geo/ozgum.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(EntityOzgum animatable) {
        return new ResourceLocation("alrero", "textures/entity/ozgum.png");
    }

    @Override
    public ResourceLocation getAnimationResource(EntityOzgum animatable) {
        return new ResourceLocation("alrero", "animations/ozgum.animation.json");
    }
}
