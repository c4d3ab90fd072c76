/*
 * Pushes an EntityXama toward the nearest shore block and then onto it. The check in m_8036_
 * passes only while m_20069_ holds, the stored cooldown tick has passed, there is no m_5448_
 * target, and the entity is neither isAdorando nor isAtacando. It then runs findNearestShore at
 * most once per 20 ticks and keeps the result in targetShore. m_8037_ re-scans on the same
 * schedule, sets the entity's velocity directly while m_20069_ holds, and switches to path
 * navigation once close or out of it. m_8041_ clears the target and writes a cooldown 600 ticks
 * ahead, which m_8036_ reads back from persistent data.
 */
package com.alrero.common.entity;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class XamaRetornoaCostaGoal extends Goal {

    private final EntityXama xama;
    /**
     * Shore picked by the last scan; null makes m_8045_ return false and m_8037_ do nothing.
     */
    private BlockPos targetShore = null;
    /**
     * Game tick before which no new scan runs; both m_8036_ and m_8037_ use it, so scans happen at
     * most once every 20 ticks.
     */
    private long nextScanTick = 0L;
    /**
     * Consecutive ticks with f_19862_ set while swimming; reset to 0 on any unblocked tick, on
     * start and on stop.
     */
    private int stuckTicks = 0;

    public XamaRetornoaCostaGoal(EntityXama xama) {
        this.xama = xama;
        // Claims MOVE and LOOK, so other goals that use those flags cannot run alongside this one.
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (!this.xama.m_20069_()) {
            return false;
        }

        long gameTime = this.xama.m_9236_().m_46467_();
        // An absent key reads as 0, so an entity that has never stopped this goal is not blocked
        // here.
        long cooldownFim = this.xama.getPersistentData().m_128454_("CooldownRetornoCostaTick");
        if (gameTime < cooldownFim) {
            return false;
        }

        if (this.xama.m_5448_() != null || this.xama.isAdorando() || this.xama.isAtacando()) {
            return false;
        }

        // A failed scan also waits 20 ticks, because each scan checks up to 16 rings at 5 heights.
        if (gameTime < this.nextScanTick) {
            return false;
        }

        this.targetShore = findNearestShore();
        this.nextScanTick = gameTime + 20L; // Scan a cada 1 segundo (20 ticks)
        
        return this.targetShore != null;
    }

    @Override
    public boolean m_8045_() {
        // Ends only when the entity is both out of the fluid and m_20096_ holds, so the goal keeps
        // running while airborne after a vault.
        if (!this.xama.m_20069_() && this.xama.m_20096_()) {
            return false;
        }
        if (this.xama.m_5448_() != null || this.xama.isAdorando() || this.xama.isAtacando()) {
            return false;
        }
        return this.targetShore != null;
    }

    @Override
    public void m_8056_() {
        this.stuckTicks = 0;
        this.xama.m_20124_(Pose.SWIMMING);
    }

    @Override
    public void m_8041_() {
        this.targetShore = null;
        this.stuckTicks = 0;
        long gameTime = this.xama.m_9236_().m_46467_();
        // Every stop stamps the cooldown, including the stuck abort in m_8037_, so the goal cannot
        // restart for 600 ticks.
        this.xama.getPersistentData().m_128356_("CooldownRetornoCostaTick", gameTime + 600L); // 30s cooldown
        
        if (this.xama.m_20089_() == Pose.SWIMMING) {
            this.xama.m_20124_(Pose.STANDING);
        }
        // Ends any path started by the m_26519_ calls in m_8037_.
        this.xama.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        if (this.targetShore == null) return;

        long gameTime = this.xama.m_9236_().m_46467_();

        // Periodic re-scan: switch to a newly found shore if there is one
        if (gameTime >= this.nextScanTick) {
            this.nextScanTick = gameTime + 20L;
            BlockPos newShore = findNearestShore();
            // A failed re-scan keeps the previous target instead of dropping it.
            if (newShore != null) {
                this.targetShore = newShore;
            }
        }

        Vec3 targetVec = Vec3.m_82512_(this.targetShore);
        Vec3 diff = targetVec.m_82546_(this.xama.m_20182_());
        // Squared distance. An offset of (2, 1, 0) gives 4 + 1 = 5.0, which is not below the
        // threshold, so it is not yet close.
        double distSq = diff.m_82556_();

        // 1. Close to the shore
        if (distSq < 5.0D) {
            if (this.xama.m_20069_()) {
                // Vault up and out of the water using upward momentum
                Vec3 dirUp = diff.m_82541_();
                // The vertical speed is fixed at 0.42 and only the horizontal parts of the
                // direction are scaled by 0.35, so the vault height does not depend on the
                // target's height.
                this.xama.m_20334_(dirUp.f_82479_ * 0.35D, 0.42D, dirUp.f_82481_ * 0.35D);
            }
            
            if (this.xama.m_20089_() == Pose.SWIMMING) {
                this.xama.m_20124_(Pose.STANDING);
            }
            this.xama.m_21573_().m_26519_(targetShore.m_123341_() + 0.5, targetShore.m_123342_(), targetShore.m_123343_() + 0.5, 1.25D);
            return;
        }

        // 2. Still in water
        if (this.xama.m_20069_()) {
            Vec3 dir = diff.m_82541_();
            
            // Rotate body towards shore
            this.xama.m_21563_().m_24950_(targetVec.f_82479_, targetVec.f_82480_, targetVec.f_82481_, 30.0F, 30.0F);
            // atan2(z, x) in degrees minus 90 gives the yaw. For example, direction (0, 0, 1)
            // gives 90 - 90 = 0, facing +z.
            float yaw = (float)(Math.atan2(dir.f_82481_, dir.f_82479_) * (180D / Math.PI)) - 90.0F;
            this.xama.m_146922_(yaw);
            this.xama.f_20883_ = yaw;
            
            // Navigation is stopped every tick in this branch, so only the velocity set below
            // moves the entity.
            this.xama.m_21573_().m_26573_();
            this.xama.m_20124_(Pose.SWIMMING);

            double swimSpeed = 0.28D; 
            
            // Tests the fluid in the block above the entity's block position against tag f_13131_.
            boolean submerged = this.xama.m_9236_().m_6425_(this.xama.m_20183_().m_7494_()).m_205070_(FluidTags.f_13131_);
            double ySpeed = dir.f_82480_ * swimSpeed;
            
            // When submerged, 0.06 of lift is added: dir.y of -0.5 gives -0.14 + 0.06 = -0.08.
            // Otherwise upward speed is capped, so dir.y of 0.5 gives 0.14, clamped to 0.02.
            if (submerged) {
                ySpeed += 0.06D;
            } else {
                ySpeed = Math.min(ySpeed, 0.02D);
            }

            if (this.xama.f_19862_) {
                this.xama.m_20334_(dir.f_82479_ * 0.4D, 0.48D, dir.f_82481_ * 0.4D); // Upward boost when blocked horizontally
                this.stuckTicks++;
            } else {
                this.xama.m_20334_(dir.f_82479_ * swimSpeed, ySpeed, dir.f_82481_ * swimSpeed);
                this.stuckTicks = 0;
            }

            // After 100 consecutive blocked ticks, m_8041_ is called directly. It clears
            // targetShore so that m_8045_ fails, and it writes the cooldown.
            if (this.stuckTicks >= 100) {
                this.m_8041_();
            }
        } else {
            if (this.xama.m_20089_() == Pose.SWIMMING) {
                this.xama.m_20124_(Pose.STANDING);
            }
            this.xama.m_21573_().m_26519_(targetShore.m_123341_() + 0.5, targetShore.m_123342_(), targetShore.m_123343_() + 0.5, 1.25D);
        }
    }

    /**
     * Samples rings of radius 2, 4, and so on up to 32, each with max(12, 2r) evenly spaced angles
     * (12 up to r = 6, 64 at r = 32), at heights -2 to +2. A candidate must be loaded, pass
     * m_280555_, hold no f_13131_ fluid, pass m_46859_ for both blocks above, and have a loaded
     * horizontal neighbour holding that fluid. Returns the candidate with the smallest squared
     * distance, or null.
     */
    private BlockPos findNearestShore() {
        BlockPos currentPos = this.xama.m_20183_();
        double closestDist = Double.MAX_VALUE;
        BlockPos bestShore = null;

        for (int r = 2; r <= 32; r += 2) {
            int segments = Math.max(12, r * 2);
            for (int i = 0; i < segments; i++) {
                double angle = 2.0D * Math.PI * i / segments;
                int dx = (int) Math.round(Math.cos(angle) * r);
                int dz = (int) Math.round(Math.sin(angle) * r);
                for (int dy = -2; dy <= 2; dy++) {
                    BlockPos shorePos = new BlockPos(currentPos.m_123341_() + dx, currentPos.m_123342_() + dy, currentPos.m_123343_() + dz);
                    if (this.xama.m_9236_().m_46749_(shorePos)) {
                        BlockState state = this.xama.m_9236_().m_8055_(shorePos);
                        // Valid shore: solid block, not water, the 2 blocks above are clear
                        if (state.m_280555_() && !this.xama.m_9236_().m_6425_(shorePos).m_205070_(FluidTags.f_13131_)) {
                            if (this.xama.m_9236_().m_46859_(shorePos.m_7494_()) && this.xama.m_9236_().m_46859_(shorePos.m_6630_(2))) {
                                // Check if adjacent to water
                                boolean adjacentToWater = false;
                                for (Direction dir : Direction.Plane.HORIZONTAL) {
                                    BlockPos neighbor = shorePos.m_121945_(dir);
                                    if (this.xama.m_9236_().m_46749_(neighbor) && this.xama.m_9236_().m_6425_(neighbor).m_205070_(FluidTags.f_13131_)) {
                                        adjacentToWater = true;
                                        break;
                                    }
                                }
                                if (adjacentToWater) {
                                    double d = currentPos.m_123331_(shorePos);
                                    if (d < closestDist) {
                                        closestDist = d;
                                        bestShore = shorePos.m_7949_();
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // closestDist is squared. At r = 4, the rounded diagonal (3, 0, 3) gives 18, which is
            // within the limit of 20, so it returns now. (3, 2, 3) gives 22, so the search goes on
            // to r = 6 and keeps it as the best so far.
            if (bestShore != null && closestDist <= (r * r + 4.0D)) {
                return bestShore;
            }
        }
        // Reached only after every ring has been checked; the result is a shore that failed the
        // early-exit test, or null.
        return bestShore;
    }
}
