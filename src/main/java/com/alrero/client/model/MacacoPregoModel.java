package com.alrero.client.model;

import com.alrero.common.entity.EntityMacacoPrego;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EquipmentSlot;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

/**
 * GeckoLib model for the monkey. Model, texture and animation all resolve inside the
 * "alrero" namespace.
 */
public class MacacoPregoModel extends GeoModel<EntityMacacoPrego> {

    @Override
    public ResourceLocation getModelResource(EntityMacacoPrego animatable) {
        return new ResourceLocation("alrero", "geo/macaco_prego.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(EntityMacacoPrego animatable) {
        int variante = animatable.getVariant();
        // Any variant outside 1 to 3 falls back to 1, so an out-of-range value still loads an
        // existing file. For example, 0 or 7 both use textura_macacoprego1.png.
        if (variante < 1 || variante > 3) variante = 1;
        // Macaco domado usa a textura com sufixo "_domado"
        String sufixo = animatable.m_21824_() ? "_domado" : "";
        // Example: variant 2 with the suffix gives
        // textures/entity/textura_macacoprego2_domado.png, so each of the three variants needs
        // both a plain and a "_domado" texture.
        return new ResourceLocation("alrero", "textures/entity/textura_macacoprego" + variante + sufixo + ".png");
    }

    @Override
    public ResourceLocation getAnimationResource(EntityMacacoPrego animatable) {
        return new ResourceLocation("alrero", "animations/macacoprego.animation.json");
    }

    @Override
    public void setCustomAnimations(EntityMacacoPrego animatable, long instanceId, AnimationState<EntityMacacoPrego> animationState) {
        // The parent runs first, so the bone values written below are the last ones set in this
        // call.
        super.setCustomAnimations(animatable, instanceId, animationState);

        // Tenta buscar a cabeça (seja 'cabeca' ou 'head')
        CoreGeoBone cabeca = this.getAnimationProcessor().getBone("cabeca");
        // If neither bone name exists in the geo file, all head handling below is skipped.
        if (cabeca == null) {
            cabeca = this.getAnimationProcessor().getBone("head");
        }

        if (cabeca != null) {
            // Se ele está segurando o player APENAS pra ficar em pé, mas NÃO ESTÁ pendurado nele.
            boolean apenasAgarrado = animatable.isAgarrado() && !animatable.isPendurado();

            // Writing zero on all three axes discards the look direction, so the head stays level
            // in these states.
            if (animatable.isDormindo() || animatable.isDescendoArvore || animatable.isEscalando() || apenasAgarrado) {
                // Trava a cabeça reta (dormindo, descendo da árvore, escalando ou apenas agarrado)
                cabeca.setRotX(0F);
                cabeca.setRotY(0F);
                cabeca.setRotZ(0F);
            } else if (animatable.m_20159_()) {
                // Montado em outra entidade: a cabeça segue a direção do olhar

                // Puxamos os dados originais do Minecraft através do AnimationState
                EntityModelData entityData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);

                // Limita a rotação da cabeça
                float pitch = Mth.m_14036_(entityData.headPitch(), -45.0F, 45.0F);

                // Quando montado, o yaw é invertido
                float yRot = -Mth.m_14036_(entityData.netHeadYaw(), -80.0F, 80.0F);

                // Converte para radianos e aplica nos ossos
                cabeca.setRotX(pitch * ((float)Math.PI / 180F));
                // The yaw sign is the opposite of the ground branch, so when riding, the head
                // turns against netHeadYaw.
                cabeca.setRotY(yRot * ((float)Math.PI / 180F));
                cabeca.setRotZ(0);
            } else {
                // Andando livre no chão
                EntityModelData entityData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
                float pitch = Mth.m_14036_(entityData.headPitch(), -45.0F, 45.0F);
                float yRot = Mth.m_14036_(entityData.netHeadYaw(), -80.0F, 80.0F);

                cabeca.setRotX(pitch * ((float)Math.PI / 180F));
                // Degrees become radians here. For example, the 45 degree pitch limit becomes
                // about 0.785 rad.
                cabeca.setRotY(yRot * ((float)Math.PI / 180F));
                cabeca.setRotZ(0);
            }
        }

        // Equipamentos
        CoreGeoBone capacete = this.getAnimationProcessor().getBone("capacete_macaco");
        CoreGeoBone peitoral = this.getAnimationProcessor().getBone("peitoral_macaco");
        CoreGeoBone ombreiraEsq = this.getAnimationProcessor().getBone("ombreira_esq");
        CoreGeoBone ombreiraDir = this.getAnimationProcessor().getBone("ombreira_dir");

        // Each piece shows only while its slot holds an item. Every bone is null-checked because
        // the geo file may lack it.
        boolean temCapacete = !animatable.m_6844_(EquipmentSlot.HEAD).m_41619_();
        if (capacete != null) capacete.setHidden(!temCapacete);

        boolean temPeitoral = !animatable.m_6844_(EquipmentSlot.CHEST).m_41619_();
        if (peitoral != null) peitoral.setHidden(!temPeitoral);
        // Both shoulder pads follow the chest slot; they have no slot of their own.
        if (ombreiraEsq != null) ombreiraEsq.setHidden(!temPeitoral);
        if (ombreiraDir != null) ombreiraDir.setHidden(!temPeitoral);
    }
}
