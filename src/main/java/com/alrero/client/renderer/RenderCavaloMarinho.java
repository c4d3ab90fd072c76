/*
 * Pairs EntityCavaloMarinho with ModelCavaloMarinho under GeoEntityRenderer and only sets the
 * inherited f_114477_ to 0.3f. All drawing comes from the base class.
 */
package com.alrero.client.renderer;

import com.alrero.client.model.ModelCavaloMarinho;
import com.alrero.common.entity.EntityCavaloMarinho;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class RenderCavaloMarinho extends GeoEntityRenderer<EntityCavaloMarinho> {

    public RenderCavaloMarinho(EntityRendererProvider.Context renderManager) {
        super(renderManager, new ModelCavaloMarinho());
        this.f_114477_ = 0.3f;
    }
}
