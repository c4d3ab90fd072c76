/*
 * Renders EntitySereia with GeckoLib. An item layer draws the m_21205_ stack on bone hand1.
 * m_7392_ shifts the whole model up or down by pose before the base render, and this covers its
 * layers too.
 */
package com.alrero.client.renderer;

import com.alrero.client.model.SereiaModel;
import com.alrero.common.entity.EntitySereia;
import com.mojang.blaze3d.vertex.PoseStack;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.BlockAndItemGeoLayer;

public class SereiaRenderer extends GeoEntityRenderer<EntitySereia> {

    public SereiaRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new SereiaModel());
        this.f_114477_ = 0.6f;

        this.addRenderLayer(new BlockAndItemGeoLayer<EntitySereia>(this) {
            @Nullable
            @Override
            protected ItemStack getStackForBone(GeoBone bone, EntitySereia animatable) {
                // Only hand1 gets a stack. Every other bone returns null and shows no item.
                if (bone.getName().equals("hand1")) {
                    return animatable.m_21205_();
                }
                return null;
            }

            @Override
            protected ItemDisplayContext getTransformTypeForStack(GeoBone bone, ItemStack stack, EntitySereia animatable) {
                // hand1 uses the right-hand third-person context. Other bones fall back to the
                // layer's own choice, but getStackForBone gives them nothing to draw.
                if (bone.getName().equals("hand1")) {
                    return ItemDisplayContext.THIRD_PERSON_RIGHT_HAND;
                }
                return super.getTransformTypeForStack(bone, stack, animatable);
            }
        });
    }

    @Override
    public void m_7392_(EntitySereia entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        poseStack.m_85836_();

        // The vertical offset depends on the case. Sitting with getSittingPose 1 gives 0, and any
        // other sitting pose gives -0.4375. When not sitting, m_20069_ false gives 0 and m_20069_
        // true gives -0.25. The sitting check comes first, so a sitting entity ignores the water
        // case.
        if (entity.isSitting()) {
            if (entity.getSittingPose() == 1) {
                poseStack.m_85837_(0.0D, 0.0D, 0.0D);
            } else {
                poseStack.m_85837_(0.0D, -0.4375D, 0.0D);
            }
        } else if (!entity.m_20069_()) {
            poseStack.m_85837_(0.0D, 0.0D, 0.0D);
        } else {
            poseStack.m_85837_(0.0D, -0.25D, 0.0D);
        }

        // super runs between m_85836_ and m_85849_, so the offset reaches the model and its item
        // layer for this call only.
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);

        poseStack.m_85849_();
    }
}
