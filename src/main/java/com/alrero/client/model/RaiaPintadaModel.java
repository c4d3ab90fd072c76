/*
 * Points GeckoLib at EntityRaiaPintada's geometry and animation files in the alrero namespace and
 * picks its texture from the entity's variant.
 */
package com.alrero.client.model;

import com.alrero.common.entity.EntityRaiaPintada;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class RaiaPintadaModel extends GeoModel<EntityRaiaPintada> {

    @Override
    public ResourceLocation getModelResource(EntityRaiaPintada animatable) {
        return new ResourceLocation("alrero", "geo/raiapintada.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(EntityRaiaPintada animatable) {
        // Variant numbers are shifted by one for file names: variant 0 loads raiapintada1.png and
        // variant 2 loads raiapintada3.png. Each value getVariant can return needs a matching
        // file.
        int variant = animatable.getVariant() + 1;
        return new ResourceLocation("alrero", "textures/entity/raiapintada" + variant + ".png");
    }

    @Override
    public ResourceLocation getAnimationResource(EntityRaiaPintada animatable) {
        return new ResourceLocation("alrero", "animations/raia.animation.json");
    }
}
