/*
 * Supplies fixed GeckoLib resource paths for the BauSubmersoBlockEntity, ignoring the entity's
 * state, and matches the files used by BauSubmersoItemModel.
 */
package com.alrero.client.model;

import com.alrero.block.BauSubmersoBlockEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class BauSubmersoModel extends GeoModel<BauSubmersoBlockEntity> {

    @Override
    public ResourceLocation getModelResource(BauSubmersoBlockEntity animatable) {
        // The same three files as the item model, so the item and the placed block always look and
        // animate alike.
        return new ResourceLocation("alrero", "geo/bau_submerso.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(BauSubmersoBlockEntity animatable) {
        return new ResourceLocation("alrero", "textures/block/bau_submerso.png");
    }

    @Override
    public ResourceLocation getAnimationResource(BauSubmersoBlockEntity animatable) {
        return new ResourceLocation("alrero", "animations/bau_submerso.animation.json");
    }
}
