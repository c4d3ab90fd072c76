// Stand-in for Minecraft's FollowOwnerGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

public class FollowOwnerGoal extends Goal {
    private final TamableAnimal tamable;
    private LivingEntity owner;
    private final double speedModifier;
    private int timeToRecalcPath;
    private final float stopDistance;
    private final float startDistance;
    private final boolean canFly;

    public FollowOwnerGoal(TamableAnimal tamable, double speedModifier, float startDistance, float stopDistance, boolean canFly) {
        this.tamable = tamable;
        this.speedModifier = speedModifier;
        this.startDistance = startDistance;
        this.stopDistance = stopDistance;
        this.canFly = canFly;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity owner = this.tamable.m_269323_();
        if (owner == null || owner.m_5833_() || this.tamable.m_21827_()) {
            return false;
        }
        if (this.tamable.m_20280_(owner) < (double) (this.startDistance * this.startDistance)) {
            return false;
        }
        this.owner = owner;
        return true;
    }

    @Override
    public boolean m_8045_() {
        if (this.tamable.m_21573_().m_26571_() || this.tamable.m_21827_() || this.owner == null) {
            return false;
        }
        return this.tamable.m_20280_(this.owner) > (double) (this.stopDistance * this.stopDistance);
    }

    @Override
    public void m_8056_() {
        this.timeToRecalcPath = 0;
    }

    @Override
    public void m_8041_() {
        this.owner = null;
        this.tamable.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        if (this.owner == null) {
            return;
        }
        this.tamable.m_21563_().m_24960_(this.owner, 10.0F, (float) this.tamable.m_8132_());
        // Each recalculation here only paths toward the owner; the game teleports the pet beside
        // the owner once it is 12 or more blocks away, and canFly is never read.
        if (--this.timeToRecalcPath <= 0) {
            this.timeToRecalcPath = this.m_183277_(10);
            this.tamable.m_21573_().m_5624_(this.owner, this.speedModifier);
        }
    }
}
