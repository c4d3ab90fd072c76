/*
 * Draws EntityXama with GeckoLib, using XamaModel, and adds one layer that draws an item on a
 * bone. For each bone, the layer asks getStackForBone, which returns a stack only for the bone
 * named "mao"; that stack comes from m_21205_ on the entity. Every other bone gets null and draws
 * nothing. The item is drawn in the third-person right-hand display context after a small offset
 * and a -90 degree turn about Axis.f_252529_. getRenderType builds its render type from the
 * texture with RenderType.m_110458_.
 */
package com.alrero.client.renderer;

import com.alrero.client.model.XamaModel;
import com.alrero.common.entity.EntityXama;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.BlockAndItemGeoLayer;

public class XamaRenderer extends GeoEntityRenderer<EntityXama> {
    public XamaRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new XamaModel());
        this.f_114477_ = 0.6f;

        addRenderLayer(new BlockAndItemGeoLayer<EntityXama>(this) {

            @Override
            protected @Nullable ItemStack getStackForBone(GeoBone bone, EntityXama animatable) {

                // Putting the constant first means a null bone name cannot throw. The match is
                // case-sensitive, so a bone named "Mao" would get no item.
                if ("mao".equals(bone.getName())) {
                    return animatable.m_21205_();
                }
                return null;
            }

            @Override
            protected ItemDisplayContext getTransformTypeForStack(GeoBone bone, ItemStack stack, EntityXama animatable) {
                return ItemDisplayContext.THIRD_PERSON_RIGHT_HAND;
            }

            // === O AJUSTE FINO ESTÁ AQUI ===
            @Override
            protected void renderStackForBone(PoseStack poseStack, GeoBone bone, ItemStack stack, EntityXama animatable, MultiBufferSource bufferSource, float partialTick, int packedLight, int packedOverlay) {
                // Null stacks and stacks for which m_41619_ is true return here, before m_85836_,
                // so nothing is drawn for them.
                if (stack == null || stack.m_41619_()) return;

                poseStack.m_85836_();

                // 1. TRANSLAÇÃO: Mover a arma.
                // Y: -0.15 (Baixo/Cima). Z: -0.05 (Frente/Trás).
                poseStack.m_85837_(0.0, -0.15, -0.05);

                // 2. ROTAÇÃO: -90 graus no eixo X.
                poseStack.m_252781_(Axis.f_252529_.m_252977_(-90.0f));

                // The offset and rotation come before the inherited call so that they shape the
                // drawn item. m_85836_ and m_85849_ wrap the whole sequence and run as a pair on
                // every path past the early return.
                super.renderStackForBone(poseStack, bone, stack, animatable, bufferSource, partialTick, packedLight, packedOverlay);

                poseStack.m_85849_();
            }
        });
    }

    @Override
    public RenderType getRenderType(EntityXama animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
        return RenderType.m_110458_(texture);
    }
}
