package com.alrero.client.renderer;

import com.alrero.client.model.TubaraoBrancoMolduraModel;
import com.alrero.common.entity.TubaraoBrancoMolduraBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

/**
 * Block renderer for the Shark Frame.
 * Binds to TubaraoBrancoMolduraBlockEntity and displays the 3D model.
 */
public class TubaraoBrancoMolduraRenderer extends GeoBlockRenderer<TubaraoBrancoMolduraBlockEntity> {

    public TubaraoBrancoMolduraRenderer() {
        super(new TubaraoBrancoMolduraModel());
    }

    /**
     * Only the texture argument is used; bufferSource may be null and is ignored.
     */
    @Override
    public RenderType getRenderType(TubaraoBrancoMolduraBlockEntity animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
        // Desabilita o culling para que as faces finas do modelo da Moldura não desapareçam
        return RenderType.entityCutoutNoCull(texture);
    }

    /**
     * The shift is applied before super.preRender, so it moves the whole model. At 0.002 blocks it
     * is too small to see.
     */
    @Override
    public void preRender(PoseStack poseStack, TubaraoBrancoMolduraBlockEntity animatable, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Z-fighting: empurra a moldura levemente para trás no eixo Z
        poseStack.translate(0.0D, 0.0D, -0.002D);
        super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
