// Stand-in for Minecraft's LivingEntityRenderer: only what this mod calls.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;

import org.joml.Quaternionf;

/**
 * Poses and "draws" the model: rotations, scale, setupAnim, the model and every layer, in the
 * game's order, between Forge's RenderLivingEvent.Pre and Post. Nothing reaches a screen.
 */
public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
    protected M f_115290_; // model
    protected final List<RenderLayer<T, M>> f_115291_ = new ArrayList<>(); // layers

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.f_115290_ = model;
        this.f_114477_ = shadowRadius;
    }

    public final boolean m_115326_(RenderLayer<T, M> layer) { // addLayer
        return this.f_115291_.add(layer);
    }

    @Override
    public M m_7200_() { // getModel
        return this.f_115290_;
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) { // render
        if (MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre<>(entity, this, partialTick, poseStack, bufferSource, packedLight))) {
            return;
        }
        poseStack.m_85836_();
        this.f_115290_.f_102609_ = entity.m_20159_() && entity.m_20202_().shouldRiderSit();
        // Uses the yaw passed in as body rotation; the game interpolates the entity's own body
        // rotation.
        float bodyRot = entityYaw;
        float ageInTicks = entity.f_19797_ + partialTick;
        this.m_7523_(entity, poseStack, ageInTicks, bodyRot, partialTick);
        poseStack.m_85841_(-1.0F, -1.0F, 1.0F);
        this.m_7546_(entity, poseStack, partialTick);
        poseStack.m_252880_(0.0F, -1.501F, 0.0F);
        // Limb swing, its amount, head yaw and pitch go in as zero; the game takes them from the
        // walk animation and head rotation.
        this.f_115290_.m_6839_(entity, 0.0F, 0.0F, partialTick);
        this.f_115290_.m_6973_(entity, 0.0F, 0.0F, ageInTicks, 0.0F, 0.0F);
        VertexConsumer buffer = bufferSource.m_6299_(this.f_115290_.m_103119_(this.m_5478_(entity)));
        this.f_115290_.m_7695_(poseStack, buffer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        for (RenderLayer<T, M> layer : this.f_115291_) {
            layer.m_6494_(poseStack, bufferSource, packedLight, entity, 0.0F, 0.0F, partialTick, ageInTicks, 0.0F, 0.0F);
        }
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post<>(entity, this, partialTick, poseStack, bufferSource, packedLight));
    }

    protected void m_7523_(T entity, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTick) { // setupRotations
        // Only yaw; the game also tilts dying and lays down sleeping entities.
        poseStack.m_252781_(new Quaternionf().rotationY((float) Math.toRadians(180.0F - rotationYaw)));
    }

    protected void m_7546_(T entity, PoseStack poseStack, float partialTick) { // scale
    }
}
