/*
 * Pairs EntitySardinha with SardinhaModel under GeoEntityRenderer and only sets the inherited
 * f_114477_ to 0.2F.
 */
package com.alrero.client.renderer;

import com.alrero.client.model.SardinhaModel;
import com.alrero.common.entity.EntitySardinha;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class SardinhaRenderer extends GeoEntityRenderer<EntitySardinha> {

    public SardinhaRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new SardinhaModel());
        this.f_114477_ = 0.2F;
    }
}
