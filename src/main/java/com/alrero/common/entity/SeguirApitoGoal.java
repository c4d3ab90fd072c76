/*
 * SeguirApitoGoal moves a tamed EntityTubaraoMartelo toward its owner while isSeguindoApito holds,
 * m_20069_ holds and m_20160_ does not. m_8036_ looks the owner up by UUID once every 11 calls and
 * starts when the squared distance exceeds 16. m_8045_ continues until that distance drops to 9 or
 * below. m_8037_ adds a small push toward the owner on each call and damps the shark's motion once
 * it is close.
 */
package com.alrero.common.entity;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class SeguirApitoGoal extends Goal {
    private final EntityTubaraoMartelo shark;
    private Player owner;
    private int scanTimer = 0;

    public SeguirApitoGoal(EntityTubaraoMartelo shark) {
        this.shark = shark;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (!shark.m_6084_() || !shark.isTamed() || !shark.isSeguindoApito() || shark.m_20160_() || !shark.m_20069_()) return false;
        if (scanTimer <= 0) {
            scanTimer = 10;
            if (shark.getOwnerUUID() != null) this.owner = shark.m_9236_().m_46003_(shark.getOwnerUUID());
        } else scanTimer--;

        return owner != null && owner.m_6084_() && !owner.m_5833_() && shark.m_20280_(owner) > 16.0D;
    }

    @Override
    public boolean m_8045_() {
        if (!shark.m_6084_() || !shark.isTamed() || !shark.isSeguindoApito() || shark.m_20160_() || !shark.m_20069_()) return false;
        return owner != null && owner.m_6084_() && shark.m_20280_(owner) > 9.0D;
    }

    @Override
    public void m_8056_() { shark.setSharkState(0); }

    @Override
    public void m_8041_() { this.owner = null; }

    @Override
    public void m_8037_() {
        if (this.owner == null) return;

        // In water the target is raised by 0.3 of the owner's m_20206_; otherwise it sits half a
        // block below the owner's y.
        Vec3 targetPos = owner.m_20069_() ? 
                owner.m_20182_().m_82520_(0, owner.m_20206_() * 0.3D, 0) : 
                new Vec3(owner.m_20185_(), owner.m_20186_() - 0.5D, owner.m_20189_());

        double distSq = shark.m_20238_(targetPos);

        if (distSq > 9.0D) {
            shark.rotateTowards(targetPos, 8.0F);
            Vec3 dir = targetPos.m_82546_(shark.m_20182_()).m_82541_();
            
            // Impulso cresce com o atributo de velocidade de movimento
            double speed = 0.035D + (shark.m_21133_(Attributes.f_22279_) - 1.0D) * 0.02D;
            // An attribute value of 1.0 gives a push of 0.035 and 2.0 gives 0.055.
            shark.m_20256_(shark.m_20184_().m_82520_(dir.f_82479_ * speed, dir.f_82480_ * speed, dir.f_82481_ * speed));
        } else {
            // Within 3 blocks the motion is scaled by 0.85 on each call, so it fades rather than
            // stopping at once.
            shark.m_20256_(shark.m_20184_().m_82490_(0.85D));
            shark.rotateTowards(targetPos, 4.0F);
        }
    }
}
