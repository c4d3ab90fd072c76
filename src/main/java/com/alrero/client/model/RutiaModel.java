/*
 * Supplies GeckoLib with EntityRutia's fixed geometry, texture and animation files. In
 * setCustomAnimations it aims the cabeca bone from the yaw and pitch in the entity model data.
 * Both angles are clamped in degrees and then converted to radians before being written to the
 * bone.
 */
package com.alrero.client.model;

import com.alrero.common.entity.EntityRutia;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class RutiaModel extends GeoModel<EntityRutia> {
    @Override
    public ResourceLocation getModelResource(EntityRutia animatable) {
        return new ResourceLocation("alrero", "geo/rutia.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(EntityRutia animatable) {
        return new ResourceLocation("alrero", "textures/entity/rutia.png");
    }
    @Override
    public ResourceLocation getAnimationResource(EntityRutia animatable) {
        return new ResourceLocation("alrero", "animations/rutia.animation.json");
    }

    @Override
    public void setCustomAnimations(EntityRutia animatable, long instanceId, AnimationState<EntityRutia> animationState) {
        CoreGeoBone head = getAnimationProcessor().getBone("cabeca");
        // If the geo file has no bone named cabeca, the head is left untouched.
        if (head != null) {
            // não rotacionar a cabeça quando estiver morto
            if (animatable.m_21224_()) {
                return;
            }
            EntityModelData entityData = (EntityModelData) animationState.getData(DataTickets.ENTITY_MODEL_DATA);
            // Yaw is limited to plus or minus 50 degrees and pitch to plus or minus 35. For
            // example, a yaw of 70 becomes 50, which is about 0.873 rad after conversion, and a
            // pitch of -40 becomes -35.
            float clampedYaw = Mth.m_14036_(entityData.netHeadYaw(), -50, 50);
            float clampedPitch = Mth.m_14036_(entityData.headPitch(), -35, 35);
            // Pitch drives the X rotation and yaw the Y rotation; Z is never written here.
            head.setRotX(clampedPitch * ((float) Math.PI / 180F));
            head.setRotY(clampedYaw * ((float) Math.PI / 180F));
        }
    }
}
