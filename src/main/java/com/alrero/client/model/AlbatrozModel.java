/*
 * Chooses GeckoLib model, texture and animation files for an EntityAlbatroz and adjusts two bones
 * in setCustomAnimations. Model and animation switch to the filhote files when m_6162_ is true,
 * and the texture is one of four files picked from m_21824_ and m_6162_. After the file animation
 * runs, the cabeca bone follows the entity's head pitch and yaw, and the boca bone is either held
 * shut or moved in a timed open-close pattern.
 */
package com.alrero.client.model;

import com.alrero.common.entity.EntityAlbatroz;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EquipmentSlot;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class AlbatrozModel extends GeoModel<EntityAlbatroz> {

    @Override
    public ResourceLocation getModelResource(EntityAlbatroz animatable) {
        if (animatable.m_6162_()) {
            return new ResourceLocation("alrero", "geo/albatroz_filhote.geo.json");
        }
        return new ResourceLocation("alrero", "geo/albatroz.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(EntityAlbatroz animatable) {
        // m_21824_ is tested first, so a stack where both flags are true gets
        // albatroz_filhote_domesticado.
        if (animatable.m_21824_()) {
            if (animatable.m_6162_()) {
                return new ResourceLocation("alrero", "textures/entity/albatroz_filhote_domesticado.png");
            }
            return new ResourceLocation("alrero", "textures/entity/albatroz_domesticado.png");
        }

        if (animatable.m_6162_()) {
            return new ResourceLocation("alrero", "textures/entity/albatroz_filhote.png");
        }
        return new ResourceLocation("alrero", "textures/entity/albatroz.png");
    }

    @Override
    public ResourceLocation getAnimationResource(EntityAlbatroz animatable) {
        if (animatable.m_6162_()) {
            return new ResourceLocation("alrero", "animations/albatroz_filhote.animation.json");
        }
        return new ResourceLocation("alrero", "animations/albatroz.animation.json");
    }

    /**
     * Aplica animações customizadas para controlar a orientação da cabeça e abertura do bico no código.
     * Em modo foto a cabeça não é girada.
     */
    @Override
    public void setCustomAnimations(EntityAlbatroz animatable, long instanceId, AnimationState<EntityAlbatroz> animationState) {
        // Runs first so the rotations set below replace whatever the animation file set on these
        // bones.
        super.setCustomAnimations(animatable, instanceId, animationState);

        // --- ROTAÇÃO DA CABEÇA ---
        CoreGeoBone cabeca = getAnimationProcessor().getBone("cabeca");
        if (cabeca != null) {
            // Só executa a lógica de olhar direto se NÃO estiver em modo foto.
            if (!animatable.isPhotoMode()) {
                EntityModelData entityData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
                if (entityData != null) {
                    // Adds 0.3926991 radians (22.5 degrees) of downward tilt while isVoando is
                    // true.
                    float pitchBase = animatable.isVoando() ? 0.3926991F : 0.0F;
                    // 0.017453292 converts degrees to radians. For example, a head pitch of 20
                    // while flying gives 0.3927 + 0.3491 = 0.7418.
                    cabeca.setRotX(pitchBase + (entityData.headPitch() * 0.017453292F));
                    cabeca.setRotY(entityData.netHeadYaw() * 0.017453292F);
                }
            }
        }

        // --- ANIMAÇÃO DA BOCA ---
        CoreGeoBone boca = getAnimationProcessor().getBone("boca");
        if (boca != null) {
            // A non-empty main hand always holds the beak at rotation 0, regardless of the tick
            // counter.
            if (!animatable.m_6844_(EquipmentSlot.MAINHAND).m_41619_()) {
                boca.setRotX(0f);
            } else {
                int ticksRestantes = animatable.getMouthOpenTicks();
                // At zero or fewer ticks the bone is left as the animation file posed it.
                if (ticksRestantes > 0) {
                    // progresso runs from 0 at 23 ticks left toward 1 at 0. The cosine term makes
                    // five full cycles over that span: at progresso 0 ciclo is 0, and at 0.1
                    // (about 20.7 ticks left) ciclo is 1.
                    float progresso = (23f - ticksRestantes) / 23.0f;
                    float ciclo = (float) (0.5 * (1 - Math.cos(progresso * Math.PI * 2 * 5)));
                    // ciclo, which lies in 0..1, is passed with -5 and -20 degrees to
                    // Mth.m_14179_, and the result is converted to radians.
                    float grausX = Mth.m_14179_(ciclo, -5f, -20f);
                    boca.setRotX(grausX * 0.017453292F);
                }
            }
        }
    }
}
