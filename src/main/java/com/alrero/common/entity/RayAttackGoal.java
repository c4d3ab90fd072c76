/*
 * Chase, strike once, then flee, for an EntityRaiaPintada whose m_5448_ target is alive. The
 * hasAttacked and fleeTimer fields choose the phase: not attacked means chase, and attacked with
 * time left means flee. The goal clears the target when the flee runs out. attackCooldown counts
 * down on every tick in either phase, and neither m_8056_ nor m_8041_ resets it.
 */
package com.alrero.common.entity;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class RayAttackGoal extends Goal {

    private final EntityRaiaPintada ray;
    private int attackCooldown;
    private int fleeTimer;
    private boolean hasAttacked;

    public RayAttackGoal(EntityRaiaPintada ray) {
        this.ray = ray;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = this.ray.m_5448_();
        return target != null && target.m_6084_();
    }

    @Override
    public void m_8056_() {
        this.hasAttacked = false;
        this.fleeTimer = 0;
    }

    @Override
    public void m_8037_() {
        LivingEntity target = this.ray.m_5448_();
        if (target == null) return;

        if (this.hasAttacked && this.fleeTimer > 0) {
            this.fleeTimer--;

            // The flee point is 15 units from the ray, on the side away from the target. It is
            // recomputed every tick as both move.
            Vec3 fleeDir = this.ray.m_20182_().m_82546_(target.m_20182_()).m_82541_().m_82490_(15.0D);
            this.ray.m_21573_().m_26519_(
                    this.ray.m_20185_() + fleeDir.f_82479_,
                    this.ray.m_20186_() + fleeDir.f_82480_,
                    this.ray.m_20189_() + fleeDir.f_82481_,
                    1.8D
            );

            if (this.fleeTimer <= 0) {
                // Clearing the target makes m_8036_ false, so the ray stops after fleeing instead
                // of chasing again.
                this.ray.m_6710_(null);
                this.hasAttacked = false;
            }
        } else if (!this.hasAttacked) {
            // Olha para o alvo e persegue
            this.ray.m_21563_().m_24960_(target, 60.0F, 60.0F);
            this.ray.m_21573_().m_5624_(target, 1.4D);

            double distSqr = this.ray.m_20280_(target);
            Vec3 lookVec = this.ray.m_20252_(1.0F).m_82541_();
            Vec3 toTargetVec = target.m_146892_().m_82546_(this.ray.m_20182_()).m_82541_();
            // Dot product of two unit vectors, i.e. the cosine of the angle. Above 0.5 means the
            // target lies within 60 degrees of where the ray looks.
            double similarity = lookVec.m_82526_(toTargetVec);

            if (distSqr < 4.0D && similarity > 0.5D && this.attackCooldown <= 0) {
                this.ray.triggerAttackAnimation();
                this.ray.m_7327_(target);
                this.hasAttacked = true;
                // The 40-tick cooldown runs out during the 100-tick flee, so it only delays a
                // strike if the goal restarts early.
                this.fleeTimer = 100;
                this.attackCooldown = 40;
            }
        }

        if (this.attackCooldown > 0) {
            this.attackCooldown--;
        }
    }

    @Override
    public void m_8041_() {
        this.hasAttacked = false;
        this.fleeTimer = 0;
    }
}
