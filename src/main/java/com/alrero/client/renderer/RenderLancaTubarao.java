package com.alrero.client.renderer;

import com.alrero.client.model.lancatubarao_Converted;
import com.alrero.common.entity.EntityLancaTubarao;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

/**
 * Draws the thrown shark spear with the lancatubarao_Converted model, turned to its flight
 * direction like a thrown trident.
 */
public class RenderLancaTubarao extends EntityRenderer<EntityLancaTubarao> {
    private static final ResourceLocation TEXTURA = new ResourceLocation("alrero", "textures/entity/lancatubarao.png");
    private final lancatubarao_Converted<EntityLancaTubarao> model;

    public RenderLancaTubarao(EntityRendererProvider.Context context) {
        super(context);
        this.model = new lancatubarao_Converted<>(context.m_174023_(lancatubarao_Converted.LAYER_LOCATION));
    }

    @Override
    public void m_7392_(EntityLancaTubarao entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();

        // Yaw and pitch are blended between the previous and current tick so the spear turns
        // smoothly. The model's shaft lies along X, so the yaw is offset by 90 degrees and the
        // pitch tips it about Z.
        float yaw = Mth.m_14179_(partialTicks, entity.f_19859_, entity.m_146908_());
        float pitch = Mth.m_14179_(partialTicks, entity.f_19860_, entity.m_146909_());
        poseStack.m_252781_(Axis.f_252436_.m_252977_(yaw - 90.0F));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(pitch));

        // The shaft sits about 11.4 units (0.71 blocks) below the model origin, so it is lifted
        // back onto the entity's position after the turns.
        poseStack.m_85837_(0.0, -0.71, 0.0);

        // The render type comes from the model for this spear's texture.
        VertexConsumer vertexConsumer = buffer.m_6299_(this.model.m_103119_(this.m_5478_(entity)));
        this.model.m_7695_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);

        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(EntityLancaTubarao entity) {
        return TEXTURA;
    }
}
