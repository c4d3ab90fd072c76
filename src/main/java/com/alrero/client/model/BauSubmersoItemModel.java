/*
 * Supplies fixed GeckoLib resource paths for the BauSubmersoItem, the same three files that
 * BauSubmersoModel uses for the block entity.
 */
package com.alrero.client.model;

import com.alrero.common.item.BauSubmersoItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class BauSubmersoItemModel extends GeoModel<BauSubmersoItem> {

    @Override
    public ResourceLocation getModelResource(BauSubmersoItem animatable) {
        // Shared with BauSubmersoModel, so editing this geometry file changes both the item and
        // the placed block.
        return new ResourceLocation("alrero", "geo/bau_submerso.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(BauSubmersoItem animatable) {
        return new ResourceLocation("alrero", "textures/block/bau_submerso.png");
    }

    @Override
    public ResourceLocation getAnimationResource(BauSubmersoItem animatable) {
        return new ResourceLocation("alrero", "animations/bau_submerso.animation.json");
    }
}
