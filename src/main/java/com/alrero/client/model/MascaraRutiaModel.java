/*
 * Supplies GeckoLib with the geometry, texture and animation files for the rutia mask item. Each
 * getter ignores its argument and builds the same fixed location in the "alrero" namespace, so
 * every mask shares one look and one animation set.
 */
package com.alrero.client.model;

import com.alrero.common.item.ItemMascaraRutia;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class MascaraRutiaModel extends GeoModel<ItemMascaraRutia> {

    @Override
    public ResourceLocation getModelResource(ItemMascaraRutia animatable) {
        return new ResourceLocation("alrero", "geo/mascara_de_rutia.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ItemMascaraRutia animatable) {
        return new ResourceLocation("alrero", "textures/armor/mascara_de_rutia.png");
    }

    @Override
    public ResourceLocation getAnimationResource(ItemMascaraRutia animatable) {
        return new ResourceLocation("alrero", "animations/mascara_de_rutia.animation.json");
    }
}
