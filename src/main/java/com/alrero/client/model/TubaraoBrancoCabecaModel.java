/*
 * Maps TubaraoBrancoCabecaItem to one fixed set of GeckoLib geometry, texture and animation files;
 * the entity's state never changes which files are used.
 */
package com.alrero.client.model;

import com.alrero.common.item.TubaraoBrancoCabecaItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class TubaraoBrancoCabecaModel extends GeoModel<TubaraoBrancoCabecaItem> {
    @Override
    public ResourceLocation getModelResource(TubaraoBrancoCabecaItem animatable) {
        return new ResourceLocation("alrero", "geo/cabeca_tubarao_branco.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(TubaraoBrancoCabecaItem object) {
        // The texture is read from textures/item, while the geometry and animation use the geo and
        // animations folders.
        return new ResourceLocation("alrero", "textures/item/cabeca_tubarao_branco.png");
    }

    @Override
    public ResourceLocation getAnimationResource(TubaraoBrancoCabecaItem animatable) {
        return new ResourceLocation("alrero", "animations/cabeca_tubarao_branco.animation.json");
    }
}
