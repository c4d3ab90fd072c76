// Stand-in for Minecraft's TargetGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal.target;

import javax.annotation.Nullable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

public abstract class TargetGoal extends Goal {
    protected final Mob f_26135_; // mob
    protected final boolean f_26136_; // mustSee
    private final boolean mustReach;
    @Nullable
    protected LivingEntity f_26137_; // targetMob
    protected int f_26138_ = 60; // unseenMemoryTicks

    public TargetGoal(Mob mob, boolean mustSee) {
        this(mob, mustSee, false);
    }

    public TargetGoal(Mob mob, boolean mustSee, boolean mustReach) {
        this.f_26135_ = mob;
        this.f_26136_ = mustSee;
        this.mustReach = mustReach;
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = this.f_26135_.m_5448_();
        if (target == null) {
            target = this.f_26137_;
        }
        // Unlike the game, this stub has no same-team check, and when mustSee is set it never
        // drops a target left unseen past f_26138_ ticks.
        if (target == null || !this.f_26135_.m_6779_(target) || !target.m_6084_()) {
            return false;
        }
        double range = this.m_7623_();
        if (this.f_26135_.m_20280_(target) > range * range) {
            return false;
        }
        this.f_26135_.m_6710_(target);
        return true;
    }

    protected double m_7623_() { // getFollowDistance
        AttributeInstance followRange = this.f_26135_.m_21051_(Attributes.f_22277_);
        return followRange != null ? followRange.m_22135_() : 16.0D;
    }

    @Override
    public void m_8056_() {
    }

    @Override
    public void m_8041_() {
        this.f_26135_.m_6710_(null);
        this.f_26137_ = null;
    }

    /**
     * The game also refuses targets outside the mob's restricted home area and, with mustReach
     * set, targets it finds no path to; this stub has neither check.
     */
    protected boolean m_26150_(@Nullable LivingEntity target, TargetingConditions conditions) { // canAttack
        return target != null && conditions.m_26885_(this.f_26135_, target);
    }

    public TargetGoal m_26146_(int ticks) { // setUnseenMemoryTicks
        this.f_26138_ = ticks;
        return this;
    }
}
