/*
 * Supplies GeckoLib with EntitySereia's geometry and animation files and a texture chosen by
 * variant, then sets the head and trunk bone rotations in setCustomAnimations. The cabeca bone is
 * aimed from the entity model data's yaw and pitch, using one of four mappings picked from the
 * entity's state: zeroed, horizontal body, sitting pose 1, or upright. The tronco bone is tilted
 * from the entity's own pitch only while m_20069_ holds, the animation state is moving, and the
 * entity is neither singing nor suck-attacking. Each bone is handled independently, so a missing
 * one skips only its own block.
 */
package com.alrero.client.model;

import com.alrero.common.entity.EntitySereia;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Pose;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class SereiaModel extends GeoModel<EntitySereia> {
    @Override
    public ResourceLocation getModelResource(EntitySereia animatable) {
        return new ResourceLocation("alrero", "geo/sereia.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(EntitySereia animatable) {
        // Unlike the other variant models, the variant is used as is: variant 0 loads sereia0.png.
        return new ResourceLocation("alrero", "textures/entity/sereia" + animatable.getVariant() + ".png");
    }

    @Override
    public ResourceLocation getAnimationResource(EntitySereia animatable) {
        return new ResourceLocation("alrero", "animations/sereia.animation.json");
    }
    @Override
    public void setCustomAnimations(EntitySereia animatable, long instanceId, AnimationState<EntitySereia> animationState) {
        // super runs first, so any bone values it sets are overwritten by the assignments below.
        super.setCustomAnimations(animatable, instanceId, animationState);
        CoreGeoBone cabeca = getAnimationProcessor().getBone("cabeca");
        if (cabeca != null) {
            // When m_5803_ holds, all three head rotations are written as zero.
            if (animatable.m_5803_()) {
                cabeca.setRotX(0);
                cabeca.setRotY(0);
                cabeca.setRotZ(0);
            } else {
                EntityModelData entityData = (EntityModelData) animationState.getData(DataTickets.ENTITY_MODEL_DATA);
                // Only yaw is clamped here, to plus or minus 80. Pitch is clamped later by the
                // sitting and upright branches, but not by the horizontal one.
                float yaw = Mth.m_14036_(entityData.netHeadYaw(), -80, 80);
                float pitch = entityData.headPitch();

                // Estados de pose
                boolean estaEmPeVertical = animatable.isSinging() || animatable.isSuckAttacking();
                // The upright flag wins over the other two: while singing or suck-attacking, both
                // horizontal flags are false, so the head falls through to the sitting or upright
                // branch.
                boolean estaArrastandoEmTerra = !animatable.m_20069_() && !animatable.isSitting() && !estaEmPeVertical;
                boolean estaNadandoNaAgua = animatable.m_20069_() && animatable.m_20089_() == Pose.SWIMMING && !estaEmPeVertical;

                // Corpo na horizontal (arrastando em terra ou nadando): compensa a inclinação da cabeça
                if (estaArrastandoEmTerra || estaNadandoNaAgua) {

                    // With the body lying flat, pitch is offset by 90 degrees and side-to-side yaw
                    // is written to Z instead of Y. For example, a pitch of -30 gives an X of 60
                    // degrees, about 1.047 rad.
                    cabeca.setRotX((pitch + 90.0F) * ((float) Math.PI / 180F));
                    cabeca.setRotY(0);
                    cabeca.setRotZ(yaw * ((float) Math.PI / 180F));
                } else {
                    // Ajuste especial para a pose sentada 1
                    if (animatable.isSitting() && animatable.getSittingPose() == 1) {
                        // Sideways looking also tilts the head, more to one side than the other. A
                        // yaw of 40 with pitch 10 gives 10 + 24 = 34, and a yaw of -40 gives 10 -
                        // 14 = -4. At the yaw limit of 80, pitch 10 gives 58, just inside the plus
                        // or minus 60 clamp.
                        float fatorCompensacao = yaw > 0 ? 0.6f : 0.35f;
                        float pitchCompensado = pitch + yaw * fatorCompensacao;
                        pitchCompensado = Mth.m_14036_(pitchCompensado, -60, 60);
                        cabeca.setRotX(pitchCompensado * ((float) Math.PI / 180F));
                        cabeca.setRotY(yaw * ((float) Math.PI / 180F));
                        cabeca.setRotZ(0);
                    } else {
                        // Olha pra frente normalmente
                        float pitchLimitado = Mth.m_14036_(pitch, -45, 45); // <- Limita a inclinação
                        cabeca.setRotX(pitchLimitado * ((float) Math.PI / 180F));
                        cabeca.setRotY(yaw * ((float) Math.PI / 180F));
                        cabeca.setRotZ(0);
                    }
                }
            }
        }
        // Osso do tronco
        CoreGeoBone troncoBone = getAnimationProcessor().getBone("tronco");
        // Both branches write the X rotation every call, so the trunk goes back to 0 as soon as
        // any of the four conditions fails.
        if (troncoBone != null) {
            // Se estiver na água e se movendo, sem cantar nem atacar
            if (animatable.m_20069_() && animationState.isMoving() && !animatable.isSinging() && !animatable.isSuckAttacking()) {
                float partialTicks = animationState.getPartialTick();
                float interpolatedPitch = Mth.m_14179_(partialTicks, animatable.f_19860_, animatable.m_146909_());
                // Amplifica a inclinação do movimento
                float pitchDegrees = -interpolatedPitch * 1.5f;
                // For example, an interpolated entity pitch of 30 becomes -45 degrees, about
                // -0.785 rad, while -50 becomes 75 and is cut to 60.
                float clampedPitch = Mth.m_14036_(pitchDegrees, -60f, 60f); // Limite de -60° até +60°
                // Converte para radianos
                troncoBone.setRotX((float) Math.toRadians(clampedPitch));
            } else {
                troncoBone.setRotX(0);
            }
        }
    }
}
