package com.alrero.client.model;

import com.alrero.common.item.ItemCaudaSereia;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * The texture is always cauda_sereia1 regardless of the item's state. All three files resolve
 * under the alrero namespace.
 */
public class CaudaSereiaModel extends GeoModel<ItemCaudaSereia> {

    @Override
    public ResourceLocation getModelResource(ItemCaudaSereia animatable) {
        // Arquivo de modelo JSON da cauda
        return new ResourceLocation("alrero", "geo/cauda_sereia.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ItemCaudaSereia animatable) {
        // Textura de armadura da cauda
        return new ResourceLocation("alrero", "textures/models/armor/cauda_sereia1.png");
    }

    @Override
    public ResourceLocation getAnimationResource(ItemCaudaSereia animatable) {
        // Arquivo de animação da cauda
        return new ResourceLocation("alrero", "animations/cauda_sereia.animation.json");
    }
}
