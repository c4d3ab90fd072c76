// Stand-in for Minecraft's OwnerHurtTargetGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

public class OwnerHurtTargetGoal extends TargetGoal {
    private final TamableAnimal tameAnimal;
    private LivingEntity ownerLastHurt;
    private int timestamp;

    public OwnerHurtTargetGoal(TamableAnimal tameAnimal) {
        super(tameAnimal, false);
        this.tameAnimal = tameAnimal;
        this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        if (!this.tameAnimal.m_21824_() || this.tameAnimal.m_21827_()) {
            return false;
        }
        LivingEntity owner = this.tameAnimal.m_269323_();
        if (owner == null) {
            return false;
        }
        this.ownerLastHurt = owner.m_21214_();
        int ts = owner.m_21215_();
        // The game also requires the tamed animal's wantsToAttack to accept this target and the
        // owner; this stub skips that test.
        return ts != this.timestamp && this.m_26150_(this.ownerLastHurt, TargetingConditions.f_26872_);
    }

    @Override
    public void m_8056_() {
        this.f_26135_.m_6710_(this.ownerLastHurt);
        LivingEntity owner = this.tameAnimal.m_269323_();
        if (owner != null) {
            this.timestamp = owner.m_21215_();
        }
        super.m_8056_();
    }
}
