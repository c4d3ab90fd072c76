/*
 * Sends an EntitySereia to a shore block that touches fluid and then, chosen at random, either
 * sits there or walks a short way inland. findBeachSpot scans a grid around the sereia, skips
 * spots next to other sitting sereias, and fills targetShorePos, waterDirection and, for the walk
 * option, inlandTarget. m_8037_ swims her to the shore while m_20069_ holds, then hands movement
 * to m_21573_ on land. Each exit goes through m_8041_, which clears all targets and may raise the
 * entity's beachSitCooldown. searchCooldown and the entity's beachSitCooldown slow down repeated
 * searches after a failure or a finished visit.
 */
package com.alrero.common.entity;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class SereiaBeachSitGoal extends Goal {
    private final EntitySereia sereia;
    
    /**
     * This field is public, and it stays set between m_8036_ and m_8056_, so a spot found during
     * the check is kept when the goal starts.
     */
    public BlockPos targetShorePos = null; 
    private BlockPos inlandTarget = null; 
    private Direction waterDirection = null; 
    
    /**
     * actionTicks counts sitting or walking calls. Sitting ends at 600 and walking at 100.
     */
    private boolean arrivedAndSitting = false;
    private int actionTicks = 0; 
    private boolean isWanderOption = false; 
    private int nextPoseChangeTick = 0; 
    private int searchCooldown = 0; 

    public SereiaBeachSitGoal(EntitySereia sereia) {
        this.sereia = sereia;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        // The cooldown only drops when this method runs, so 100 means 100 checks rather than a
        // fixed time.
        if (searchCooldown > 0) {
            searchCooldown--;
            return false;
        }
        if (sereia.fleeTicks > 0 || sereia.m_5448_() != null || sereia.m_5803_() || sereia.beachSitCooldown > 0 || sereia.getPhotoMode() > 0) return false;
        
        if (arrivedAndSitting) return true;
        
        // A search runs only when f_19797_ % 40 is 0 or 1, two values out of every 40, which
        // limits how often the costly scan runs.
        if (this.targetShorePos == null && sereia.f_19797_ % 40 < 2) {
            this.findBeachSpot();
        }
        return this.targetShorePos != null;
    }

    @Override
    public boolean m_8045_() {
        if (sereia.fleeTicks > 0 || sereia.m_5448_() != null || sereia.m_5803_() || actionTicks >= 600) return false;
        if (this.targetShorePos == null || sereia.beachSitCooldown > 0) return false;
        return true;
    }

    @Override
    public void m_8056_() {
        this.arrivedAndSitting = false;
        this.actionTicks = 0;
        // inlandTarget is only computed while isWanderOption is true. A spot found before the walk
        // option was drawn therefore has no inland point, and it is searched again.
        this.isWanderOption = sereia.m_217043_().m_188499_();
        if (this.targetShorePos == null || (this.isWanderOption && this.inlandTarget == null)) {
            this.findBeachSpot();
        }
    }

    @Override
    public void m_8041_() {
        // Ativa o cooldown se a sereia se sentou, já agiu ou escolheu vagar em terra.
        if (arrivedAndSitting || actionTicks > 0 || (isWanderOption)) {
            // Raises the cooldown to at least 400 but never lowers a larger value already set, for
            // example 300 after a failed search stays 400.
            sereia.beachSitCooldown = Math.max(sereia.beachSitCooldown, 400); 
        }

        sereia.setSitting(false);
        this.arrivedAndSitting = false;
        this.actionTicks = 0;
        this.targetShorePos = null;
        this.inlandTarget = null;
        this.waterDirection = null;
    }

    @Override
    public void m_8037_() {
        if (this.targetShorePos == null || this.waterDirection == null) {
            this.m_8041_();
            return;
        }

        // While she is still swimming, the spot is checked twice per 40 values of f_19797_.
        // Another live sitting sereia within 1 block of it clears the target, and m_8045_ then
        // stops the goal.
        if (sereia.m_20069_() && !arrivedAndSitting && sereia.f_19797_ % 40 < 2) {
            List<EntitySereia> intrusos = sereia.m_9236_().m_6443_(EntitySereia.class, new AABB(targetShorePos).m_82400_(1.0), 
                other -> other != sereia && other.m_6084_() && other.isSitting());
            
            if (!intrusos.isEmpty()) {
                this.targetShorePos = null; 
                this.searchCooldown = 100;
                return;
            }
        }

        Vec3 sirenPos = sereia.m_20182_();
        Vec3 shoreCenter = Vec3.m_82539_(targetShorePos);
        double dxDist = sirenPos.f_82479_ - shoreCenter.f_82479_;
        double dzDist = sirenPos.f_82481_ - shoreCenter.f_82481_;
        double distHorizSqr = dxDist * dxDist + dzDist * dzDist;

        if (sereia.m_20069_()) {
            sereia.setSitting(false);
            // A horizontal squared distance under 3.0 (about 1.73 blocks) or f_19862_ places her
            // directly at the shore block's center, so she does not stop short at the bank.
            if (distHorizSqr < 3.0 || sereia.f_19862_) {
                sereia.m_6034_(shoreCenter.f_82479_, shoreCenter.f_82480_, shoreCenter.f_82481_);
                sereia.m_20334_(0, 0, 0);
            } else {
                Vec3 dir = shoreCenter.m_82546_(sirenPos).m_82541_();
                // Vertical speed is scaled by 0.6 more than horizontal speed: 0.096 against 0.16
                // per unit.
                double speed = 0.16; 
                sereia.m_20334_(dir.f_82479_ * speed, dir.f_82480_ * speed * 0.6, dir.f_82481_ * speed);
                
                // The pose is only set when it differs, and m_6210_ follows each change.
                if (sereia.m_20089_() != Pose.SWIMMING) {
                    sereia.m_20124_(Pose.SWIMMING);
                    sereia.m_6210_();
                }

                float desiredYaw = (float)(Mth.m_14136_(dir.f_82481_, dir.f_82479_) * (180D / Math.PI)) - 90.0F;
                double dH = Math.sqrt(dir.f_82479_ * dir.f_82479_ + dir.f_82481_ * dir.f_82481_);
                float desiredPitch = (float)-(Mth.m_14136_(dir.f_82480_, dH) * (180D / Math.PI));
                
                // Yaw may move up to 25 per call but pitch only 10, so she turns sideways faster
                // than she tilts.
                sereia.m_146922_(Mth.m_14148_(sereia.m_146908_(), desiredYaw, 25.0F));
                sereia.m_146926_(Mth.m_14148_(sereia.m_146909_(), desiredPitch, 10.0F));
                sereia.f_20883_ = sereia.m_146908_();
                sereia.f_20885_ = sereia.m_146908_();
            }
        } else {
            if (isWanderOption) {
                actionTicks++;
                if (inlandTarget != null) {
                    Vec3 inlandCenter = Vec3.m_82539_(inlandTarget);
                    double distToInland = sereia.m_20182_().m_82557_(inlandCenter);
                    
                    // The walk ends after 100 calls or once within a squared distance of 2.0
                    // (about 1.41 blocks), whichever comes first.
                    if (distToInland < 2.0 || actionTicks > 100) {
                        this.m_8041_();
                    } else {
                        sereia.m_21573_().m_26519_(inlandCenter.f_82479_, inlandCenter.f_82480_, inlandCenter.f_82481_, 1.0);
                    }
                } else {
                    this.m_8041_();
                }
            } else {
                if (!arrivedAndSitting) {
                    double distToShoreSqr = sereia.m_20182_().m_82557_(shoreCenter);
                    boolean isOnBlock = sereia.m_20183_().equals(targetShorePos);
                    
                    // Counts as arrived within a squared distance of 2.25 (1.5 blocks) or when
                    // standing on the target block itself, and then snaps her to the block's
                    // center.
                    if (distToShoreSqr <= 2.25 || isOnBlock) {
                        arrivedAndSitting = true;
                        actionTicks = 0;
                        sereia.m_21573_().m_26573_();
                        sereia.m_6034_(shoreCenter.f_82479_, shoreCenter.f_82480_, shoreCenter.f_82481_);
                        
                        // Half the time she takes pose 1, which never changes. Otherwise she takes
                        // pose 2 or 3, with the first switch due after 60–119 ticks.
                        if (sereia.m_217043_().m_188499_()) {
                            sereia.setSittingPose(1); 
                        } else {
                            sereia.setSittingPose(sereia.m_217043_().m_188499_() ? 2 : 3);
                            nextPoseChangeTick = 60 + sereia.m_217043_().m_188503_(60); 
                        }
                    } else {
                        sereia.m_21573_().m_26519_(shoreCenter.f_82479_, shoreCenter.f_82480_, shoreCenter.f_82481_, 1.0);
                    }
                } else {
                    sereia.setSitting(true); 
                    sereia.m_20334_(0, 0, 0);
                    
                    // Yaw, body and related rotation fields are all set to the water direction's
                    // angle each call, so she keeps facing the fluid while sitting.
                    float cardinalYaw = waterDirection.m_122435_();
                    sereia.m_146922_(cardinalYaw);
                    sereia.f_20883_ = cardinalYaw;
                    sereia.f_19859_ = cardinalYaw;
                    sereia.f_20884_ = cardinalYaw;
                    
                    Player nearest = sereia.m_9236_().m_45930_(sereia, 10.0);
                    if (nearest != null && !nearest.m_5833_()) {
                        sereia.m_21563_().m_24960_(nearest, 30.0F, 30.0F);
                    }
                    
                    actionTicks++;
                    if (sereia.getSittingPose() != 1 && actionTicks >= nextPoseChangeTick) {
                        int currentPose = sereia.getSittingPose();
                        // Poses 2 and 3 alternate, and the next switch is set 80–159 ticks after
                        // the current one.
                        sereia.setSittingPose(currentPose == 2 ? 3 : 2); 
                        nextPoseChangeTick = actionTicks + 80 + sereia.m_217043_().m_188503_(80); 
                    }

                    if (actionTicks >= 600) {
                        this.m_8041_();
                    }
                }
            }
        }
    }

    private void findBeachSpot() {
        BlockPos currentPos = sereia.m_20183_();
        BlockPos bestShore = null; 
        Direction bestWaterDir = null; 
        double minDistance = Double.MAX_VALUE; 

        // Blocks where sitting sereias within 24 blocks are standing. Candidates within Manhattan
        // distance 1 of any of them are skipped.
        List<BlockPos> claimedSpots = new ArrayList<>();
        List<EntitySereia> nearbySereias = sereia.m_9236_().m_6443_(EntitySereia.class, sereia.m_20191_().m_82400_(24.0), 
            other -> other != sereia && other.m_6084_());
            
        for (EntitySereia other : nearbySereias) {
            if (other.isSitting()) {
                claimedSpots.add(other.m_20183_());
            }
        }

        // Checks x and z in steps of 4 from -32 to 32, 17 values each, across 5 Y levels, for 1445
        // positions in total.
        for (int x = -32; x <= 32; x += 4) {
            for (int z = -32; z <= 32; z += 4) {
                for (int y = -2; y <= 2; y++) {
                    BlockPos checkPos = currentPos.m_7918_(x, y, z);
                    
                    if (sereia.m_9236_().m_8055_(checkPos).m_280555_()) {
                        BlockPos above1 = checkPos.m_7494_();
                        
                        // The block above must not be f_13131_ fluid and must fail m_280555_,
                        // since that block is where she will stand.
                        if (!sereia.m_9236_().m_6425_(above1).m_205070_(FluidTags.f_13131_) && !sereia.m_9236_().m_8055_(above1).m_280555_()) {
                            
                            // Any horizontal side holding f_13131_ fluid qualifies, and that side
                            // becomes the direction she faces.
                            for (Direction dir : Direction.Plane.HORIZONTAL) {
                                BlockPos neighbor = checkPos.m_121945_(dir);
                                if (sereia.m_9236_().m_6425_(neighbor).m_205070_(FluidTags.f_13131_)) {
                                    
                                    int waterY = neighbor.m_123342_();
                                    int yDiff = checkPos.m_123342_() - waterY;
                                    
                                    if (yDiff >= 0 && yDiff <= 1) {
                                        boolean isClaimed = false;
                                        for (BlockPos claimed : claimedSpots) {
                                            if (claimed.m_123333_(above1) <= 1) {
                                                isClaimed = true;
                                                break;
                                            }
                                        }
                                        
                                        if (!isClaimed) {
                                            // Keeps the closest candidate by squared distance.
                                            // Because the test uses a strict less-than, ties keep
                                            // the first one found, including the first matching
                                            // direction.
                                            double dist = currentPos.m_123331_(checkPos);
                                            if (dist < minDistance) {
                                                minDistance = dist;
                                                bestShore = above1;
                                                bestWaterDir = dir;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        if (bestShore != null && bestWaterDir != null) {
            this.waterDirection = bestWaterDir;
            this.targetShorePos = bestShore;
            
            if (isWanderOption) {
                Direction inlandDir = bestWaterDir.m_122424_();
                // The inland point is 2 or 3 blocks away from the fluid side. If no ground is
                // found there, the shore block itself is used.
                int inlandDist = 2 + sereia.m_217043_().m_188503_(2); 
                BlockPos inlandCheck = bestShore.m_5484_(inlandDir, inlandDist);
                
                this.inlandTarget = findSolidGround(inlandCheck);
                if (this.inlandTarget == null) {
                    this.inlandTarget = bestShore;
                }
            }
        } else {
            this.targetShorePos = null;
            this.waterDirection = null;
            this.inlandTarget = null;
            // A failed scan blocks both new searches and the goal for 300.
            this.searchCooldown = 300; 
            sereia.beachSitCooldown = 300; 
        }
    }

    private BlockPos findSolidGround(BlockPos pos) {
        BlockPos.MutableBlockPos mutable = pos.m_122032_();
        // Tries standing heights from one above pos down to two below it. For a pos at Y 64 it
        // tries 65, 64, 63 and 62, in that order.
        for (int dy = 1; dy >= -2; dy--) {
            mutable.m_142448_(pos.m_123342_() + dy);
            BlockPos ground = mutable.m_7495_();
            // Needs the block below to pass m_280555_ without fluid, and the standing block to
            // have no fluid and fail m_280555_.
            if (sereia.m_9236_().m_8055_(ground).m_280555_() && 
                !sereia.m_9236_().m_6425_(ground).m_205070_(FluidTags.f_13131_) && 
                !sereia.m_9236_().m_6425_(mutable).m_205070_(FluidTags.f_13131_) && 
                !sereia.m_9236_().m_8055_(mutable).m_280555_()) {
                return mutable.m_7949_();
            }
        }
        return null;
    }
}
