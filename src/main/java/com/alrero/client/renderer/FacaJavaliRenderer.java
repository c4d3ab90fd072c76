package com.alrero.client.renderer;

import com.alrero.client.model.FacaJavaliModel;
import com.alrero.common.entity.EntityFacaJavali;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class FacaJavaliRenderer extends EntityRenderer<EntityFacaJavali> {
    private static final ResourceLocation TEXTURA = new ResourceLocation("alrero", "textures/entity/faca_javali_entity.png");
    private final FacaJavaliModel model;

    public FacaJavaliRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.model = new FacaJavaliModel(context.m_174023_(FacaJavaliModel.LAYER_LOCATION));
    }

    @Override
    public void m_7392_(EntityFacaJavali entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();

        // 1. Cálculos de Rotação
        float rotY = Mth.m_14179_(partialTicks, entity.f_19859_, entity.m_146908_());
        float rotX = Mth.m_14179_(partialTicks, entity.f_19860_, entity.m_146909_());

        // Lógica de Rotação:
        // No CHÃO: Rotacionamos levemente (45 graus) para a imagem ficar bonita
        // NO AR: Gira continuamente no eixo Z

        // 2. Rotação da Trajetória (Vetor de Movimento)
        poseStack.m_252781_(Axis.f_252436_.m_252977_(rotY - 90.0F));
        // Pitch and the spin below use the same axis constant, f_252403_, so in flight the spin
        // adds to the pitch angle.
        poseStack.m_252781_(Axis.f_252403_.m_252977_(rotX));

        // 3. Lógica Condicional de Postura
        if (!entity.estaNoChao()) {
            // --- ESTADO DE VOO ---
            // Alinhado pela rotação (já feito acima).
            // Adiciona o Spin (Giro) no eixo Z para simular a rotação de rosca
            float giro = (entity.f_19797_ + partialTicks) * 40.0f;
            poseStack.m_252781_(Axis.f_252403_.m_252977_(giro));

        } else {
            // --- ESTADO DE CHÃO ---
            // Descendo para o chão e desalinhando
            poseStack.m_85837_(0.0, -0.45, 0.0);

            // The tilt replaces the spin, so a landed blade keeps a fixed 45 degrees on top of its
            // last trajectory angle.
            poseStack.m_252781_(Axis.f_252403_.m_252977_(45.0F));

        }

        VertexConsumer vertexConsumer = buffer.m_6299_(this.model.m_103119_(this.m_5478_(entity)));
        this.model.m_7695_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);

        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(EntityFacaJavali entity) {
        // Every blade entity uses this one texture.
        return TEXTURA;
    }
}
