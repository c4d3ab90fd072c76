package com.alrero.client.renderer;

import com.alrero.client.model.TubaraoAzulModel;
import com.alrero.common.entity.EntityTubaraoAzul;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * GeckoLib renderer with TubaraoAzulModel. Young sharks grow from half size, so the model and
 * shadow follow getSharkScale() on every frame.
 */
public class TubaraoAzulRenderer extends GeoEntityRenderer<EntityTubaraoAzul> {

    public TubaraoAzulRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new TubaraoAzulModel());
        this.f_114477_ = 1.0F;
    }

    @Override
    public void preRender(PoseStack poseStack, EntityTubaraoAzul animatable, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // One renderer draws every blue shark, so the scale and shadow are set for each one. A
        // shark at scale 0.5 is drawn at half size with half the shadow.
        float escala = animatable.getSharkScale();
        this.f_114477_ = 1.0F * escala;
        if (!isReRender) {
            poseStack.m_85841_(escala, escala, escala);
        }
        super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
