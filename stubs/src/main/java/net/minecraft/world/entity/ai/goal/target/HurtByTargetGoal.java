// Stand-in for Minecraft's HurtByTargetGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import java.util.List;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.phys.AABB;

public class HurtByTargetGoal extends TargetGoal {
    private static final TargetingConditions HURT_BY_TARGETING = TargetingConditions.m_148352_().m_148355_().m_26893_();
    private boolean alertSameType;
    private int timestamp;
    private final Class<?>[] toIgnoreDamage;
    private Class<?>[] toIgnoreAlert;

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        super(mob, true);
        this.toIgnoreDamage = toIgnoreDamage;
        this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        int ts = this.f_26135_.m_21213_();
        LivingEntity attacker = this.f_26135_.m_21188_();
        // The game also returns false here when the attacker is a player and the universal-anger
        // game rule is on; this stub never reads game rules.
        if (ts != this.timestamp && attacker != null) {
            for (Class<?> c : this.toIgnoreDamage) {
                if (c.isAssignableFrom(attacker.getClass())) {
                    return false;
                }
            }
            return this.m_26150_(attacker, HURT_BY_TARGETING);
        }
        return false;
    }

    public HurtByTargetGoal m_26044_(Class<?>... toIgnoreAlert) { // setAlertOthers
        this.alertSameType = true;
        this.toIgnoreAlert = toIgnoreAlert;
        return this;
    }

    @Override
    public void m_8056_() {
        this.f_26135_.m_6710_(this.f_26135_.m_21188_());
        this.f_26137_ = this.f_26135_.m_5448_();
        this.timestamp = this.f_26135_.m_21213_();
        this.f_26138_ = 300;
        if (this.alertSameType) {
            this.m_26047_();
        }
        super.m_8056_();
    }

    protected void m_26047_() { // alertOthers
        double dist = this.m_7623_();
        AABB area = AABB.m_82333_(this.f_26135_.m_20182_()).m_82377_(dist, 10.0D, dist);
        List<? extends Mob> others = this.f_26135_.m_9236_().m_6443_(this.f_26135_.getClass(), area, EntitySelector.f_20408_);
        LivingEntity attacker = this.f_26135_.m_21188_();
        for (Mob other : others) {
            // The game also skips a tamed mob whose owner differs from this mob's owner; this stub
            // has no owner check, so any mob of the same class can be alerted.
            if (other == this.f_26135_ || other.m_5448_() != null || attacker == null || other.m_7307_(attacker)) {
                continue;
            }
            boolean ignored = false;
            if (this.toIgnoreAlert != null) {
                for (Class<?> c : this.toIgnoreAlert) {
                    if (other.getClass() == c) {
                        ignored = true;
                        break;
                    }
                }
            }
            if (!ignored) {
                this.m_5766_(other, attacker);
            }
        }
    }

    protected void m_5766_(Mob other, LivingEntity target) { // alertOther
        other.m_6710_(target);
    }
}
