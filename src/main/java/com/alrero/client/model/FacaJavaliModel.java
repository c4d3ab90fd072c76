package com.alrero.client.model;

import com.alrero.common.entity.EntityFacaJavali;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;

/**
 * Thrown boar-tusk knife: handle, guard and a flat curved blade laid along X, centred on the
 * origin so FacaJavaliRenderer's spin about Z turns it end over end.
 */
public class FacaJavaliModel extends EntityModel<EntityFacaJavali> {

    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(new ResourceLocation("alrero", "faca_javali"), "main");
    private final ModelPart faca;

    public FacaJavaliModel(ModelPart root) {
        // The root must contain a child named faca, which createBodyLayer provides.
        this.faca = root.m_171324_("faca");
    }

    /**
     * The handle runs from x -5 to -1, the guard sits at x -1 and the blade from x 0 to 6. The
     * blade is half a unit thick in Z, so it reads as flat from the side. UV offsets stay within
     * the 32x32 texture.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        PartDefinition faca = partdefinition.m_171599_("faca", CubeListBuilder.m_171558_()
                .m_171514_(0, 0).m_171488_(-5.0F, -0.5F, -0.5F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 4).m_171488_(-1.0F, -1.5F, -0.75F, 1.0F, 3.0F, 1.5F, new CubeDeformation(0.0F))
                .m_171514_(0, 10).m_171488_(0.0F, -1.0F, -0.25F, 5.0F, 2.0F, 0.5F, new CubeDeformation(0.0F)),
                PartPose.f_171404_);

        // The tip is a short piece tilted 0.3927 rad (22.5 degrees) about Z, giving the tusk its
        // curve. As a child of faca it follows every turn of the knife.
        faca.m_171599_("ponta", CubeListBuilder.m_171558_()
                .m_171514_(12, 10).m_171488_(0.0F, -0.75F, -0.25F, 2.0F, 1.5F, 0.5F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(5.0F, 0.0F, 0.0F, 0.0F, 0.0F, -0.3927F));

        return LayerDefinition.m_171565_(meshdefinition, 32, 32);
    }

    /**
     * Left empty: the renderer handles flight spin and the resting tilt.
     */
    @Override
    public void m_6973_(EntityFacaJavali entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        faca.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
