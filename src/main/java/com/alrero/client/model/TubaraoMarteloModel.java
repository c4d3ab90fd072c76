/*
 * Picks GeckoLib resources for EntityTubaraoMartelo on two axes. When m_6162_() is true, the
 * geometry, texture and animation all switch to their _filhote files, and the variant number picks
 * one of five colour textures. Each getter checks m_6162_() on its own, so the three agree only
 * while it returns the same value.
 */
package com.alrero.client.model;

import com.alrero.common.entity.EntityTubaraoMartelo;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class TubaraoMarteloModel extends GeoModel<EntityTubaraoMartelo> {

    @Override
    public ResourceLocation getModelResource(EntityTubaraoMartelo object) {
        if (object.m_6162_()) {
            return new ResourceLocation("alrero", "geo/tubarao_martelo_filhote.geo.json");
        }
        return new ResourceLocation("alrero", "geo/tubarao_martelo.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(EntityTubaraoMartelo object) {
        String baseName;
        // Variant 1 and any unlisted value, such as 0 or 6, use the bege texture.
        switch (object.getVariant()) {
            case 2: baseName = "tubaraomartelo_cinza"; break;
            case 3: baseName = "tubaraomartelo_verde"; break;
            case 4: baseName = "tubaraomartelo_azul"; break;
            case 5: baseName = "tubaraomartelo_preto"; break;
            case 1:
            default:
                baseName = "tubaraomartelo_bege";
                break;
        }

        String variantName = baseName;
        // The suffix is added after the colour is chosen; for example, variant 3 with m_6162_()
        // true gives textures/entity/tubaraomartelo_verde_filhote.png.
        if (object.m_6162_()) {
            variantName += "_filhote";
        }

        return new ResourceLocation("alrero", "textures/entity/" + variantName + ".png");
    }

    @Override
    public ResourceLocation getAnimationResource(EntityTubaraoMartelo animatable) {
        if (animatable.m_6162_()) {
            return new ResourceLocation("alrero", "animations/tubarao_martelo_filhote.animation.json");
        }
        return new ResourceLocation("alrero", "animations/tubarao_martelo.animation.json");
    }
}
