/*
 * Revenge targeting for EntityXama that overrides m_26047_ to pull nearby mobs into the fight.
 * Nearby EntityCanibal mobs are switched to angry mode, and idle EntityXama mobs get the same
 * attacker as their target.
 */
package com.alrero.common.entity;

import java.util.List;

import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.phys.AABB;

public class XamaRevidarGoal extends HurtByTargetGoal {

    public XamaRevidarGoal(EntityXama mob) {
        // Hurt by an EntityCanibal or EntityXama, this goal does not retaliate, because these
        // classes go to HurtByTargetGoal's ignore list.
        super(mob, EntityCanibal.class, EntityXama.class);
        this.m_26044_(new Class[0]);
    }

    @Override
    protected void m_26047_() {
        double dist = this.m_7623_();
        // The box is centred on the mob and grown by m_7623_ horizontally and 10 vertically; a
        // distance of 16 gives 32 by 20 by 32.
        AABB aabb = AABB.m_82333_(this.f_26135_.m_20182_()).m_82377_(dist, 10.0D, dist);
        
        // 1. Alerta Canibais próximos
        List<EntityCanibal> canibais = this.f_26135_.m_9236_().m_6443_(EntityCanibal.class, aabb, EntitySelector.f_20408_);
        for (EntityCanibal canibal : canibais) {
            if (!canibal.m_7307_(this.f_26135_.m_21188_())) {
                // Ativa o modo bravo do canibal
                canibal.setAcordouBravo(true);
                this.m_5766_(canibal, this.f_26135_.m_21188_());
            }
        }
        
        // 2. Alerta Xamãs próximos
        List<EntityXama> xamas = this.f_26135_.m_9236_().m_6443_(EntityXama.class, aabb, EntitySelector.f_20408_);
        for (EntityXama xama : xamas) {
            // Skips the mob itself, xamas that already have a target, and xamas that m_7307_ ties
            // to the attacker.
            if (xama != this.f_26135_ && xama.m_5448_() == null && !xama.m_7307_(this.f_26135_.m_21188_())) {
                this.m_5766_(xama, this.f_26135_.m_21188_());
            }
        }
    }
}
