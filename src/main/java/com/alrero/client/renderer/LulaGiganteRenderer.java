/*
 * Renders the giant squid with GeckoLib and adds a 180-degree turn after the superclass rotations.
 * m_5523_ returns true for every frustum and position.
 */
package com.alrero.client.renderer;

import com.alrero.client.model.ModelLulaGigante;
import com.alrero.common.entity.EntityLulaGigante;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class LulaGiganteRenderer extends GeoEntityRenderer<EntityLulaGigante> {

  public LulaGiganteRenderer(EntityRendererProvider.Context renderManager) {
    super(renderManager, new ModelLulaGigante());
  }

  @Override
  public boolean m_5523_(EntityLulaGigante entity, Frustum frustum, double x, double y, double z) { return true; }

  @Override
  protected void applyRotations(EntityLulaGigante animatable, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTick) {
    super.applyRotations(animatable, poseStack, ageInTicks, rotationYaw, partialTick);

    // This comes after super.applyRotations, so the half turn is added on top of whatever rotation
    // the superclass applied.
    poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F));
  }
}
