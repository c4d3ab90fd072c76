// Stand-in for Minecraft's ItemEntityRenderer: only what this mod calls.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;

public class ItemEntityRenderer extends EntityRenderer<ItemEntity> {
    private static final ResourceLocation LOCATION_BLOCKS = new ResourceLocation("textures/atlas/blocks.png");

    public ItemEntityRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.f_114477_ = 0.15F;
        this.f_114478_ = 0.75F;
    }

    @Override
    public void m_7392_(ItemEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) { // render
        // Pushes and pops with nothing between; the game's renderer draws the bobbing, spinning
        // item model here.
        poseStack.m_85836_();
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(ItemEntity entity) { // getTextureLocation
        return LOCATION_BLOCKS;
    }
}
