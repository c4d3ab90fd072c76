/*
 * Gives GeckoLib fixed geometry and texture locations for EstatuaRutiaBlockEntity, shared by every
 * instance.
 */
package com.alrero.client.model;

import com.alrero.common.entity.EstatuaRutiaBlockEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class EstatuaRutiaBlockModel extends GeoModel<EstatuaRutiaBlockEntity> {

    @Override
    public ResourceLocation getModelResource(EstatuaRutiaBlockEntity animatable) {
        return new ResourceLocation("alrero", "geo/estatua_rutia.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(EstatuaRutiaBlockEntity animatable) {
        return new ResourceLocation("alrero", "textures/block/estatua_rutia.png");
    }

    @Override
    public ResourceLocation getAnimationResource(EstatuaRutiaBlockEntity animatable) {
        // No animation file is named here; this getter returns null for every block entity.
        return null; 
    }
}
