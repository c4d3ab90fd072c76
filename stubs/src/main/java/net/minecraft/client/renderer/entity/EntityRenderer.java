// Stand-in for Minecraft's EntityRenderer: only what this mod calls.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    private final Font font;
    protected float f_114477_; // shadowRadius
    protected float f_114478_ = 1.0F; // shadowStrength

    protected EntityRenderer(EntityRendererProvider.Context context) {
        this.font = context.m_174028_();
    }

    public boolean m_5523_(T entity, Frustum frustum, double camX, double camY, double camZ) { // shouldRender
        return frustum.m_113029_(entity.m_20191_());
    }

    /**
     * The base draws only the name tag, which the stand-in leaves out.
     */
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) { // render
    }

    public abstract ResourceLocation m_5478_(T entity); // getTextureLocation

    public Font m_114481_() { // getFont
        return this.font;
    }
}
