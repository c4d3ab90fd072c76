package com.alrero.client.model;

import com.alrero.common.entity.EntityAguaVivaAbissal;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

// Esta classe informa ao sistema de renderização onde encontrar a textura, o modelo e a animação.
public class AguaVivaAbissalModel extends GeoModel<EntityAguaVivaAbissal> {

    @Override
    public ResourceLocation getModelResource(EntityAguaVivaAbissal object) {
        return new ResourceLocation("alrero", "geo/agua_viva_abissal.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(EntityAguaVivaAbissal object) {
        // Death is checked first, so a jellyfish that is dying while attacking shows the dying
        // texture.
        if (object.m_21224_()) { // Se estiver morrendo
            return new ResourceLocation("alrero", "textures/entity/agua_viva_morrendo.png");
        } else if (object.isAttacking()) { // Se estiver atacando
            return new ResourceLocation("alrero", "textures/entity/agua_viva_ataque.png");
        } else { // Textura padrão
            return new ResourceLocation("alrero", "textures/entity/agua_viva_abissal.png");
        }
    }

    @Override
    public ResourceLocation getAnimationResource(EntityAguaVivaAbissal animatable) {
        return new ResourceLocation("alrero", "animations/agua_viva_abissal.animation.json");
    }

    /**
     * Aplica animações customizadas ao modelo da água-viva.
     * Inclina o corpo principal conforme o pitch da entidade enquanto nada.
     */
    @Override
    public void setCustomAnimations(EntityAguaVivaAbissal animatable, long instanceId, AnimationState<EntityAguaVivaAbissal> animationState) {
        super.setCustomAnimations(animatable, instanceId, animationState);

        // Pega o osso principal do corpo do modelo
        CoreGeoBone mainBone = getAnimationProcessor().getBone("agua_viva_abissal");

        // The bone name must match the one in agua_viva_abissal.geo.json. Otherwise no tilt is
        // applied.
        if (mainBone != null) {

            // Lógica para girar a água-viva quando ela está nadando
            if (animatable.m_20069_() && !animatable.m_21224_()) {
                // Pega os dados do modelo, que incluem a rotação da cabeça da entidade
                // A rotação da "cabeça" corresponde ao ângulo que a água-viva deveria ter
                EntityModelData entityData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);

                if (entityData != null) {
                    // Convertemos o valor da rotação de graus para radianos
                    float pitchInRadians = entityData.headPitch() * 0.017453292F;

                    // Aplicamos o valor de 'pitch' ao eixo X do osso principal.
                    mainBone.setRotX(pitchInRadians);
                }
            }
        }
    }
}
