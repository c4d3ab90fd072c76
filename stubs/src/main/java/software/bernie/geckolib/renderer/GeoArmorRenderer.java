// Stand-in for GeckoLib's GeoArmorRenderer: only what this mod calls.
package software.bernie.geckolib.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * Armour drawn with a GeoModel. It stands in for the wearer's humanoid armour model: prepared
 * with the wearer, stack and slot before each render, it shows only the bones of that slot.
 */
@SuppressWarnings("rawtypes")
public class GeoArmorRenderer<T extends Item & GeoItem> extends HumanoidModel implements GeoRenderer<T> {
    protected final List<GeoRenderLayer<T>> renderLayers = new ArrayList<>();
    protected final GeoModel<T> model;
    protected T animatable;
    protected HumanoidModel<?> baseModel;
    protected float scaleWidth = 1.0F;
    protected float scaleHeight = 1.0F;
    protected Entity currentEntity;
    protected ItemStack currentStack;
    protected EquipmentSlot currentSlot;

    public GeoArmorRenderer(GeoModel<T> model) {
        super(LayerDefinition.m_171565_(HumanoidModel.m_170681_(CubeDeformation.f_171458_, 0.0F), 64, 32).m_171564_());
        this.model = model;
        this.f_102610_ = false;
    }

    @Override
    public GeoModel<T> getGeoModel() {
        return this.model;
    }

    @Override
    public T getAnimatable() {
        return this.animatable;
    }

    public Entity getCurrentEntity() {
        return this.currentEntity;
    }

    public ItemStack getCurrentStack() {
        return this.currentStack;
    }

    public EquipmentSlot getCurrentSlot() {
        return this.currentSlot;
    }

    @Override
    public long getInstanceId(T animatable) {
        // Only the wearer's entity id is used here, or 0 with no wearer; GeckoLib also adds the
        // stack's GeoItem id, so here two armour pieces on one wearer share an instance.
        return this.currentEntity == null ? 0L : this.currentEntity.m_19879_();
    }

    @Override
    public ResourceLocation getTextureLocation(T animatable) {
        return this.model.getTextureResource(animatable);
    }

    @Override
    public List<GeoRenderLayer<T>> getRenderLayers() {
        return this.renderLayers;
    }

    public GeoArmorRenderer<T> addRenderLayer(GeoRenderLayer<T> renderLayer) {
        this.renderLayers.add(renderLayer);
        return this;
    }

    /**
     * Sets the wearer, stack, slot and the wearer's model for the next render.
     */
    @SuppressWarnings("unchecked")
    public void prepForRender(Entity entity, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> baseModel) {
        if (entity == null || slot == null || baseModel == null) {
            return;
        }
        this.baseModel = baseModel;
        this.currentEntity = entity;
        this.currentStack = stack;
        this.animatable = (T) stack.m_41720_();
        this.currentSlot = slot;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) { // renderToBuffer
        if (this.animatable == null) {
            return;
        }
        BakedGeoModel model = this.model.getBakedModel(this.model.getModelResource(this.animatable));
        RenderType renderType = this.getRenderType(this.animatable, this.getTextureLocation(this.animatable), null, 0.0F);
        poseStack.m_85836_();
        poseStack.m_85837_(0.0D, 1.5D, 0.0D);
        poseStack.m_85841_(-1.0F, -1.0F, 1.0F);
        this.preRender(poseStack, this.animatable, model, null, buffer, false, 0.0F, packedLight, packedOverlay, red, green, blue, alpha);
        this.actuallyRender(poseStack, this.animatable, model, renderType, null, buffer, false, 0.0F, packedLight, packedOverlay, red, green, blue, alpha);
        this.applyRenderLayers(poseStack, this.animatable, model, renderType, null, buffer, 0.0F, packedLight, packedOverlay);
        this.postRender(poseStack, this.animatable, model, null, buffer, false, 0.0F, packedLight, packedOverlay, red, green, blue, alpha);
        poseStack.m_85849_();
    }

    @Override
    public void preRender(PoseStack poseStack, T animatable, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Only scaling and slot visibility happen here; GeckoLib also copies the wearer's model
        // pose onto the armour bones before drawing, so here the bones keep their own pose.
        this.scaleModelForRender(this.scaleWidth, this.scaleHeight, poseStack, animatable, model, isReRender, partialTick, packedLight, packedOverlay);
        this.applyBoneVisibilityBySlot(this.currentSlot);
    }

    @Override
    public void actuallyRender(PoseStack poseStack, T animatable, BakedGeoModel model, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        if (!isReRender) {
            AnimationState<T> animationState = new AnimationState<>(animatable, 0.0F, 0.0F, partialTick, false);
            animationState.setData(DataTickets.ENTITY, this.currentEntity);
            animationState.setData(DataTickets.ITEMSTACK, this.currentStack);
            animationState.setData(DataTickets.EQUIPMENT_SLOT, this.currentSlot);
            this.model.handleAnimations(animatable, this.getInstanceId(animatable), animationState);
        }
        GeoRenderer.super.actuallyRender(poseStack, animatable, model, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
    }

    /**
     * Hides every armour bone, then shows those of the slot being drawn.
     */
    protected void applyBoneVisibilityBySlot(EquipmentSlot currentSlot) {
        this.m_8009_(false);
        if (currentSlot == EquipmentSlot.HEAD) {
            this.setBoneVisible(this.bone("armorHead"), true);
        } else if (currentSlot == EquipmentSlot.CHEST) {
            this.setBoneVisible(this.bone("armorBody"), true);
            this.setBoneVisible(this.bone("armorRightArm"), true);
            this.setBoneVisible(this.bone("armorLeftArm"), true);
        } else if (currentSlot == EquipmentSlot.LEGS) {
            this.setBoneVisible(this.bone("armorRightLeg"), true);
            this.setBoneVisible(this.bone("armorLeftLeg"), true);
        } else if (currentSlot == EquipmentSlot.FEET) {
            this.setBoneVisible(this.bone("armorRightBoot"), true);
            this.setBoneVisible(this.bone("armorLeftBoot"), true);
        }
    }

    private GeoBone bone(String name) {
        // Baked models here have no bones, so this gives null for every name and setBoneVisible
        // changes nothing.
        return this.model.getBone(name).orElse(null);
    }

    protected void setBoneVisible(GeoBone bone, boolean visible) {
        if (bone != null) {
            bone.setHidden(!visible);
        }
    }

    @Override
    public void m_8009_(boolean visible) { // setAllVisible
        super.m_8009_(visible);
        for (String name : new String[] {"armorHead", "armorBody", "armorRightArm", "armorLeftArm", "armorRightLeg", "armorLeftLeg", "armorRightBoot", "armorLeftBoot"}) {
            this.setBoneVisible(this.bone(name), visible);
        }
    }
}
