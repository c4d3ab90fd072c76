/*
 * Item whose m_5922_ adds an effect, when level.f_46443_ is false, before returning the normal
 * result. Raw meat always gets one fixed effect, and cooked meat gets the effect and duration
 * given to the constructor.
 */
package com.alrero.common.item;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class CarneCaranguejo extends Item {
    private final MobEffect effect;
    private final int durationSeconds;
    private final boolean isCooked;

    public CarneCaranguejo(Properties properties, MobEffect effect, int durationSeconds, boolean isCooked) {
        super(properties);
        this.effect = effect;
        this.durationSeconds = durationSeconds;
        this.isCooked = isCooked;
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        if (!level.f_46443_) {
            // Raw meat ignores effect and durationSeconds, and cooked meat with a null effect gets
            // nothing. Durations are in ticks at 20 per second, so a durationSeconds of 30 gives
            // 600.
            if (!isCooked) {
                // Se for cru, sempre ganha 10 segundos de Nauseia
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 200, 0));
            } else if (effect != null) {
                // Se for cozido, aplica o bônus esperado
                entity.m_7292_(new MobEffectInstance(effect, durationSeconds * 20, 0));
            }
        }
        return super.m_5922_(stack, level, entity);
    }
}
