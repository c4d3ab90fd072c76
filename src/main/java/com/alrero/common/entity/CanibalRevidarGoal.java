/*
 * Makes a hurt EntityCanibal retaliate through HurtByTargetGoal and spreads the retaliation to
 * nearby kin. m_8036_ declines when the last attacker passes a broad shark/squid name test, and
 * otherwise defers to the parent. m_26047_ gives the attacker as a target to cannibals and shamans
 * in range. Every hand-off goes through m_5766_, which skips members that are busy with a ritual.
 */
package com.alrero.common.entity;

import java.util.List;

import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public class CanibalRevidarGoal extends HurtByTargetGoal {

    public CanibalRevidarGoal(EntityCanibal mob) {
        // EntityCanibal and EntityXama are passed to the parent as attacker classes to ignore.
        super(mob, EntityCanibal.class, EntityXama.class);
        this.m_26044_();
    }

    /**
     * This test is broader than the one in the flee goal: "squid" and "lula" also match, and blue
     * sharks are not excluded. Any hit from such an attacker is therefore never answered.
     */
    private boolean ehTubaraoOuLula(LivingEntity attacker) {
        if (attacker == null) return false;
        if (attacker instanceof EntityTubaraoBranco || attacker instanceof EntityLulaGigante) return true;
        String typeKey = EntityType.m_20613_(attacker.m_6095_()).m_135815_().toLowerCase();
        String className = attacker.getClass().getSimpleName().toLowerCase();
        return typeKey.contains("shark") || typeKey.contains("tubarao") || typeKey.contains("tubarão") || typeKey.contains("squid") || typeKey.contains("lula") || 
               className.contains("shark") || className.contains("tubarao") || className.contains("squid") || className.contains("lula");
    }

    @Override
    public boolean m_8036_() {
        LivingEntity atacante = this.f_26135_.m_21188_();
        if (ehTubaraoOuLula(atacante)) return false;
        return super.m_8036_();
    }

    @Override
    protected void m_26047_() {
        // The box is centred on the mob, reaching m_7623_ on each horizontal side and 10
        // vertically.
        double dist = this.m_7623_();
        AABB aabb = AABB.m_82333_(this.f_26135_.m_20182_()).m_82377_(dist, 10.0D, dist);
        LivingEntity atacante = this.f_26135_.m_21188_();

        if (atacante instanceof Player player) {
            // A player whose "cannibal_eats" value is 500 or more draws no group response. A
            // missing key reads as 0, so the spread continues.
            if (player.getPersistentData().m_128451_("cannibal_eats") >= 500) return;
        }
        
        List<EntityCanibal> canibais = this.f_26135_.m_9236_().m_6443_(EntityCanibal.class, aabb, EntitySelector.f_20408_);
        for (EntityCanibal canibal : canibais) {
            // Every other cannibal in range joins, even one that already has a target, and is
            // flagged with setAcordouBravo. Allies of the attacker, tested through m_7307_, are
            // skipped.
            if (canibal != this.f_26135_ && !canibal.m_7307_(atacante)) {
                // 🔥 A RESPONSABILIDADE SE TORNA COLETIVA!
                canibal.setAcordouBravo(true);
                this.m_5766_(canibal, atacante);
            }
        }

        List<EntityXama> xamas = this.f_26135_.m_9236_().m_6443_(EntityXama.class, aabb, EntitySelector.f_20408_);
        for (EntityXama xama : xamas) {
            // Shamans join only when they have no current target.
            if (xama.m_5448_() == null && !xama.m_7307_(atacante)) {
                this.m_5766_(xama, atacante);
            }
        }
    }

    @Override
    protected void m_5766_(net.minecraft.world.entity.Mob other, net.minecraft.world.entity.LivingEntity target) {
        // Cannibals tagged "ParticipandoRitual" are not given the target. They have still received
        // setAcordouBravo in m_26047_, because that call runs before this filter.
        if (other instanceof EntityCanibal canibal && canibal.m_19880_().contains("ParticipandoRitual")) return;
        if (other instanceof EntityXama xama && (xama.isAdorando() || xama.m_19880_().contains("ChegouNoRitual"))) return;
        super.m_5766_(other, target);
    }
}
