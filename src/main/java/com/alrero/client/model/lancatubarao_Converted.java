/*
 * Builds a fixed entity model with one root part, lanca, which holds twenty-four cuboids and has
 * three child parts, and draws it without any animation. createBodyLayer returns the
 * LayerDefinition. The constructor expects the root baked from that definition and keeps only its
 * lanca child, which m_7695_ draws. m_6973_ is empty, so entity movement never changes the pose.
 */
package com.alrero.client.model;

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
import net.minecraft.world.entity.Entity;

public class lancatubarao_Converted<T extends Entity> extends EntityModel<T> {

	/**
	 * Layer key alrero:lancatubarao_converted with layer name main.
	 */
	public static final ModelLayerLocation LAYER_LOCATION =
			new ModelLayerLocation(new ResourceLocation("alrero", "lancatubarao_converted"), "main");
	/**
	 * Set once in the constructor and never re-posed, since m_6973_ does nothing.
	 */
	private final ModelPart lanca;

	public lancatubarao_Converted(ModelPart root) {
		// The root passed in needs a child named lanca, as defined by createBodyLayer.
		this.lanca = root.m_171324_("lanca");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// Every cuboid in lanca starts at z = -0.4911 with depth 1, so the shape is one unit
		// thick. The x and y origins share their fractional parts, so neighbouring cubes step by
		// whole units, for example -2.6859, 0.5863 then -1.6859, -0.4137. The pose's final 0.7854,
		// about π/4, turns the part by an eighth of a turn.
		PartDefinition lanca = partdefinition.m_171599_("lanca", CubeListBuilder.m_171558_().m_171514_(16, 1).m_171488_(2.3141F, -4.4137F, -0.4911F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 7).m_171488_(3.3141F, -5.4137F, -0.4911F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(1, 4).m_171488_(2.3141F, -6.4137F, -0.4911F, 5.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(8, 18).m_171480_().m_171488_(5.3141F, -4.4137F, -0.4911F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(18, 18).m_171488_(6.3141F, -5.4137F, -0.4911F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(18, 10).m_171488_(4.3141F, -7.4137F, -0.4911F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(10, 12).m_171488_(6.3141F, -8.4137F, -0.4911F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(18, 18).m_171488_(7.3141F, -7.4137F, -0.4911F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(2, 3).m_171488_(8.3141F, -9.4137F, -0.4911F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(5, 6).m_171488_(7.3141F, -8.4137F, -0.4911F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(9, 3).m_171480_().m_171488_(-9.6859F, 7.5863F, -0.4911F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(9, 10).m_171488_(-8.6859F, 8.5863F, -0.4911F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(13, 6).m_171480_().m_171488_(-8.6859F, 6.5863F, -0.4911F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(12, 23).m_171480_().m_171488_(-7.6859F, 5.5863F, -0.4911F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(22, 14).m_171480_().m_171488_(-6.6859F, 4.5863F, -0.4911F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(16, 12).m_171480_().m_171488_(-5.6859F, 3.5863F, -0.4911F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(17, 13).m_171480_().m_171488_(-4.6859F, 2.5863F, -0.4911F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(21, 21).m_171480_().m_171488_(-3.6859F, 1.5863F, -0.4911F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(21, 3).m_171488_(-2.6859F, 0.5863F, -0.4911F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(21, 25).m_171488_(-1.6859F, -0.4137F, -0.4911F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 0).m_171488_(-0.6859F, -1.4137F, -0.4911F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(1, 16).m_171488_(0.3141F, -2.4137F, -0.4911F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(2, 17).m_171488_(1.3141F, -3.4137F, -0.4911F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.6859F, 11.4137F, -0.5089F, 0.0F, 0.0F, 0.7854F));

		// cube_r1, cube_r2 and cube_r3 share the same offset inside lanca and differ only in their
		// last pose value: 0.3927 is about π/8, -0.3927 about -π/8 and 0.7854 about π/4.
		lanca.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(5, 22).m_171488_(-5.1415F, 10.5084F, -0.6875F, 2.0F, 2.25F, 1.25F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.3979F, 0.2493F, -0.0536F, 0.0F, 0.0F, 0.3927F));

		// cube_r2 takes the opposite angle to cube_r1 (-0.3927 against 0.3927), and its 2.25 and
		// 2.0 sizes are swapped compared with cube_r1's 2.0 and 2.25.
		lanca.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(8, 9).m_171488_(-12.7344F, 2.9552F, -0.6875F, 2.25F, 2.0F, 1.25F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.3979F, 0.2493F, -0.0536F, 0.0F, 0.0F, -0.3927F));

		// These three cuboids are 3 deep, unlike the 1-deep cubes of lanca; starting at z =
		// -1.4375 with depth 3, they span -1.4375 to 1.5625.
		lanca.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(16, 27).m_171488_(-1.7153F, 10.7557F, -1.4375F, 3.25F, 1.0F, 3.0F, new CubeDeformation(0.0F))
		.m_171514_(6, 27).m_171488_(-1.7153F, -3.3865F, -1.4375F, 3.25F, 1.0F, 3.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 27).m_171488_(-1.6117F, -4.4472F, -1.4375F, 3.25F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.3979F, 0.2493F, -0.0536F, 0.0F, 0.0F, 0.7854F));

		// Texture size is 32 by 32; the texture offsets used above go no higher than 22 across and
		// 27 down.
		return LayerDefinition.m_171565_(meshdefinition, 32, 32);
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Draws lanca with the caller's light, overlay and colour values unchanged.
		lanca.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
