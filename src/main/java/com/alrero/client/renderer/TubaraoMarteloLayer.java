/*
 * A GeckoLib layer that draws the TubaraoMartelo model again with extra textures on top: a collar
 * when tamed, then armour, then a saddle. Each pass calls reRender with the same baked model, pose
 * stack, light and overlay and a white, fully opaque color. Only the render type and its buffer
 * change, so every overlay follows the animated bones of the base model. Armour and saddle are
 * never drawn while m_6162_ is true.
 */
package com.alrero.client.renderer;

import com.alrero.common.entity.EntityTubaraoMartelo;
import com.alrero.common.item.ItemTubaraoArmadura;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class TubaraoMarteloLayer extends GeoRenderLayer<EntityTubaraoMartelo> {

    /**
     * Only the collar has a separate texture for m_6162_ entities. Armour and saddle have no such
     * variant and are skipped in that state.
     */
    private static final ResourceLocation COLEIRA = new ResourceLocation("alrero", "textures/entity/coleira.png");
    private static final ResourceLocation COLEIRA_FILHOTE = new ResourceLocation("alrero", "textures/entity/coleira_filhote.png");
    private static final ResourceLocation SELA = new ResourceLocation("alrero", "textures/entity/sela.png");

    public TubaraoMarteloLayer(GeoRenderer<EntityTubaraoMartelo> entityRendererIn) {
        super(entityRendererIn);
    }

    @Override
    public void render(PoseStack poseStack, EntityTubaraoMartelo animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        if (animatable.isTamed()) {
            // With m_6162_ true the collar pass uses COLEIRA_FILHOTE, otherwise COLEIRA.
            ResourceLocation coleiraTex = animatable.m_6162_() ? COLEIRA_FILHOTE : COLEIRA;
            RenderType coleiraType = RenderType.m_110458_(coleiraTex);
            this.getRenderer().reRender(bakedModel, poseStack, bufferSource, animatable, coleiraType, bufferSource.m_6299_(coleiraType), partialTick, packedLight, packedOverlay, 1.0F, 1.0F, 1.0F, 1.0F);
        }

        // Armour needs m_6162_ false, hasArmor true and an item from m_41720_ that is an
        // ItemTubaraoArmadura. Any other item in the slot draws nothing. The texture comes from
        // that item's getTextureLocation.
        if (!animatable.m_6162_() && animatable.hasArmor()) {
            ItemStack armorStack = animatable.getArmor();
            if (armorStack.m_41720_() instanceof ItemTubaraoArmadura sharkArmor) {
                ResourceLocation armorTex = sharkArmor.getTextureLocation();
                RenderType armorType = RenderType.m_110458_(armorTex);
                this.getRenderer().reRender(bakedModel, poseStack, bufferSource, animatable, armorType, bufferSource.m_6299_(armorType), partialTick, packedLight, packedOverlay, 1.0F, 1.0F, 1.0F, 1.0F);
            }
        }

        // The saddle pass runs after the collar and armour passes.
        if (!animatable.m_6162_() && animatable.isSaddled()) {
            RenderType selaType = RenderType.m_110458_(SELA);
            this.getRenderer().reRender(bakedModel, poseStack, bufferSource, animatable, selaType, bufferSource.m_6299_(selaType), partialTick, packedLight, packedOverlay, 1.0F, 1.0F, 1.0F, 1.0F);
        }
    }
}
