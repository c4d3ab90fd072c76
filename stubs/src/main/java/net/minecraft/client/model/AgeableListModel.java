// Stand-in for Minecraft's AgeableListModel: only what this mod calls.
package net.minecraft.client.model;

import java.util.function.Function;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * Renders head parts, then body parts, in one colour; the game's scaling for young models is
 * skipped here.
 */
public abstract class AgeableListModel<E extends Entity> extends EntityModel<E> {
    protected AgeableListModel() {
        super();
    }

    protected AgeableListModel(Function<ResourceLocation, RenderType> renderType) {
        super(renderType);
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) { // renderToBuffer
        for (ModelPart part : this.m_5607_()) {
            part.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        }
        for (ModelPart part : this.m_5608_()) {
            part.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        }
    }

    protected abstract Iterable<ModelPart> m_5607_(); // headParts

    protected abstract Iterable<ModelPart> m_5608_(); // bodyParts
}
