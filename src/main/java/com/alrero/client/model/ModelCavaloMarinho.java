/*
 * Maps each seahorse to its GeckoLib geometry, animation and colour texture. Geometry and
 * animation are fixed paths in the "alrero" namespace, and only the texture depends on the entity,
 * through its variant number.
 */
package com.alrero.client.model;

import com.alrero.common.entity.EntityCavaloMarinho;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class ModelCavaloMarinho extends GeoModel<EntityCavaloMarinho> {

    @Override
    public ResourceLocation getModelResource(EntityCavaloMarinho animatable) {
        return new ResourceLocation("alrero", "geo/cavalo_marinho.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(EntityCavaloMarinho animatable) {
        // Escolhe a textura pela variante; valores desconhecidos usam o amarelo
        int v = animatable.getVariant();
        // Variants 0 to 5 each pick their own colour, and any other value, whether negative or
        // above 5, falls to the default. For example, variant 2 yields
        // textures/entity/cavalo_marinho_lima.png, while variant 9 yields the yellow file.
        String textura = switch (v) {
            case 0 -> "cavalo_marinho_rosa";
            case 1 -> "cavalo_marinho_preto";
            case 2 -> "cavalo_marinho_lima";
            case 3 -> "cavalo_marinho_branco";
            case 4 -> "cavalo_marinho_turquesa";
            case 5 -> "cavalo_marinho_azul";
            default -> "cavalo_marinho_amarelo";
        };
        return new ResourceLocation("alrero", "textures/entity/" + textura + ".png");
    }

    @Override
    public ResourceLocation getAnimationResource(EntityCavaloMarinho animatable) {
        return new ResourceLocation("alrero", "animations/cavalo_marinho.animation.json");
    }
}
