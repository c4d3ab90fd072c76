/*
 * Defines a food item whose eat-completion override may add two effects before the base completion
 * runs. The effects are added only when `level.f_46443_` is false and a random float from the
 * level falls below 0.8, about four times in five.
 */
package com.alrero.common.item;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemCarneTubarao extends Item {
    public ItemCarneTubarao() {
        super(new Item.Properties().m_41489_(new FoodProperties.Builder()
                .m_38760_(2)
                .m_38758_(0.3f)
                .m_38757_()
                .m_38767_()));
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity livingEntity) {
        // One roll decides both effects, so they are always applied together or not at all.
        if (!level.f_46443_ && level.f_46441_.m_188501_() < 0.8F) {
            // Adiciona Fome por 30 segundos
            livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 600, 0));
            // Adiciona Cegueira por 8 segundos
            livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 160, 0));
        }
        // The base call runs after the effects, so the returned stack comes from the normal eating
        // logic whether or not the effects were applied.
        return super.m_5922_(stack, level, livingEntity);
    }
}
