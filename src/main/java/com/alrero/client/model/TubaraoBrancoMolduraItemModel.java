/*
 * Resolves the GeckoLib resources for TubaraoBrancoMolduraItem to the same geometry, block texture
 * and animation paths that TubaraoBrancoMolduraModel gives the block entity, so the item and the
 * block share one set of asset files.
 */
package com.alrero.client.model;

import com.alrero.common.item.TubaraoBrancoMolduraItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class TubaraoBrancoMolduraItemModel extends GeoModel<TubaraoBrancoMolduraItem> {

    @Override
    public ResourceLocation getModelResource(TubaraoBrancoMolduraItem animatable) {
        return new ResourceLocation("alrero", "geo/tubarao_branco_moldura.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(TubaraoBrancoMolduraItem animatable) {
        // The texture comes from textures/block, not textures/item, to match the block entity's
        // model.
        return new ResourceLocation("alrero", "textures/block/tubarao_branco_moldura.png");
    }

    @Override
    public ResourceLocation getAnimationResource(TubaraoBrancoMolduraItem animatable) {
        return new ResourceLocation("alrero", "animations/tubarao_branco_moldura.animation.json");
    }
}
