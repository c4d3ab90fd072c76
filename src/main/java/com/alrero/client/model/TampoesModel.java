/*
 * Builds and draws a humanoid-based model whose only geometry is a small group of cuboids hung
 * under the head part. createArmorLayer returns a LayerDefinition that declares all seven humanoid
 * part names, six of them empty. The constructor takes the root baked from that definition and
 * hands it to HumanoidModel, which looks those names up. The pose method adds nothing of its own,
 * and rendering draws only f_102808_.
 */
package com.alrero.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class TampoesModel extends HumanoidModel<LivingEntity> {
    /**
     * Layer key alrero:tampoes with layer name main. The root given to the constructor needs every
     * part name that createArmorLayer declares, or HumanoidModel's lookups fail.
     */
    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(new ResourceLocation("alrero", "tampoes"), "main");

    public TampoesModel(ModelPart root) {
        super(root);
    }


    public static LayerDefinition createArmorLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // head has no cuboids of its own; it is kept in a variable because tampoes is attached
        // beneath it. The empty parts after it exist only so that every humanoid name is present.
        PartDefinition head = root.m_171599_(
                "head",
                CubeListBuilder.m_171558_(),
                PartPose.f_171404_
        );
        root.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        // Two 1x3x3 blocks at x = 4 and x = -4.5 sit on either side of the centre line, and two
        // zero-width strips sit above them at y = -6. The part's own offset of y = -3 lifts the
        // whole group 3 units relative to head.
        PartDefinition tampoes = head.m_171599_(
                "tampoes",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 0).m_171488_(4.0F, -3.0F, 0.0F, 1.0F, 3.0F, 3.0F, new CubeDeformation(0.0F))
                        .m_171514_(0, 6).m_171488_(-4.5F, -3.0F, 0.0F, 1.0F, 3.0F, 3.0F, new CubeDeformation(0.0F))
                        .m_171514_(8, 9).m_171488_(4.25F, -6.0F, 1.0F, 0.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
                        .m_171514_(10, 0).m_171488_(-3.75F, -6.0F, 1.0F, 0.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(0.0F, -3.0F, 0.0F)
        );

        // The last pose value, 1.5708, is about π/2, a quarter turn, so this 8-long zero-width
        // strip lies sideways instead of upright.
        tampoes.m_171599_(
                "cube_r1",
                CubeListBuilder.m_171558_()
                        .m_171514_(8, 0).m_171488_(0.0F, -6.0F, -0.5F, 0.0F, 8.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-1.75F, -6.0F, 1.5F, 0.0F, 0.0F, 1.5708F)
        );

        // Texture size is 16 by 16; the offsets used above go no higher than (10, 9).
        return LayerDefinition.m_171565_(mesh, 16, 16);
    }

    @Override
    public void m_6973_(LivingEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Forwards every argument unchanged, so any rotation HumanoidModel gives head also carries
        // the tampoes cuboids hanging from it.
        super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {

        // Light, overlay and colour are passed through unchanged; no other part is drawn by this
        // override.
        this.f_102808_.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
