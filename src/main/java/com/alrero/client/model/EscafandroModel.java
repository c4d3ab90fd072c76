/*
 * Gives GeckoLib fixed geometry, texture and animation locations for EscafandroArmorItem. Each
 * getter ignores the animatable it receives, so every instance of this armour uses the same three
 * files.
 */
package com.alrero.client.model;

import com.alrero.common.item.EscafandroArmorItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class EscafandroModel extends GeoModel<EscafandroArmorItem> {

    @Override
    public ResourceLocation getModelResource(EscafandroArmorItem animatable) {
        return new ResourceLocation("alrero", "geo/escafandro.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(EscafandroArmorItem animatable) {
        return new ResourceLocation("alrero", "textures/armor/escafandro.png");
    }

    @Override
    public ResourceLocation getAnimationResource(EscafandroArmorItem animatable) {
        return new ResourceLocation("alrero", "animations/escafandro.animation.json");
    }
}
