// Stand-in for Minecraft's BlockEntityRenderer: only what this mod calls.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface BlockEntityRenderer<T extends BlockEntity> {
    void m_6922_(T blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay); // render

    default boolean m_5932_(T blockEntity) { // shouldRenderOffScreen
        return false;
    }

    default int m_142163_() { // getViewDistance
        return 64;
    }
}
