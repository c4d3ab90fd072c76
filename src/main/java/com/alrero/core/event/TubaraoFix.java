/*
 * Makes Guardians, Elder Guardians and Drowned target both EntityTubaraoAzul and
 * EntityTubaraoBranco. Each time one of these mobs joins a level, it gets one
 * nearest-attackable-target goal per class, both at the same priority. RaiaFix handles the same
 * join event, so a Guardian ends up with three added goals in total.
 */
package com.alrero.core.event;

import com.alrero.common.entity.EntityTubaraoAzul;
import com.alrero.common.entity.EntityTubaraoBranco;

import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.monster.ElderGuardian;
import net.minecraft.world.entity.monster.Guardian;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "alrero", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class TubaraoFix {

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        // ElderGuardian extends Guardian, so it is excluded here; otherwise an elder guardian
        // would also match the next branch and get each goal twice.
        if (event.getEntity() instanceof Guardian guardian && !(event.getEntity() instanceof ElderGuardian)) {
            guardian.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(guardian, EntityTubaraoAzul.class, true));
            guardian.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(guardian, EntityTubaraoBranco.class, true));
        }
        if (event.getEntity() instanceof ElderGuardian elderGuardian) {
            elderGuardian.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(elderGuardian, EntityTubaraoAzul.class, true));
            elderGuardian.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(elderGuardian, EntityTubaraoBranco.class, true));
        }
        // Drowned register both goals at priority 3, the same value they get for the
        // EntityRaiaPintada goal, while both guardian kinds use 2.
        if (event.getEntity() instanceof Drowned drowned) {
            drowned.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(drowned, EntityTubaraoAzul.class, true));
            drowned.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(drowned, EntityTubaraoBranco.class, true));
        }
    }
}
