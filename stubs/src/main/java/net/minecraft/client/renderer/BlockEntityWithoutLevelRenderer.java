// Stand-in for Minecraft's BlockEntityWithoutLevelRenderer: only what this mod calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/**
 * Draws items that have a block-entity style model; the base draws nothing.
 */
public class BlockEntityWithoutLevelRenderer {
    public BlockEntityWithoutLevelRenderer() {
    }

    public void m_108829_(ItemStack stack, ItemDisplayContext displayContext, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) { // renderByItem
    }
}
