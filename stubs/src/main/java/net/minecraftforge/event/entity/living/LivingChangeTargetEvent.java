// Stand-in for Forge's LivingChangeTargetEvent: only what this mod calls.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;

/** Posted when a mob picks a new target; the target may be changed, cancelling keeps the old one. */
@Cancelable
public class LivingChangeTargetEvent extends LivingEvent {
    public enum LivingTargetType {
        MOB_TARGET, BEHAVIOR_TARGET
    }

    private final LivingTargetType targetType;
    private final LivingEntity originalTarget;
    private LivingEntity newTarget;

    public LivingChangeTargetEvent(LivingEntity entity, LivingEntity originalTarget, LivingTargetType targetType) {
        super(entity);
        this.originalTarget = originalTarget;
        this.newTarget = originalTarget;
        this.targetType = targetType;
    }

    public LivingEntity getNewTarget() {
        return newTarget;
    }

    public void setNewTarget(LivingEntity newTarget) {
        this.newTarget = newTarget;
    }

    public LivingTargetType getTargetType() {
        return targetType;
    }

    public LivingEntity getOriginalTarget() {
        return originalTarget;
    }
}
