// Stand-in for Minecraft's PlayerModel: only what this mod calls.
package net.minecraft.client.model;

import java.util.List;

import com.google.common.collect.Iterables;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.LivingEntity;

public class PlayerModel<T extends LivingEntity> extends HumanoidModel<T> {
    public final ModelPart f_103374_; // leftSleeve
    public final ModelPart f_103375_; // rightSleeve
    public final ModelPart f_103376_; // leftPants
    public final ModelPart f_103377_; // rightPants
    public final ModelPart f_103378_; // jacket

    /**
     * The slim flag is ignored here, and the ear and cloak parts are not taken; Minecraft's
     * constructor keeps slim and fetches both parts.
     */
    public PlayerModel(ModelPart root, boolean slim) {
        super(root, RenderType::m_110473_);
        this.f_103374_ = root.m_171324_("left_sleeve");
        this.f_103375_ = root.m_171324_("right_sleeve");
        this.f_103376_ = root.m_171324_("left_pants");
        this.f_103377_ = root.m_171324_("right_pants");
        this.f_103378_ = root.m_171324_("jacket");
    }

    public static MeshDefinition m_170825_(CubeDeformation deformation, boolean slim) { // createMesh
        MeshDefinition mesh = HumanoidModel.m_170681_(deformation, 0.0F);
        PartDefinition root = mesh.m_171576_();
        // Slim here only narrows the sleeves; Minecraft's mesh also replaces the arms with 3-wide
        // ones and sets arms and sleeves at y 2.5.
        float armWidth = slim ? 3.0F : 4.0F;
        root.m_171599_("ear", CubeListBuilder.m_171558_().m_171514_(24, 0).m_171488_(-3.0F, -6.0F, -1.0F, 6.0F, 6.0F, 1.0F, deformation), PartPose.f_171404_);
        root.m_171599_("cloak", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-5.0F, 0.0F, -1.0F, 10.0F, 16.0F, 1.0F, deformation), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        root.m_171599_("left_sleeve", CubeListBuilder.m_171558_().m_171514_(48, 48).m_171488_(-1.0F, -2.0F, -2.0F, armWidth, 12.0F, 4.0F, deformation.m_171469_(0.25F)), PartPose.m_171419_(5.0F, 2.0F, 0.0F));
        root.m_171599_("right_sleeve", CubeListBuilder.m_171558_().m_171514_(40, 32).m_171488_(-3.0F, -2.0F, -2.0F, armWidth, 12.0F, 4.0F, deformation.m_171469_(0.25F)), PartPose.m_171419_(-5.0F, 2.0F, 0.0F));
        root.m_171599_("left_pants", CubeListBuilder.m_171558_().m_171514_(0, 48).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, deformation.m_171469_(0.25F)), PartPose.m_171419_(1.9F, 12.0F, 0.0F));
        root.m_171599_("right_pants", CubeListBuilder.m_171558_().m_171514_(0, 32).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, deformation.m_171469_(0.25F)), PartPose.m_171419_(-1.9F, 12.0F, 0.0F));
        root.m_171599_("jacket", CubeListBuilder.m_171558_().m_171514_(16, 32).m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, deformation.m_171469_(0.25F)), PartPose.f_171404_);
        return mesh;
    }

    @Override
    protected Iterable<ModelPart> m_5608_() { // bodyParts
        return Iterables.concat(super.m_5608_(), List.of(this.f_103376_, this.f_103377_, this.f_103374_, this.f_103375_, this.f_103378_));
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) { // setupAnim
        // Unlike Minecraft, which moves the cloak for crouching and chest armour, this stub never
        // repositions the cloak.
        super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        this.f_103376_.m_104315_(this.f_102814_);
        this.f_103377_.m_104315_(this.f_102813_);
        this.f_103374_.m_104315_(this.f_102812_);
        this.f_103375_.m_104315_(this.f_102811_);
        this.f_103378_.m_104315_(this.f_102810_);
    }

    @Override
    public void m_8009_(boolean visible) { // setAllVisible
        super.m_8009_(visible);
        this.f_103374_.f_104207_ = visible;
        this.f_103375_.f_104207_ = visible;
        this.f_103376_.f_104207_ = visible;
        this.f_103377_.f_104207_ = visible;
        this.f_103378_.f_104207_ = visible;
    }
}
