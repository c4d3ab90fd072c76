/*
 * Renders EntityRutia with GeckoLib and has two overrides. Culling tests a bounding box grown well
 * past the hitbox. When m_21224_ holds, only a yaw turn is applied in place of the base rotations.
 */
package com.alrero.client.renderer;

import com.alrero.client.model.RutiaModel;
import com.alrero.common.entity.EntityRutia;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.util.Mth;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class RutiaRenderer extends GeoEntityRenderer<EntityRutia> {

    public RutiaRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new RutiaModel());
        this.f_114477_ = 1.5f;
    }

    @Override
    public boolean m_5523_(EntityRutia animatable, Frustum camera, double camX, double camY, double camZ) {
        // If m_6000_ fails, the entity is skipped at once. Otherwise the frustum tests the
        // m_20191_ box passed through m_82377_(8, 12, 8), so the model can stay drawn while that
        // larger box is still in view.
        if (!animatable.m_6000_(camX, camY, camZ)) {
            return false;
        }

        return camera.m_113029_(animatable.m_20191_().m_82377_(8.0D, 12.0D, 8.0D));
    }

    @Override
    protected void applyRotations(EntityRutia animatable, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTick) {
        // In the m_21224_ case super is skipped. The only turn is 180 minus the yaw blended from
        // f_20884_ to f_20883_ by partialTick, so the base death rotation is never applied.
        if (animatable.m_21224_()) {
            float lerpYaw = Mth.m_14179_(partialTick, animatable.f_20884_, animatable.f_20883_);
            poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F - lerpYaw));
        } else {
            super.applyRotations(animatable, poseStack, ageInTicks, rotationYaw, partialTick);
        }
    }
}
