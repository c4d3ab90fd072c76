/*
 * Chooses GeckoLib geometry, animation and texture for EntityJavali, and then adjusts the tusk and
 * head bones on each frame. m_6162_() selects the filhote files, m_21824_() selects the
 * domesticado textures, and getVariant() picks one of four textures from the chosen set. After the
 * keyframe animation runs, setCustomAnimations hides the tusks when hasTusks() is false and points
 * the head along the look direction, using narrower limits for adults.
 */
package com.alrero.client.model;

import com.alrero.common.entity.EntityJavali;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class JavaliModel extends GeoModel<EntityJavali> {
    /**
     * The locations are built once as static constants and reused on every call, so no new objects
     * are created per frame.
     */
    private static final ResourceLocation MODEL_ADULTO = new ResourceLocation("alrero", "geo/javali.geo.json");
    private static final ResourceLocation MODEL_FILHOTE = new ResourceLocation("alrero", "geo/javali_filhote.geo.json");

    private static final ResourceLocation ANIM_ADULTO = new ResourceLocation("alrero", "animations/javali.animation.json");
    private static final ResourceLocation ANIM_FILHOTE = new ResourceLocation("alrero", "animations/javali_filhote.animation.json");

    // Variantes de textura (variant 1 a 4)
    private static final ResourceLocation[] TEXTURES_ADULTO = {
        new ResourceLocation("alrero", "textures/entity/javali1.png"),
        new ResourceLocation("alrero", "textures/entity/javali2.png"),
        new ResourceLocation("alrero", "textures/entity/javali3.png"),
        new ResourceLocation("alrero", "textures/entity/javali4.png")
    };

    private static final ResourceLocation[] TEXTURES_ADULTO_DOMESTICADO = {
        new ResourceLocation("alrero", "textures/entity/javali_domesticado1.png"),
        new ResourceLocation("alrero", "textures/entity/javali_domesticado2.png"),
        new ResourceLocation("alrero", "textures/entity/javali_domesticado3.png"),
        new ResourceLocation("alrero", "textures/entity/javali_domesticado4.png")
    };

    private static final ResourceLocation[] TEXTURES_FILHOTE = {
        new ResourceLocation("alrero", "textures/entity/javali_filhote1.png"),
        new ResourceLocation("alrero", "textures/entity/javali_filhote2.png"),
        new ResourceLocation("alrero", "textures/entity/javali_filhote3.png"),
        new ResourceLocation("alrero", "textures/entity/javali_filhote4.png")
    };

    private static final ResourceLocation[] TEXTURES_FILHOTE_DOMESTICADO = {
        new ResourceLocation("alrero", "textures/entity/javali_filhote_domesticado1.png"),
        new ResourceLocation("alrero", "textures/entity/javali_filhote_domesticado2.png"),
        new ResourceLocation("alrero", "textures/entity/javali_filhote_domesticado3.png"),
        new ResourceLocation("alrero", "textures/entity/javali_filhote_domesticado4.png")
    };

    @Override
    public ResourceLocation getModelResource(EntityJavali animatable) {
        return animatable.m_6162_() ? MODEL_FILHOTE : MODEL_ADULTO;
    }

    @Override
    public ResourceLocation getTextureResource(EntityJavali animatable) {
        // The variant minus one is passed to Mth.m_14045_ with bounds 0 and 3; for example,
        // variant 2 gives the argument 1, which selects the second file of the chosen array.
        // m_6162_() picks filhote or adult, and m_21824_() picks domesticado or wild, giving four
        // arrays in total.
        int index = Mth.m_14045_(animatable.getVariant() - 1, 0, 3); // 0 a 3
        if (animatable.m_6162_()) {
            return animatable.m_21824_() ? TEXTURES_FILHOTE_DOMESTICADO[index] : TEXTURES_FILHOTE[index];
        } else {
            return animatable.m_21824_() ? TEXTURES_ADULTO_DOMESTICADO[index] : TEXTURES_ADULTO[index];
        }
    }

    @Override
    public ResourceLocation getAnimationResource(EntityJavali animatable) {
        return animatable.m_6162_() ? ANIM_FILHOTE : ANIM_ADULTO;
    }
	
    @Override
    public void setCustomAnimations(EntityJavali animatable, long instanceId, AnimationState<EntityJavali> animationState) {
        super.setCustomAnimations(animatable, instanceId, animationState);
        
        // The tusk bones are handled before the head check below, so they are hidden even on
        // frames where the eating animation makes the method return early.
        CoreGeoBone presaA = this.getAnimationProcessor().getBone("presaa");
        CoreGeoBone presaB = this.getAnimationProcessor().getBone("presab");
        
        // Se NÃO tiver tusks
        boolean ocultar = !animatable.hasTusks();
        
        // Força a ocultação das presas, sobrepondo a animação
        if (presaA != null) {
            // Hiding the bone, hiding its children and setting its scale to 0 are all applied
            // together after super, so the tusks stay invisible whatever the keyframes set for
            // these bones.
            presaA.setHidden(ocultar);
            presaA.setChildrenHidden(ocultar);
            float escalaA = ocultar ? 0.0f : 1.0f;
            presaA.setScaleX(escalaA);
            presaA.setScaleY(escalaA);
            presaA.setScaleZ(escalaA);
        }
        if (presaB != null) {
            presaB.setHidden(ocultar);
            presaB.setChildrenHidden(ocultar);
            float escalaB = ocultar ? 0.0f : 1.0f;
            presaB.setScaleX(escalaB);
            presaB.setScaleY(escalaB);
            presaB.setScaleZ(escalaB);
        }
        
        CoreGeoBone cabeca = this.getAnimationProcessor().getBone("cabeca");
        if (cabeca != null) {
            // While getEatAnimationTick() is above 0, the method returns without touching the
            // head, so the eating keyframes control it instead of the look direction.
            if (animatable.getEatAnimationTick() > 0) {
                return;
            }

            EntityModelData entityData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
            
            if (animatable.m_6162_()) {
                // The filhote's head-look values are passed to Mth.m_14036_ with wider bounds than
                // the adult's: ±45 for pitch and ±80 for yaw, against ±25 and ±35. After
                // conversion, 45 degrees becomes about 0.785 radians.
                float pitchBebê = Mth.m_14036_(entityData.headPitch(), -45F, 45F);
                float yawBebê = Mth.m_14036_(entityData.netHeadYaw(), -80F, 80F);
                
                cabeca.setRotX(pitchBebê * ((float)Math.PI / 180F));
                cabeca.setRotY(yawBebê * ((float)Math.PI / 180F));
            } 
            
            else {
                // The adult's bounds of ±25 for pitch and ±35 for yaw keep its head turn smaller;
                // 25 degrees becomes about 0.436 radians.
                float pitchAdulto = Mth.m_14036_(entityData.headPitch(), -25F, 25F);
                float yawAdulto = Mth.m_14036_(entityData.netHeadYaw(), -35F, 35F);
                
                cabeca.setRotX(pitchAdulto * ((float)Math.PI / 180F));
                cabeca.setRotY(yawAdulto * ((float)Math.PI / 180F));
            }
        }
    }
 
}
