/*
 * Draws EntityOndaDeChoque as one flat square quad textured with onda_de_choque.png. Each frame,
 * its age gives a progress from 0 to 1 over getDuracaoTicks. The progress sets the square's
 * half-width up to getRaioMaximo and an alpha that fades to 0. The quad is emitted in translucent
 * mode with a normal pointing up the Y axis, and then the base render runs.
 */
package com.alrero.client.renderer;

import com.alrero.common.entity.EntityOndaDeChoque;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;

public class OndaDeChoqueRenderer extends EntityRenderer<EntityOndaDeChoque> {
    
    private static final ResourceLocation TEXTURA = new ResourceLocation("alrero", "textures/entity/onda_de_choque.png");

    public OndaDeChoqueRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.f_114477_ = 0.0F;
    }

    @Override
    public void m_7392_(EntityOndaDeChoque entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        poseStack.m_85836_();

        // Adding partialTick to f_19797_ gives a fractional age, so the size and fade change
        // between ticks as well.
        float idade = entity.f_19797_ + partialTick;

        // Progress is clamped to 1, so once the duration has passed the square stays at full
        // getRaioMaximo. For example, duration 20 and age 10 give progresso 0.5, and raio is half
        // of the maximum.
        float progresso = Math.min(1.0F, idade / entity.getDuracaoTicks());
        float raio = progresso * entity.getRaioMaximo();

        // Alpha falls with the square of progress: 0.5 gives 0.75 and 1 gives 0. Math.max keeps
        // the result from going below 0.
        float alfa = Math.max(0.0F, 1.0F - (progresso * progresso));

        // The 0.05 step on Y is applied before the matrix is read, so all four vertices share it.
        poseStack.m_85837_(0.0D, 0.05D, 0.0D);

        VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110473_(this.m_5478_(entity)));
        Matrix4f matrix = poseStack.m_85850_().m_252922_();

        // The corners (-r,-r), (-r,r), (r,r), (r,-r) lie in the XZ plane at Y 0. Their UVs run 0
        // to 1, so the texture is stretched once over the whole square with a white tint, alpha
        // alfa and normal (0,1,0).
        vertexConsumer.m_252986_(matrix, -raio, 0.0F, -raio).m_85950_(1.0F, 1.0F, 1.0F, alfa).m_7421_(0.0F, 0.0F).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_5601_(0.0F, 1.0F, 0.0F).m_5752_();
        vertexConsumer.m_252986_(matrix, -raio, 0.0F, raio).m_85950_(1.0F, 1.0F, 1.0F, alfa).m_7421_(0.0F, 1.0F).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_5601_(0.0F, 1.0F, 0.0F).m_5752_();
        vertexConsumer.m_252986_(matrix, raio, 0.0F, raio).m_85950_(1.0F, 1.0F, 1.0F, alfa).m_7421_(1.0F, 1.0F).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_5601_(0.0F, 1.0F, 0.0F).m_5752_();
        vertexConsumer.m_252986_(matrix, raio, 0.0F, -raio).m_85950_(1.0F, 1.0F, 1.0F, alfa).m_7421_(1.0F, 0.0F).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_5601_(0.0F, 1.0F, 0.0F).m_5752_();

        // m_85849_ comes before super, so the base call does not get the 0.05 offset.
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(EntityOndaDeChoque entity) {
        return TEXTURA;
    }
}
