package com.alrero.client.renderer;

import com.alrero.client.model.JavaliModel;
import com.alrero.common.entity.EntityJavali;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Renders the boar with GeckoLib and switches between two sizes on m_6162_. f_114477_ is set to
 * 0.35 or 0.65 before each draw, and the pose is scaled by 1.0 or 1.5 after the superclass
 * rotations.
 */
public class JavaliRenderer extends GeoEntityRenderer<EntityJavali> {
  public JavaliRenderer(EntityRendererProvider.Context renderManager) { super(renderManager, new JavaliModel()); }

  @Override public void m_7392_(EntityJavali entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
    // This is set on every render call because one renderer instance serves all boars, so a value
    // left over from the previous entity would otherwise carry over.
    this.f_114477_ = entity.m_6162_() ? 0.35F : 0.65F;
    super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
  }
  @Override protected void applyRotations(EntityJavali animatable, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTick) {
    super.applyRotations(animatable, poseStack, ageInTicks, rotationYaw, partialTick);
    // The scale follows super.applyRotations, so it applies in the already rotated frame. The 1.0
    // branch leaves the size unchanged.
    if (animatable.m_6162_()) poseStack.m_85841_(1.0F, 1.0F, 1.0F);
    else poseStack.m_85841_(1.5F, 1.5F, 1.5F);
  }
}
