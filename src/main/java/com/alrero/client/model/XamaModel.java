/*
 * Gives EntityXama fixed GeckoLib resources and, after the base animation pass, changes four bones
 * from entity state. It lowers the xama bone under one combination of m_20069_() and m_6069_(). It
 * aims cabeca by head yaw and pitch when m_20069_() is false. It hides colete and mascara when the
 * entity reports them broken. Each bone is fetched by name and skipped if the geometry lacks it.
 */
package com.alrero.client.model;

import com.alrero.common.entity.EntityXama;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class XamaModel extends GeoModel<EntityXama> {

    @Override
    public ResourceLocation getModelResource(EntityXama animatable) {
        return new ResourceLocation("alrero", "geo/xama.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(EntityXama animatable) {
        return new ResourceLocation("alrero", "textures/entity/xama.png");
    }

    @Override
    public ResourceLocation getAnimationResource(EntityXama animatable) {
        return new ResourceLocation("alrero", "animations/xama.animation.json");
    }

    @Override
    public void setCustomAnimations(EntityXama animatable, long instanceId, AnimationState<EntityXama> animationState) {
        super.setCustomAnimations(animatable, instanceId, animationState);
        CoreGeoBone root = getAnimationProcessor().getBone("xama");
        if (root != null) {
            if (animatable.m_20069_() && !animatable.m_6069_()) {
                // Subtracts from the Y position already on the bone instead of setting an absolute
                // value, so the 15-unit drop is applied on top of whatever position the bone holds
                // at this point.
                root.setPosY(root.getPosY() - 15f);
            }
        }
        CoreGeoBone head = getAnimationProcessor().getBone("cabeca");
        if (head != null) {
            if (!animatable.m_20069_()) {
                // The animation state may carry no entity model data; in that case the head keeps
                // the rotation it already has.
                EntityModelData entityData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
                if (entityData != null) {
                    // Degrees are converted to radians: a head pitch of 30 becomes about 0.524.
                    head.setRotX(entityData.headPitch() * ((float) Math.PI / 180F));
                    head.setRotY(entityData.netHeadYaw() * ((float) Math.PI / 180F));
                }
            }
        }

        CoreGeoBone colete = getAnimationProcessor().getBone("colete");
        if (colete != null) {
            // Hidden state is set both ways each frame, so the part shows again if
            // isColeteQuebrado later returns false.
            colete.setHidden(animatable.isColeteQuebrado());
        }

        CoreGeoBone mascara = getAnimationProcessor().getBone("mascara");
        if (mascara != null) {
            mascara.setHidden(animatable.isMascaraQuebrada());
        }
    }
}
