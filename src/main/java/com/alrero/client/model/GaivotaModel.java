/*
 * Picks GeckoLib resources for EntityGaivota and then adjusts three bones on each frame. When
 * m_6162_() is true, all three getters switch together to the filhote geometry, texture and
 * animation. After the keyframe animation runs, setCustomAnimations reads the entity's voando,
 * dormindo, blink and mouth-tick state and uses it to override the "cabeca", "sobrancelhas" and
 * "boca" bones.
 */
package com.alrero.client.model;

import com.alrero.common.entity.EntityGaivota;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class GaivotaModel extends GeoModel<EntityGaivota> {
    @Override
    public ResourceLocation getModelResource(EntityGaivota object) {
        if(object.m_6162_()) return new ResourceLocation("alrero","geo/gaivota_filhote.geo.json");
        else return new ResourceLocation("alrero","geo/gaivota.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(EntityGaivota object) {
    	 if (object.m_6162_()) {
             return new ResourceLocation("alrero", "textures/entity/gaivota1_filhote.png");
         } else {
             return new ResourceLocation("alrero", "textures/entity/gaivota1.png");
         }
    }

    @Override
    public ResourceLocation getAnimationResource(EntityGaivota animatable) {
    	if(animatable.m_6162_()) return new ResourceLocation("alrero","animations/gaivota_filhote.animation.json");
        else return new ResourceLocation("alrero","animations/gaivota.animation.json");
    }
    
    @Override
    public void setCustomAnimations(EntityGaivota animatable, long instanceId, AnimationState<EntityGaivota> animationState) {
        // super runs first, so the values set below are applied on top of the keyframe pose for
        // this frame.
        super.setCustomAnimations(animatable, instanceId, animationState);
        
        // Cabeça
        CoreGeoBone cabeca = this.getAnimationProcessor().getBone("cabeca");
        // The head follows the look direction only while the gull is neither voando nor dormindo.
        // Degrees are converted to radians, so a headPitch of 30 becomes about 0.524.
        if (cabeca != null && !animatable.voando && !animatable.dormindo) {
            EntityModelData entityData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
            if (entityData != null) {
            	cabeca.setRotX(entityData.headPitch() * ((float)Math.PI / 180F));
                cabeca.setRotY(entityData.netHeadYaw() * ((float)Math.PI / 180F));
            }
        }
        
        CoreGeoBone sobrancelhas = this.getAnimationProcessor().getBone("sobrancelhas");
        // While dormindo, this block is skipped and the bone keeps the animated pose. The blink
        // scale and offset differ between filhote and adult because they use different geometry;
        // when not blinking, scale 1 and offset 0 are written back.
        if (sobrancelhas != null && !animatable.dormindo) {
            if (animatable.isPiscando()) {
                if (animatable.m_6162_()) {
                    sobrancelhas.setScaleY(4.3f);
                    sobrancelhas.setPosY(-9.25f);
                } else {
                    sobrancelhas.setScaleY(5.05f);
                    sobrancelhas.setPosY(-0.75f);
                }
            } else {
                sobrancelhas.setScaleY(1f);
                sobrancelhas.setPosY(0f);
            }
        }
        
        CoreGeoBone boca = this.getAnimationProcessor().getBone("boca");
        if (boca != null) {
            // Verifica se tem qualquer coisa na mão principal
            if (!animatable.m_6844_(net.minecraft.world.entity.EquipmentSlot.MAINHAND).m_41619_()) {
                boca.setRotX(0f);
            } else {
                // progresso rises from 0 to 1 as the remaining ticks count down. With 40 total
                // ticks and 30 remaining, it is 10/40 = 0.25.
                int ticksRestantes = animatable.getMouthOpenTicks();
                if (ticksRestantes > 0) {
                    int totalTicks = animatable.getMaxMouthOpenTicks();
                    float progresso = (float)(totalTicks - ticksRestantes) / totalTicks;
                    
                    // Mais bicadas quando a boca fica aberta por mais tempo
                    float ciclosQtd = totalTicks <= 15 ? 1.0f : (totalTicks / 20.0f) * 3.5f;
                    
                    // 0.5 × (1 − cos) runs from 0 up to 1 and back to 0 once per cycle. With
                    // progresso 0.25 and 7 cycles, the angle is 3.5π, whose cosine is 0, so ciclo
                    // is 0.5.
                    float ciclo = (float)(0.5 * (1.0 - Math.cos(progresso * Math.PI * 2 * ciclosQtd)));
                    
                    // ciclo is passed to Mth.m_14179_ together with −3 and −20 degrees, and the
                    // result is converted to radians for the bone.
                    float grausX = Mth.m_14179_(ciclo, -3f, -20f);
                    boca.setRotX(grausX * ((float)Math.PI / 180F));
                }
            }
        }
    }
}
