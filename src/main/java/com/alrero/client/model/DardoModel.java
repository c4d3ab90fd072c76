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

/**
 * Blowgun dart: a thin shaft along Z with a sharpened tip at the front and two crossed feather
 * planes at the back. Every dart colour uses this shape; only the texture changes.
 */
public class DardoModel<T extends Entity> extends EntityModel<T> {

	public static final ModelLayerLocation LAYER_LOCATION =
			new ModelLayerLocation(new ResourceLocation("alrero", "dardo"), "main");
	private final ModelPart dardo;

	public DardoModel(ModelPart root) {
		// The root must contain a child named dardo, which createBodyLayer provides.
		this.dardo = root.m_171324_("dardo");
	}

	/**
	 * The pivot sits at y 24, one and a half blocks down, because DardoRenderer shifts the model
	 * up by -1.5 after turning it. UV offsets stay within the 32x32 texture.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// Shaft 8 units long from z -5 to 3, and a 2-unit tip shrunk by 0.2 on each side in front
		// of it.
		PartDefinition dardo = partdefinition.m_171599_("dardo", CubeListBuilder.m_171558_()
				.m_171514_(0, 0).m_171488_(-0.5F, -0.5F, -5.0F, 1.0F, 1.0F, 8.0F, new CubeDeformation(0.0F))
				.m_171514_(0, 9).m_171488_(-0.5F, -0.5F, -7.0F, 1.0F, 1.0F, 2.0F, new CubeDeformation(-0.2F)),
				PartPose.m_171419_(0.0F, 24.0F, 0.0F));

		// The two feather planes have no thickness in one axis each, so they cross in a plus shape
		// seen from behind. Both start at z 0 of their pivot, 2 units before the shaft's end.
		dardo.m_171599_("pena_horizontal", CubeListBuilder.m_171558_()
				.m_171514_(0, 12).m_171488_(-1.5F, 0.0F, 0.0F, 3.0F, 0.0F, 3.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, 0.0F, 1.0F));

		dardo.m_171599_("pena_vertical", CubeListBuilder.m_171558_()
				.m_171514_(8, 12).m_171488_(0.0F, -1.5F, 0.0F, 0.0F, 3.0F, 3.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, 0.0F, 1.0F));

		return LayerDefinition.m_171565_(meshdefinition, 32, 32);
	}

	/**
	 * Left empty: a dart in flight or stuck in the ground keeps its built pose, and the renderer
	 * turns the whole model.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Rendering dardo also renders both feather planes beneath it.
		dardo.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
