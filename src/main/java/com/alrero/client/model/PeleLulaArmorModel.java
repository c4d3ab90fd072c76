/*
 * Builds a humanoid armor mesh whose pieces for each equipment slot are separate child parts, so
 * one model can draw only the helmet, chest, leggings or boots. createBodyLayer defines the
 * geometry and the 128 by 128 texture size. The constructor reads the slot-specific children back
 * by name. setupVisibility switches on the parts for one slot, and the m_7695_ override pins the
 * arm X positions before handing off to the superclass. Visibility is mutable state shared between
 * calls, so setupVisibility has to run for the intended slot before each draw, or the last slot
 * set stays in effect.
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
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;

public class PeleLulaArmorModel extends HumanoidModel<LivingEntity> {
    /**
     * Layer key made of the pair alrero:pele_lula_armor and the layer name main.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("alrero", "pele_lula_armor"), "main");

    // Parte do torso (chestplate)
    private final ModelPart bodyChest;
    // Parte da região inferior da calça (cintura) que fica acima das pernas
    private final ModelPart bodyLeggings;

    // Partes separadas para cada perna
    private final ModelPart rightLegging, leftLegging;

    // Partes das botas
    private final ModelPart rightBoot, leftBoot;

    /**
     * Keeps the six slot-specific children so setupVisibility can switch them on and off on their
     * own, apart from their parent parts.
     */
    public PeleLulaArmorModel(ModelPart root) {
        super(root);
        // Each lookup has to go through the part that owns that child in createBodyLayer:
        // body_chest and body_leggings were added under body, the right_* children under
        // right_leg, and the left_* children under left_leg. A renamed or moved child there must
        // be changed here too.
        this.bodyChest = f_102810_.m_171324_("body_chest");
        this.bodyLeggings = f_102810_.m_171324_("body_leggings");
        this.rightLegging = f_102813_.m_171324_("right_legging");
        this.leftLegging = f_102814_.m_171324_("left_legging");
        this.rightBoot = f_102813_.m_171324_("right_boot");
        this.leftBoot = f_102814_.m_171324_("left_boot");
    }

    /**
     * Each cube's first three numbers are a corner offset from its part's pivot and the next three
     * are its size. For example, the vest block at (-4, 2, -3) sized 8x10x6 spans y 2 to 12, and
     * the body_leggings strips at y=11 with height 8 reach y=19, as the section comments state.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        // Root of the mesh; head, hat, body, both arms and both legs hang directly from it.
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // HEAD /////////////////////////////////////////////////////////////
        PartDefinition head = partdefinition.m_171599_("head", CubeListBuilder.m_171558_()
            .m_171514_(7, 7).m_171488_(-5.0F, -9.0F, 4.0F, 10.0F, 8.0F, 1.0F, new CubeDeformation(0.0F))
            .m_171514_(52, 12).m_171488_(-5.0F, -9.0F, -5.0F, 10.0F, 3.0F, 2.0F, new CubeDeformation(0.0F))
            .m_171514_(30, 57).m_171488_(4.0F, -6.0F, -5.0F, 1.0F, 7.0F, 1.0F, new CubeDeformation(0.0F))
            .m_171514_(35, 57).m_171488_(-5.0F, -6.0F, -5.0F, 1.0F, 7.0F, 1.0F, new CubeDeformation(0.0F))
            .m_171514_(60, 0).m_171488_(4.0F, -1.0F, 4.0F, 1.0F, 4.0F, 1.0F, new CubeDeformation(0.0F))
            .m_171514_(42, 12).m_171488_(1.0F, -1.0F, 4.0F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
            .m_171514_(37, 12).m_171488_(-2.0F, -1.0F, 4.0F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
            .m_171514_(5, 60).m_171488_(-5.0F, -1.0F, 4.0F, 1.0F, 4.0F, 1.0F, new CubeDeformation(0.0F))
            .m_171514_(52, 40).m_171488_(5.0F, -6.0F, 0.0F, 2.0F, 5.0F, 1.0F, new CubeDeformation(0.0F))
            .m_171514_(58, 40).m_171488_(3.0F, -10.0F, 0.0F, 3.0F, 4.0F, 1.0F, new CubeDeformation(0.0F))
            .m_171514_(52, 57).m_171488_(-6.0F, -10.0F, 0.0F, 3.0F, 4.0F, 1.0F, new CubeDeformation(0.0F))
            .m_171514_(40, 57).m_171488_(-7.0F, -6.0F, 0.0F, 2.0F, 5.0F, 1.0F, new CubeDeformation(0.0F)),
            PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // cube_r1, cube_r2 and cube_r3 share the pivot (0, -4, 0) and a 1.5708 rad (about 90
        // degree) turn on X. r1 and r2 add a plus or minus 90 degree turn on Z, so the same
        // one-pixel-thick plate becomes three different faces of the helmet.
        head.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(7, 7).m_171480_()
            .m_171488_(-4.0F, -3.0F, 4.0F, 9.0F, 7.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false),
            PartPose.m_171423_(0.0F, -4.0F, 0.0F, 1.5708F, 0.0F, 1.5708F));

        head.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(7, 7)
            .m_171488_(-5.0F, -3.0F, 4.0F, 9.0F, 7.0F, 1.0F, new CubeDeformation(0.0F)),
            PartPose.m_171423_(0.0F, -4.0F, 0.0F, 1.5708F, 0.0F, -1.5708F));

        head.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(7, 7)
            .m_171488_(-5.0F, -3.0F, 4.0F, 10.0F, 7.0F, 1.0F, new CubeDeformation(0.0F)),
            PartPose.m_171423_(0.0F, -4.0F, 0.0F, 1.5708F, 0.0F, 0.0F));

        // HAT //////////////////////////////////////////////////////////////
        partdefinition.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // BODY /////////////////////////////////////////////////////////////
        PartDefinition body = partdefinition.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // -------------------------------------------------------------------
        // PARTE DO TORSO (chestplate) -> slot CHEST, não "vaza" para as pernas
        // -------------------------------------------------------------------
        PartDefinition bodyChest = body.m_171599_("body_chest", CubeListBuilder.m_171558_()
            // Colete e tiras, até a altura y=12
            .m_171514_(0, 17).m_171488_(-4.0F, 2.0F, -3.0F, 8.0F, 10.0F, 6.0F, new CubeDeformation(0.0F))
            .m_171514_(5, 22).m_171488_(-4.0F, 1.0F, -3.0F, 8.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
            .m_171514_(5, 22).m_171488_(-4.0F, 1.0F, 2.0F, 8.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
            .m_171514_(0, 48).m_171488_(-3.0F, 0.0F, -4.0F, 6.0F, 11.0F, 1.0F, new CubeDeformation(0.0F))
            .m_171514_(52, 18).m_171488_(-3.0F, 0.0F, 3.0F, 6.0F, 11.0F, 1.0F, new CubeDeformation(0.0F)),
            PartPose.f_171404_);

        // The two strap pieces sit at x=-3 and x=3 and are turned a quarter turn about Y in
        // opposite directions, so their 4-long boxes run front to back along the sides instead of
        // across the chest.
        bodyChest.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(5, 22).m_171480_()
            .m_171488_(-4.0F, 0.0F, -1.0F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false),
            PartPose.m_171423_(-3.0F, 1.0F, -2.0F, 0.0F, 1.5708F, 0.0F));

        bodyChest.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(9, 22)
            .m_171488_(0.0F, 0.0F, -1.0F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)),
            PartPose.m_171423_(3.0F, 1.0F, -2.0F, 0.0F, -1.5708F, 0.0F));

        // -------------------------------
        // Parte inferior do body (y=11 até 19)
        // -> Faz a ligação entre chestplate e leggings (slot LEGS)
        // -------------------------------
        body.m_171599_("body_leggings", CubeListBuilder.m_171558_()
            .m_171514_(23, 36).m_171488_(2.0F, 11.0F, 3.0F, 1.0F, 8.0F, 1.0F, new CubeDeformation(0.0F))
            .m_171514_(47, 57).m_171488_(0.0F, 11.0F, 3.0F, 1.0F, 6.0F, 1.0F, new CubeDeformation(0.0F))
            .m_171514_(23, 36).m_171480_().m_171488_(-3.0F, 11.0F, 3.0F, 1.0F, 8.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
            .m_171514_(47, 57).m_171480_().m_171488_(-1.0F, 11.0F, 3.0F, 1.0F, 6.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false),
            PartPose.f_171404_);

        // BRAÇOS ///////////////////////////////////////////////////////////
        partdefinition.m_171599_("right_arm", CubeListBuilder.m_171558_()
            .m_171514_(29, 17).m_171488_(2.0F, 0.0F, -4.0F, 2.0F, 5.0F, 8.0F, new CubeDeformation(0.0F))
            .m_171514_(52, 30).m_171488_(1.0F, 5.0F, 2.0F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
            .m_171514_(59, 57).m_171488_(-1.0F, 5.0F, 2.0F, 1.0F, 4.0F, 1.0F, new CubeDeformation(0.0F))
            .m_171514_(30, 32).m_171480_().m_171488_(-1.0F, -2.0F, -3.0F, 1.0F, 7.0F, 6.0F, new CubeDeformation(0.0F)).m_171555_(false)
            .m_171514_(30, 32).m_171480_().m_171488_(0.0F, -3.0F, -3.0F, 2.0F, 8.0F, 6.0F, new CubeDeformation(0.0F)).m_171555_(false),
            PartPose.m_171419_(-7.0F, 2.0F, 0.0F));

        // The arm pivots at x=-7 and x=7 are the same values the m_7695_ override writes back
        // before every draw.
        partdefinition.m_171599_("left_arm", CubeListBuilder.m_171558_()
            .m_171514_(30, 32).m_171488_(-2.0F, -3.0F, -3.0F, 2.0F, 8.0F, 6.0F, new CubeDeformation(0.0F))
            .m_171514_(34, 32).m_171488_(0.0F, -2.0F, -3.0F, 1.0F, 7.0F, 6.0F, new CubeDeformation(0.0F))
            .m_171514_(27, 30).m_171488_(-4.0F, 0.0F, -4.0F, 2.0F, 5.0F, 8.0F, new CubeDeformation(0.0F))
            .m_171514_(20, 62).m_171488_(-2.0F, 5.0F, 2.0F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
            .m_171514_(0, 60).m_171488_(0.0F, 5.0F, 2.0F, 1.0F, 4.0F, 1.0F, new CubeDeformation(0.0F)),
            PartPose.m_171419_(7.0F, 2.0F, 0.0F));

        // PERNAS ///////////////////////////////////////////////////////////
        // Perna direita
        PartDefinition right_leg = partdefinition.m_171599_("right_leg", CubeListBuilder.m_171558_(),
            PartPose.m_171419_(1.9F, 12.0F, 0.0F));

        // Legging and boot children have a zero pose, so their y values count down from the leg
        // pivot at y=12. The legging covers y 0 to 5 and the boot covers y 9 to 12 of the leg.
        right_leg.m_171599_("right_legging", CubeListBuilder.m_171558_()
            .m_171514_(0, 36).m_171488_(-2.0F, 0.0F, -3.0F, 5.0F, 5.0F, 6.0F, new CubeDeformation(0.0F)),
            PartPose.f_171404_);

        right_leg.m_171599_("right_boot", CubeListBuilder.m_171558_()
            .m_171514_(23, 47).m_171488_(-2.0F, 9.0F, -3.0F, 5.0F, 3.0F, 6.0F, new CubeDeformation(0.0F))
            .m_171514_(10, 60).m_171488_(2.0F, 9.0F, 3.0F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
            .m_171514_(60, 6).m_171488_(-1.0F, 9.0F, 3.0F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)),
            PartPose.f_171404_);

        // Perna esquerda
        PartDefinition left_leg = partdefinition.m_171599_("left_leg", CubeListBuilder.m_171558_(),
            PartPose.m_171419_(-1.9F, 12.0F, 0.0F));

        left_leg.m_171599_("left_legging", CubeListBuilder.m_171558_()
            .m_171514_(37, 0).m_171488_(-3.0F, 0.0F, -3.0F, 5.0F, 5.0F, 6.0F, new CubeDeformation(0.0F)),
            PartPose.f_171404_);

        left_leg.m_171599_("left_boot", CubeListBuilder.m_171558_()
            .m_171514_(47, 12).m_171488_(0.0F, 9.0F, 3.0F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
            .m_171514_(46, 47).m_171488_(-3.0F, 9.0F, -3.0F, 5.0F, 3.0F, 6.0F, new CubeDeformation(0.0F))
            .m_171514_(52, 63).m_171488_(-3.0F, 9.0F, 3.0F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)),
            PartPose.f_171404_);

        // The 128 by 128 size must match the armor texture's real dimensions, or every offset
        // above samples the wrong area.
        return LayerDefinition.m_171565_(meshdefinition, 128, 128);
    }

    /**
     * The arm X values are reset to -7 and 7 on every call, overwriting whatever the parts held.
     * Only then is the superclass version called, with all arguments passed through unchanged.
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Fixa a posição X dos braços antes de renderizar
        f_102811_.f_104200_ = -7.0F;
        f_102812_.f_104200_ = 7.0F;

        super.m_7695_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    /**
     * Ativa/desativa partes do modelo conforme o slot de equipamento
     */
    public void setupVisibility(EquipmentSlot slot) {
        // Everything is switched off first, including the six children, so nothing from the slot
        // set on an earlier call stays visible.
        this.m_8009_(false);
        bodyChest.f_104207_ = false;
        bodyLeggings.f_104207_ = false;
        rightLegging.f_104207_ = false;
        leftLegging.f_104207_ = false;
        rightBoot.f_104207_ = false;
        leftBoot.f_104207_ = false;

        // A null slot throws NullPointerException when the switch runs. The parent parts are
        // shared across slots, and only the children decide which pieces appear.
        switch (slot) {
            case HEAD -> {
                this.f_102808_.f_104207_ = true;
                this.f_102809_.f_104207_ = true;
            }
            case CHEST -> {
                // The body parent is turned on with bodyChest only, so a chestplate never shows
                // the waist strips under bodyLeggings.
                this.f_102810_.f_104207_ = true;
                bodyChest.f_104207_ = true;
                this.f_102811_.f_104207_ = true;
                this.f_102812_.f_104207_ = true;
            }
            case LEGS -> {
                // The body parent is turned on again here, this time with only the waist strips,
                // together with both legs and their legging children.
                this.f_102810_.f_104207_ = true;
                bodyLeggings.f_104207_ = true;
                this.f_102813_.f_104207_ = true;
                rightLegging.f_104207_ = true;
                this.f_102814_.f_104207_ = true;
                leftLegging.f_104207_ = true;
            }
            case FEET -> {
                // Uses the same two leg parents as LEGS but only the boot children, so boots and
                // leggings can be drawn from the same legs without overlapping.
                this.f_102813_.f_104207_ = true;
                rightBoot.f_104207_ = true;
                this.f_102814_.f_104207_ = true;
                leftBoot.f_104207_ = true;
            }
            // Any other slot, such as a hand slot, leaves every part hidden.
            default -> {
            }
        }
    }
}
