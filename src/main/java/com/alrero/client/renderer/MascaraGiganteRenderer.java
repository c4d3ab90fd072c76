/*
 * Draws item entities with an extra uniform factor of 5 applied around the ItemEntityRenderer draw
 * and leaves everything else to that base class.
 */
package com.alrero.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemEntityRenderer;
import net.minecraft.world.entity.item.ItemEntity;

public class MascaraGiganteRenderer extends ItemEntityRenderer {

    public MascaraGiganteRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(ItemEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();

        // The 5.0F factor sits after m_85836_, and m_85849_ runs after super, so the enlargement
        // covers only this entity's draw.
        poseStack.m_85841_(5.0F, 5.0F, 5.0F);

        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
        poseStack.m_85849_();
    }
}
