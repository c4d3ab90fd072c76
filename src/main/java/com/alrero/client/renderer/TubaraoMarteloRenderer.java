/*
 * Renders EntityTubaraoMartelo with GeckoLib and adds TubaraoMarteloLayer for the collar, armour
 * and saddle overlays. Entities with m_6162_ true are drawn 1.5 times larger.
 */
package com.alrero.client.renderer;

import com.alrero.client.model.TubaraoMarteloModel;
import com.alrero.common.entity.EntityTubaraoMartelo;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class TubaraoMarteloRenderer extends GeoEntityRenderer<EntityTubaraoMartelo> {

    public TubaraoMarteloRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new TubaraoMarteloModel());
        this.f_114477_ = 0.8F;

        this.addRenderLayer(new TubaraoMarteloLayer(this));
    }

    @Override
    public void m_7392_(EntityTubaraoMartelo entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // For m_6162_ entities, super runs between m_85836_ and m_85849_ with the 1.5 factor, so
        // the layer overlays are enlarged with the body. Other entities go straight to super with
        // no extra transform.
        if (entity.m_6162_()) {
            poseStack.m_85836_();
            poseStack.m_85841_(1.5F, 1.5F, 1.5F);
            super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
            poseStack.m_85849_();
        } else {
            super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        }
    }
}
