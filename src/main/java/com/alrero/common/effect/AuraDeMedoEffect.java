/*
 * A beneficial effect that pulses once every 20 ticks of its duration, and only when the level's
 * m_5776_ is false. On each pulse it gives every Mob within 8 blocks of the holder's box, other
 * than the holder and any mob for which m_6084_ is false, a 60-tick MobEffects.f_19613_ at the
 * holder's amplifier.
 */
package com.alrero.common.effect;

import java.util.List;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.AABB;

public class AuraDeMedoEffect extends MobEffect {

    public AuraDeMedoEffect() {
        super(MobEffectCategory.BENEFICIAL, 0x4A0066);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        if (!entity.m_9236_().m_5776_()) {
            double raio = 8.0;
            // The box is grown by 8 on each axis, so it is a cube, not a sphere. A mob 8 blocks
            // out along both X and Z, about 11.3 blocks away diagonally, is still caught.
            AABB areaDeAcao = entity.m_20191_().m_82400_(raio);
            List<Mob> monstrosAoRedor = entity.m_9236_().m_45976_(Mob.class, areaDeAcao);
            for (Mob mob : monstrosAoRedor) {
                // A holder that is not a player is itself a Mob, so it is skipped here to keep it
                // from affecting itself.
                if (mob == entity || !mob.m_6084_()) continue;
                // Sixty ticks outlasts the 20-tick pulse, so mobs that stay in range keep the
                // effect without gaps.
                mob.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 60, amplifier, false, true));
            }
        }
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // The duration counts down, so a 100-tick effect pulses at 100, 80, 60, 40 and 20.
        return duration % 20 == 0;
    }
}
