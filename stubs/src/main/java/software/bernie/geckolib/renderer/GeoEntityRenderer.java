// Stand-in for GeckoLib's GeoEntityRenderer: only what this mod calls.
package software.bernie.geckolib.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * Entity renderer over a GeoModel: each render poses the entity, runs its animation controllers
 * with the entity's look data, then its layers.
 */
public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> implements GeoRenderer<T> {
    protected final List<GeoRenderLayer<T>> renderLayers = new ArrayList<>();
    protected final GeoModel<T> model;
    protected T animatable;
    protected float scaleWidth = 1.0F;
    protected float scaleHeight = 1.0F;
    private float lastEntityYaw;

    public GeoEntityRenderer(EntityRendererProvider.Context renderManager, GeoModel<T> model) {
        super(renderManager);
        this.model = model;
    }

    @Override
    public GeoModel<T> getGeoModel() {
        return this.model;
    }

    @Override
    public T getAnimatable() {
        return this.animatable;
    }

    @Override
    public long getInstanceId(T animatable) {
        return animatable.m_19879_();
    }

    @Override
    public ResourceLocation m_5478_(T animatable) { // getTextureLocation
        return this.model.getTextureResource(animatable);
    }

    @Override
    public ResourceLocation getTextureLocation(T animatable) {
        return this.m_5478_(animatable);
    }

    @Override
    public List<GeoRenderLayer<T>> getRenderLayers() {
        return this.renderLayers;
    }

    public GeoEntityRenderer<T> addRenderLayer(GeoRenderLayer<T> renderLayer) {
        this.renderLayers.add(renderLayer);
        return this;
    }

    public GeoEntityRenderer<T> withScale(float scale) {
        return this.withScale(scale, scale);
    }

    public GeoEntityRenderer<T> withScale(float scaleWidth, float scaleHeight) {
        this.scaleWidth = scaleWidth;
        this.scaleHeight = scaleHeight;
        return this;
    }

    @Override
    public RenderType getRenderType(T animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
        return GeoRenderer.super.getRenderType(animatable, texture, bufferSource, partialTick);
    }

    @Override
    public void preRender(PoseStack poseStack, T animatable, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        this.scaleModelForRender(this.scaleWidth, this.scaleHeight, poseStack, animatable, model, isReRender, partialTick, packedLight, packedOverlay);
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) { // render
        this.animatable = entity;
        this.lastEntityYaw = entityYaw;
        this.defaultRender(poseStack, entity, bufferSource, null, null, entityYaw, partialTick, packedLight);
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    @Override
    public void actuallyRender(PoseStack poseStack, T animatable, BakedGeoModel model, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        poseStack.m_85836_();
        LivingEntity livingEntity = animatable instanceof LivingEntity entity ? entity : null;
        if (!isReRender) {
            // Body and head yaw are the current values here, not interpolated between ticks as in
            // GeckoLib.
            float bodyYaw = livingEntity != null ? livingEntity.f_20883_ : this.lastEntityYaw;
            float headYaw = livingEntity != null ? livingEntity.f_20885_ : bodyYaw;
            float headPitch = animatable.f_19860_ + (animatable.m_146909_() - animatable.f_19860_) * partialTick;
            float ageInTicks = animatable.f_19797_ + partialTick;
            this.applyRotations(animatable, poseStack, ageInTicks, bodyYaw, partialTick);
            Vec3 velocity = animatable.m_20184_();
            boolean isMoving = Math.abs(velocity.f_82479_) + Math.abs(velocity.f_82481_) > 0.015F;
            // Limb swing and its amount are fixed at 0 here; GeckoLib derives them from the
            // entity's walk animation.
            AnimationState<T> animationState = new AnimationState<>(animatable, 0.0F, 0.0F, partialTick, isMoving);
            long instanceId = this.getInstanceId(animatable);
            animationState.setData(DataTickets.ENTITY, animatable);
            // The sitting and child flags are always false here, while GeckoLib sets them from
            // whether the entity is riding and whether it is a baby.
            animationState.setData(DataTickets.ENTITY_MODEL_DATA, new EntityModelData(false, false, headYaw - bodyYaw, headPitch));
            this.model.handleAnimations(animatable, instanceId, animationState);
        }
        poseStack.m_252880_(0.0F, 0.01F, 0.0F);
        GeoRenderer.super.actuallyRender(poseStack, animatable, model, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
        poseStack.m_85849_();
    }

    protected void applyRotations(T animatable, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTick) {
        poseStack.m_252781_(new Quaternionf().rotationY((float) Math.toRadians(180.0F - rotationYaw)));
        if (animatable instanceof LivingEntity livingEntity && livingEntity.m_21224_()) {
            // The full death rotation is applied at once here; GeckoLib eases it in over the death
            // ticks and also handles sleeping poses.
            poseStack.m_252781_(new Quaternionf().rotationZ((float) Math.toRadians(this.getDeathMaxRotation(animatable))));
        }
    }

    protected float getDeathMaxRotation(T animatable) {
        return 90.0F;
    }
}
