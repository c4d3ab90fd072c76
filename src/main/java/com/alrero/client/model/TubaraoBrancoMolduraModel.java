/*
 * Points TubaraoBrancoMolduraBlockEntity at fixed GeckoLib geometry, texture and animation files.
 * These are the same three paths that TubaraoBrancoMolduraItemModel returns, so renaming one here
 * without changing it there makes the item and the block use different assets.
 */
package com.alrero.client.model;

import com.alrero.common.entity.TubaraoBrancoMolduraBlockEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class TubaraoBrancoMolduraModel extends GeoModel<TubaraoBrancoMolduraBlockEntity> {

    @Override
    public ResourceLocation getModelResource(TubaraoBrancoMolduraBlockEntity animatable) {
        return new ResourceLocation("alrero", "geo/tubarao_branco_moldura.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(TubaraoBrancoMolduraBlockEntity animatable) {
        return new ResourceLocation("alrero", "textures/block/tubarao_branco_moldura.png");
    }

    @Override
    public ResourceLocation getAnimationResource(TubaraoBrancoMolduraBlockEntity animatable) {
        return new ResourceLocation("alrero", "animations/tubarao_branco_moldura.animation.json");
    }

}
