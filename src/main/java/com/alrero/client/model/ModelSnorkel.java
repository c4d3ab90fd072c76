/*
 * Builds a snorkel worn on the head as a HumanoidModel whose only geometry hangs under the head
 * part. createBodyLayer assembles the part tree into a layer definition, and the constructor takes
 * the built root and hands it to HumanoidModel, which looks up its standard parts by name. Because
 * every snorkel piece is a child of "head", it follows whatever pose the head is given, while the
 * other limbs stay empty.
 */
package com.alrero.client.model;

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

public class ModelSnorkel<T extends LivingEntity> extends HumanoidModel<T> {
	/**
	 * The same layer location, "alrero:snorkel_model" with layer "main", is the key this
	 * layer is stored under.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("alrero", "snorkel_model"), "main");

	/**
	 * The root passed in must hold every part named in createBodyLayer, because HumanoidModel's
	 * constructor looks each one up by name; dropping any of the empty parts would make that
	 * lookup fail.
	 */
	public ModelSnorkel(ModelPart root) {
		super(root);
	}

	/**
	 * Builds a new mesh on every call and keeps no state.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// The head has no entries of its own and only serves as the parent that the snorkel pieces
		// attach to.
		PartDefinition head = partdefinition.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.f_171404_);

		// All eighteen entries in this chain sit under snorkel_head's single pose, so they move as
		// one rigid piece. Entries that need a pose of their own are split out below as cube_r1 to
		// cube_r4.
		PartDefinition snorkel_head = head.m_171599_("snorkel_head", CubeListBuilder.m_171558_().m_171514_(0, 23).m_171488_(-1.0F, -1.1071F, -0.5F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
				.m_171514_(6, 23).m_171488_(1.0F, -1.3571F, -0.5F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
				.m_171514_(12, 23).m_171488_(-3.0F, -1.3571F, -0.5F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
				.m_171514_(18, 23).m_171488_(2.0F, -0.3571F, -0.5F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
				.m_171514_(24, 23).m_171488_(-4.0F, -0.3571F, -0.5F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
				.m_171514_(0, 25).m_171488_(-5.0F, 0.3929F, -0.5F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
				.m_171514_(4, 25).m_171488_(4.0F, 0.3929F, -0.5F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
				.m_171514_(8, 25).m_171488_(-4.0F, 3.25F, -0.5F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
				.m_171514_(14, 25).m_171488_(2.0F, 3.25F, -0.5F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
				.m_171514_(20, 22).m_171488_(-2.5F, 0.75F, -0.5F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
				.m_171514_(26, 13).m_171488_(3.0F, 1.25F, -0.5F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
				.m_171514_(26, 14).m_171488_(2.0F, 2.25F, -0.5F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
				.m_171514_(22, 0).m_171488_(-2.0F, 3.75F, -0.5F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
				.m_171514_(20, 3).m_171488_(-1.0F, 2.75F, -1.5F, 2.0F, 3.0F, 3.0F, new CubeDeformation(0.0F))
				.m_171514_(20, 25).m_171488_(-1.0F, 3.75F, -2.5F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
				.m_171514_(22, 9).m_171488_(-4.0F, 3.75F, -1.5F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
				.m_171514_(26, 11).m_171488_(-5.25F, 2.75F, -1.5F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
				.m_171514_(22, 11).m_171488_(-6.25F, -1.25F, -1.5F, 1.0F, 5.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, -5.0F, -4.0F));

		// cube_r1 and cube_r2 share -0.48 as the fourth number of their pose, while cube_r3 and
		// cube_r4 share 0.2618 there. Being separate children is what lets these entries take a
		// pose other than their parent's.
		snorkel_head.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(22, 2).m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-5.75F, -4.0F, 0.75F, -0.48F, 0.0F, 0.0F));

		snorkel_head.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(22, 17).m_171488_(-1.0F, -5.0F, 0.0F, 1.0F, 5.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-5.25F, -1.25F, -1.25F, -0.48F, 0.0F, 0.0F));

		snorkel_head.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(0, 22).m_171488_(-5.0F, -2.0F, 0.0F, 10.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.75F, 8.75F, 0.2618F, 0.0F, 0.0F));

		// The two entries here differ only in their first number, -1.0 and 8.5, so they are copies
		// of each other under one pose.
		snorkel_head.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(0, 11).m_171488_(-1.0F, -2.0F, -1.0F, 1.0F, 1.0F, 10.0F, new CubeDeformation(0.0F))
				.m_171514_(0, 0).m_171488_(8.5F, -2.0F, -1.0F, 1.0F, 1.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.25F, 3.0F, 0.25F, 0.2618F, 0.0F, 0.0F));

		// Partes vazias exigidas pelo HumanoidModel
		partdefinition.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);

		partdefinition.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.f_171404_);

		partdefinition.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);

		partdefinition.m_171599_("left_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);

		partdefinition.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);

		partdefinition.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);

		// The integer pairs used in the chains above range from 0 to 26, within the 32 by 32
		// passed here, so changing these two numbers means rechecking every pair.
		return LayerDefinition.m_171565_(meshdefinition, 32, 32);
	}
}
