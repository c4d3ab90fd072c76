/*
 * Pairs EntityTubaraoBranco with TubaraoBrancoModel under GeoEntityRenderer and only sets the
 * inherited f_114477_ to 1.3f.
 */
package com.alrero.client.renderer;

import com.alrero.client.model.TubaraoBrancoModel;
import com.alrero.common.entity.EntityTubaraoBranco;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class TubaraoBrancoRenderer extends GeoEntityRenderer<EntityTubaraoBranco> {

    public TubaraoBrancoRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new TubaraoBrancoModel());
        this.f_114477_ = 1.3f;
    }
}
