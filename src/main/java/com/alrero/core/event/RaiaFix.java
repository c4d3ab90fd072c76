/*
 * Makes vanilla Drowned, Guardians, Elder Guardians and Axolotls hunt EntityRaiaPintada. Each time
 * one of them joins a level, a nearest-attackable-target goal for that class is added to it. The
 * true argument requires line of sight before a target is picked. The branches are separate ifs
 * keyed on type.
 */
package com.alrero.core.event;

import com.alrero.common.entity.EntityRaiaPintada;

import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.axolotl.Axolotl;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.monster.ElderGuardian;
import net.minecraft.world.entity.monster.Guardian;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "alrero", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class RaiaFix {

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        if (event.getEntity() instanceof Drowned drowned) {
            drowned.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(drowned, EntityRaiaPintada.class, true));
        }
        // ElderGuardian is a subclass of Guardian, so it is excluded here and handled by the next
        // branch; without this exclusion an elder guardian would get the goal twice.
        if (event.getEntity() instanceof Guardian guardian && !(event.getEntity() instanceof ElderGuardian)) {
            guardian.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(guardian, EntityRaiaPintada.class, true));
        }
        if (event.getEntity() instanceof ElderGuardian elderGuardian) {
            elderGuardian.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(elderGuardian, EntityRaiaPintada.class, true));
        }
        // Drowned register at priority 3 and the other three at 2.
        if (event.getEntity() instanceof Axolotl axolotl) {
            axolotl.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(axolotl, EntityRaiaPintada.class, true));
        }
    }
}
