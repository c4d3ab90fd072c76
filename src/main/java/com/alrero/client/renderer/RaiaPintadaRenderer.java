package com.alrero.client.renderer;

import com.alrero.client.model.RaiaPintadaModel;
import com.alrero.common.entity.EntityRaiaPintada;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Renderer da Raia-Pintada.
 * Liga a entidade ao seu modelo GeckoLib (RaiaPintadaModel).
 */
public class RaiaPintadaRenderer extends GeoEntityRenderer<EntityRaiaPintada> {

    /**
     * Only binds RaiaPintadaModel; shadow, scale and rotations stay at GeoEntityRenderer defaults.
     */
    public RaiaPintadaRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new RaiaPintadaModel());
    }
}
