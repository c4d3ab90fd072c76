// Stand-in for Minecraft's HumanoidModel: only what this mod calls.
package net.minecraft.client.model;

import java.util.List;
import java.util.function.Function;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;

/**
 * A humanoid model over seven named parts taken from the root, which m_170681_ builds as cuboids
 * with texture offsets; m_6973_ poses them each frame, copying the head's angles onto the hat, and
 * m_102872_ passes the pose to another humanoid model. Head parts render before body parts, the
 * hat last.
 */
public class HumanoidModel<T extends LivingEntity> extends AgeableListModel<T> {
    public final ModelPart f_102808_; // head
    public final ModelPart f_102809_; // hat
    public final ModelPart f_102810_; // body
    public final ModelPart f_102811_; // rightArm
    public final ModelPart f_102812_; // leftArm
    public final ModelPart f_102813_; // rightLeg
    public final ModelPart f_102814_; // leftLeg
    public ArmPose f_102815_ = ArmPose.EMPTY; // leftArmPose
    public ArmPose f_102816_ = ArmPose.EMPTY; // rightArmPose
    public boolean f_102817_; // crouching
    public float f_102818_; // swimAmount

    public HumanoidModel(ModelPart root) {
        this(root, RenderType::m_110458_);
    }

    public HumanoidModel(ModelPart root, Function<ResourceLocation, RenderType> renderType) {
        super(renderType);
        this.f_102808_ = root.m_171324_("head");
        this.f_102809_ = root.m_171324_("hat");
        this.f_102810_ = root.m_171324_("body");
        this.f_102811_ = root.m_171324_("right_arm");
        this.f_102812_ = root.m_171324_("left_arm");
        this.f_102813_ = root.m_171324_("right_leg");
        this.f_102814_ = root.m_171324_("left_leg");
    }

