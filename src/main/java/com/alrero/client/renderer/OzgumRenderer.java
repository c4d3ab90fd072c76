/*
 * Renders EntityOzgum with GeckoLib at twice the model size. applyRotations picks the body tilt by
 * state. Nothing extra is added when m_21224_ holds, and a raised 90 degree tilt is used while
 * isJorrando or isSumonando. Otherwise the tilt follows the interpolated pitch.
 */
package com.alrero.client.renderer;

import com.alrero.client.model.OzgumModel;
import com.alrero.common.entity.EntityOzgum;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class OzgumRenderer extends GeoEntityRenderer<EntityOzgum> {

    public OzgumRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new OzgumModel());
        this.withScale(2.0F);
    }

    @Override
    protected void applyRotations(EntityOzgum animatable, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTick) {
        super.applyRotations(animatable, poseStack, ageInTicks, rotationYaw, partialTick);

        // The 0.0F turn adds no tilt. Because getDeathMaxRotation returns 0, the base class also
        // adds no death rotation.
        if (animatable.m_21224_()) {
            poseStack.m_252781_(Axis.f_252529_.m_252977_(0.0F));
        }
        else if (animatable.isJorrando() || animatable.isSumonando()) {
            // The 1.4 lift comes before the 90 degree turn about Axis.f_252529_, so the turn
            // happens about the raised point.
            poseStack.m_85837_(0.0D, 1.4D, 0.0D);
            poseStack.m_252781_(Axis.f_252529_.m_252977_(90.0F));
        }
        else {
            // Blends f_19860_ and m_146909_ by partialTick, so the tilt moves smoothly between
            // ticks.
            float pitchFisico = Mth.m_14179_(partialTick, animatable.f_19860_, animatable.m_146909_());
            poseStack.m_252781_(Axis.f_252529_.m_252977_(pitchFisico));
        }
    }

    @Override
    protected float getDeathMaxRotation(EntityOzgum animatable) { return 0.0F; }

    @Override
    public ResourceLocation m_5478_(EntityOzgum animatable) { return new ResourceLocation("alrero", "textures/entity/ozgum.png"); }
}