    public static MeshDefinition m_170681_(CubeDeformation deformation, float yOffset) { // createMesh
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, deformation), PartPose.m_171419_(0.0F, yOffset, 0.0F));
        root.m_171599_("hat", CubeListBuilder.m_171558_().m_171514_(32, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, deformation.m_171469_(0.5F)), PartPose.m_171419_(0.0F, yOffset, 0.0F));
        root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(16, 16).m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, deformation), PartPose.m_171419_(0.0F, yOffset, 0.0F));
        root.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(40, 16).m_171488_(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, deformation), PartPose.m_171419_(-5.0F, 2.0F + yOffset, 0.0F));
        root.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(40, 16).m_171480_().m_171488_(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, deformation), PartPose.m_171419_(5.0F, 2.0F + yOffset, 0.0F));
        root.m_171599_("right_leg", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, deformation), PartPose.m_171419_(-1.9F, 12.0F + yOffset, 0.0F));
        root.m_171599_("left_leg", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171480_().m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, deformation), PartPose.m_171419_(1.9F, 12.0F + yOffset, 0.0F));
        return mesh;
    }

    @Override
    protected Iterable<ModelPart> m_5607_() { // headParts
        return List.of(this.f_102808_);
    }

    @Override
    protected Iterable<ModelPart> m_5608_() { // bodyParts
        return List.of(this.f_102810_, this.f_102811_, this.f_102812_, this.f_102813_, this.f_102814_, this.f_102809_);
    }

    /**
     * Looks where the entity looks and swings arms and legs with the walk; the finer poses of the
     * game (items, crouching, swimming) are left out.
     */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) { // setupAnim
        this.f_102808_.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
        this.f_102808_.f_104203_ = headPitch * ((float) Math.PI / 180F);
        this.f_102810_.f_104204_ = 0.0F;
        this.f_102811_.f_104202_ = 0.0F;
        this.f_102811_.f_104200_ = -5.0F;
        this.f_102812_.f_104202_ = 0.0F;
        this.f_102812_.f_104200_ = 5.0F;
        // The game divides these arm and leg swings by a factor of at least 1 that grows with
        // speed while fall flying, and uses its table-based Mth.cos; this stub uses neither, so
        // angles can differ slightly.
        this.f_102811_.f_104203_ = (float) Math.cos(limbSwing * 0.6662F + (float) Math.PI) * 2.0F * limbSwingAmount * 0.5F;
        this.f_102812_.f_104203_ = (float) Math.cos(limbSwing * 0.6662F) * 2.0F * limbSwingAmount * 0.5F;
        this.f_102811_.f_104205_ = 0.0F;
        this.f_102812_.f_104205_ = 0.0F;
        this.f_102813_.f_104203_ = (float) Math.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        this.f_102814_.f_104203_ = (float) Math.cos(limbSwing * 0.6662F + (float) Math.PI) * 1.4F * limbSwingAmount;
        this.f_102813_.f_104204_ = 0.0F;
        this.f_102814_.f_104204_ = 0.0F;
        this.f_102813_.f_104205_ = 0.0F;
        this.f_102814_.f_104205_ = 0.0F;
        if (this.f_102609_) {
            this.f_102811_.f_104203_ += -(float) Math.PI / 5F;
            this.f_102812_.f_104203_ += -(float) Math.PI / 5F;
            this.f_102813_.f_104203_ = -1.4137167F;
            this.f_102813_.f_104204_ = (float) Math.PI / 10F;
            this.f_102813_.f_104205_ = 0.07853982F;
            this.f_102814_.f_104203_ = -1.4137167F;
            this.f_102814_.f_104204_ = -(float) Math.PI / 10F;
            this.f_102814_.f_104205_ = -0.07853982F;
        }
        // The game applies the attack swing from f_102608_ and a slight idle arm sway from
        // ageInTicks before this copy; this stub does neither, so ageInTicks goes unused.
        this.f_102809_.m_104315_(this.f_102808_);
    }

    /**
     * Copies the pose to another humanoid model, as armour layers do with the wearer's model.
     */
    public void m_102872_(HumanoidModel<?> model) { // copyPropertiesTo
        model.f_102608_ = this.f_102608_;
        model.f_102609_ = this.f_102609_;
        model.f_102610_ = this.f_102610_;
        model.f_102815_ = this.f_102815_;
        model.f_102816_ = this.f_102816_;
        model.f_102817_ = this.f_102817_;
        model.f_102808_.m_104315_(this.f_102808_);
        model.f_102809_.m_104315_(this.f_102809_);
        model.f_102810_.m_104315_(this.f_102810_);
        model.f_102811_.m_104315_(this.f_102811_);
        model.f_102812_.m_104315_(this.f_102812_);
        model.f_102813_.m_104315_(this.f_102813_);
        model.f_102814_.m_104315_(this.f_102814_);
    }

    public void m_8009_(boolean visible) { // setAllVisible
        this.f_102808_.f_104207_ = visible;
        this.f_102809_.f_104207_ = visible;
        this.f_102810_.f_104207_ = visible;
        this.f_102811_.f_104207_ = visible;
        this.f_102812_.f_104207_ = visible;
        this.f_102813_.f_104207_ = visible;
        this.f_102814_.f_104207_ = visible;
    }

    public void m_6002_(HumanoidArm arm, PoseStack poseStack) { // translateToHand
        this.m_102851_(arm).m_104299_(poseStack);
    }

    protected ModelPart m_102851_(HumanoidArm arm) { // getArm
        return arm == HumanoidArm.LEFT ? this.f_102812_ : this.f_102811_;
    }

    public ModelPart m_5585_() { // getHead
        return this.f_102808_;
    }

    public enum ArmPose {
        EMPTY(false),
        ITEM(false),
        BLOCK(false),
        BOW_AND_ARROW(true),
        THROW_SPEAR(false),
        CROSSBOW_CHARGE(true),
        CROSSBOW_HOLD(true),
        SPYGLASS(false),
        TOOT_HORN(false),
        BRUSH(false);

        private final boolean twoHanded;

        ArmPose(boolean twoHanded) {
            this.twoHanded = twoHanded;
        }

        public boolean m_102897_() { // isTwoHanded
            return this.twoHanded;
        }
    }
}
