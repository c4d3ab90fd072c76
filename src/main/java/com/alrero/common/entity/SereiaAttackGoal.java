/*
 * A two-phase attack for EntitySereia that runs while the sereia.m_20069_() check holds and a live
 * target exists. In POSITIONING it steers the sereia toward a point 6 blocks from the target and
 * at a depth set from the fluid surface above her. In SCREAMING it holds her in place facing the
 * target and deals 1.0 damage every 10 ticks, with sound and a particle line. The flags
 * setSuckAttacking and setPositioningForScream are switched on the entity at each phase change,
 * and m_8041_ turns both off. Per-run counters are shared across ticks and are reset in m_8056_.
 */
package com.alrero.common.entity;

import com.alrero.common.registry.ModEffects;
import com.alrero.core.init.ModSounds;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * The state and the three counters carry over between calls of m_8037_, so m_8056_ must reset them
 * before each new run.
 */
public class SereiaAttackGoal extends Goal {
    private final EntitySereia sereia;

    /**
     * POSITIONING moves toward the ring around the target. SCREAMING stays put and attacks. Each
     * phase switches to the other from inside m_8037_.
     */
    private enum State { POSITIONING, SCREAMING }
    private State state = State.POSITIONING;
    
    /**
     * positioningTicks ends POSITIONING once it passes 30. screamTimer counts calls spent in
     * SCREAMING and sets when sounds and damage happen.
     */
    private int positioningTicks = 0;
    private int screamTimer = 0;
    
    /**
     * lastPos and stuckTicks detect a sereia that has stopped moving, so positioning can give up
     * early.
     */
    private Vec3 lastPos = Vec3.f_82478_;
    private int stuckTicks = 0;

    public SereiaAttackGoal(EntitySereia sereia) {
        this.sereia = sereia;
        // Adiciona a trava de rotação (LOOK) para que outros goals não sobrescrevam a rotação da sereia
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    /**
     * Refuses to start while the sereia is pacified or has VOZ_FRACA. It also needs a live target,
     * no fleeTicks left and m_20069_ to be true.
     */
    @Override
    public boolean m_8036_() {
        if (sereia.isPacified() || sereia.m_21023_(ModEffects.VOZ_FRACA.get())) return false;
        LivingEntity target = sereia.m_5448_();
        return target != null && target.m_6084_() && sereia.fleeTicks <= 0 && sereia.m_20069_();
    }

    @Override
    public boolean m_8045_() {
        if (sereia.m_21023_(ModEffects.VOZ_FRACA.get())) return false;
        LivingEntity target = sereia.m_5448_();
        return target != null && target.m_6084_() && sereia.fleeTicks <= 0 && sereia.m_20069_();
    }

    /**
     * Takes lastPos from the current position so the first stuck check compares against where she
     * really is, not against the initial value.
     */
    @Override
    public void m_8056_() {
        this.state = State.POSITIONING;
        this.positioningTicks = 0;
        this.screamTimer = 0;
        this.stuckTicks = 0;
        this.lastPos = sereia.m_20182_();
    }

    /**
     * Leaves stuckTicks and lastPos alone, since m_8056_ resets them when a new run begins.
     */
    @Override
    public void m_8041_() {
        sereia.setSuckAttacking(false);
        sereia.setPositioningForScream(false);
        this.state = State.POSITIONING;
        this.screamTimer = 0;
        this.positioningTicks = 0; 
    }

    @Override
    public void m_8037_() {
        LivingEntity target = sereia.m_5448_();
        // Losing the target or leaving m_20069_ clears the target and resets the goal at once,
        // inside this same call.
        if (target == null || !target.m_6084_() || !sereia.m_20069_()) {
            sereia.m_6710_(null);
            this.m_8041_();
            return;
        }

        Vec3 targetPos = target.m_20182_();
        Vec3 sirenPos = sereia.m_20182_();
        
        // The vector points from the target to the sereia. Its length is the distance that every
        // phase check uses, and its direction sets which side of the target the ring point falls
        // on.
        Vec3 fromTarget = sirenPos.m_82546_(targetPos);
        double currentDist = fromTarget.m_82553_();
        
        boolean playerHeadInWater = target.m_204029_(FluidTags.f_13131_);
        // Arguments go in the order x, z, y to match the helper's parameter order.
        double surfaceY = getWaterSurfaceY(sereia.m_9236_(), sirenPos.f_82479_, sirenPos.f_82481_, sirenPos.f_82480_);

        if (state == State.POSITIONING) {
            positioningTicks++;
            sereia.setSuckAttacking(false);
            sereia.setPositioningForScream(true);
            
            // A squared move under 0.003 (about 0.055 blocks) adds a stuck tick, and any larger
            // move resets the count. Five such ticks in a row make stuckTicks exceed 4.
            if (sirenPos.m_82557_(lastPos) < 0.003) {
                stuckTicks++;
            } else {
                stuckTicks = 0;
            }
            lastPos = sirenPos;
            
            // Any one of the three conditions starts the scream: being within 6.5 blocks, f_19862_
            // or being stuck, or more than 30 positioning ticks.
            boolean reachedDistance = (currentDist <= 6.5);
            boolean hitWall = sereia.f_19862_ || stuckTicks > 4;
            boolean timeout = positioningTicks > 30;
            
            if (reachedDistance || hitWall || timeout) {
                state = State.SCREAMING;
                screamTimer = 0;
                positioningTicks = 0;
                sereia.setPositioningForScream(false);
            } else {
                // Within 0.1 blocks the direction can't be normalized reliably, so it falls back
                // to +X.
                Vec3 dirFromTarget = currentDist < 0.1 ? new Vec3(1, 0, 0) : fromTarget.m_82541_();
                Vec3 ringPos = targetPos.m_82549_(dirFromTarget.m_82490_(6.0)); 
                
                // The ring's own Y is always replaced. With a surface at 62.9 the goal Y is 61.7,
                // or the lower of the target's m_20186_ and 61.1 when the target's eyes are in the
                // fluid.
                double targetY = ringPos.f_82480_;
                if (playerHeadInWater) {
                    targetY = Math.min(target.m_20186_(), surfaceY - 1.8);
                } else {
                    targetY = surfaceY - 1.2;
                }
                
                // moveDir is normalized, so speed depends only on the multipliers below and not on
                // the remaining distance.
                Vec3 moveDir = new Vec3(ringPos.f_82479_ - sirenPos.f_82479_, targetY - sirenPos.f_82480_, ringPos.f_82481_ - sirenPos.f_82481_).m_82541_();
                
                // Converts the direction to a yaw in degrees, offset by -90. A move along +Z,
                // (0,0,1), gives atan2(1,0) = 90°, so the yaw is 0.
                float desiredYaw = (float)(Mth.m_14136_(moveDir.f_82481_, moveDir.f_82479_) * (180D / Math.PI)) - 90.0F;
                double dH = Math.sqrt(moveDir.f_82479_ * moveDir.f_82479_ + moveDir.f_82481_ * moveDir.f_82481_);
                float desiredPitch = (float)-(Mth.m_14136_(moveDir.f_82480_, dH) * (180D / Math.PI));
                
                // Rotação controlada pelo Goal, limitada a um passo máximo por tick
                sereia.m_146922_(Mth.m_14148_(sereia.m_146908_(), desiredYaw, 60.0F));
                sereia.m_146926_(Mth.m_14148_(sereia.m_146909_(), desiredPitch, 60.0F));
                sereia.f_20883_ = sereia.m_146908_();
                sereia.f_20885_ = sereia.m_146908_();
                
                // Vertical speed is capped lower than horizontal speed: 0.14 against 0.22 per unit
                // of direction.
                sereia.m_20334_(
                    moveDir.f_82479_ * 0.22,
                    moveDir.f_82480_ * 0.14,
                    moveDir.f_82481_ * 0.22
                );
            }
        } 
        else if (state == State.SCREAMING) {
            // A target more than 16 blocks away sends the sereia back to positioning. The gap
            // between 6.5 and 16 keeps her from switching back and forth between phases.
            if (currentDist > 16.0) {
                state = State.POSITIONING;
                screamTimer = 0;
                positioningTicks = 0;
                sereia.setSuckAttacking(false);
                sereia.setPositioningForScream(true);
            } else {
                sereia.setPositioningForScream(false);
                sereia.setSuckAttacking(true);
                
                // Uses the same depth rule as positioning. Being 2 blocks below the goal gives a
                // vertical speed of 0.2, and horizontal drift keeps 30% each call.
                double desiredY = playerHeadInWater ? Math.min(target.m_20186_(), surfaceY - 1.8) : (surfaceY - 1.2);
                double deltaY = desiredY - sirenPos.f_82480_;
                
                // Ajusta a altura e amortece o movimento horizontal
                sereia.m_20334_(
                    sereia.m_20184_().f_82479_ * 0.3,
                    deltaY * 0.1,
                    sereia.m_20184_().f_82481_ * 0.3
                );
                
                // Rotation here allows steps of up to 85 instead of 60, so she turns to face the
                // target faster while screaming.
                Vec3 lookAtPlayer = targetPos.m_82546_(sirenPos).m_82541_();
                float desiredYaw = (float)(Mth.m_14136_(lookAtPlayer.f_82481_, lookAtPlayer.f_82479_) * (180D / Math.PI)) - 90.0F;
                
                double dH = Math.sqrt(lookAtPlayer.f_82479_ * lookAtPlayer.f_82479_ + lookAtPlayer.f_82481_ * lookAtPlayer.f_82481_);
                float desiredPitch = (float)-(Mth.m_14136_(lookAtPlayer.f_82480_, dH) * (180D / Math.PI));

                sereia.m_146922_(Mth.m_14148_(sereia.m_146908_(), desiredYaw, 85.0F));
                sereia.m_146926_(Mth.m_14148_(sereia.m_146909_(), desiredPitch, 85.0F));
                sereia.f_20883_ = sereia.m_146908_();
                sereia.f_20885_ = sereia.m_146908_();

                sereia.m_21563_().m_24960_(target, 90.0F, 90.0F);

                screamTimer++;
                
                // The first scream call plays an opening sound. The sound choice and the pitch
                // choice are separate random draws.
                if (screamTimer == 1) {
                    SoundEvent gritoInicial = sereia.m_217043_().m_188499_() ? ModSounds.SEREIA_GRITO1.get() : ModSounds.SEREIA_GRITO2.get();
                    float pitch = sereia.m_217043_().m_188499_() ? 1.0F : 1.15F;
                    sereia.m_9236_().m_5594_(null, sereia.m_20183_(), gritoInicial, SoundSource.HOSTILE, 0.8F, pitch);
                }

                // Damage starts on call 20 and repeats every 10 calls after that (20, 30, 40…),
                // each time for 1.0 through a source built from the sereia.
                if (screamTimer >= 20 && screamTimer % 10 == 0) {
                    target.m_6469_(sereia.m_269291_().m_269285_(sereia), 1.0F); 
                    
                    SoundEvent gritoLoop = sereia.m_217043_().m_188499_() ? ModSounds.SEREIA_GRITO1.get() : ModSounds.SEREIA_GRITO2.get();
                    float pitch = sereia.m_217043_().m_188499_() ? 1.0F : 1.15F;
                    sereia.m_9236_().m_5594_(null, sereia.m_20183_(), gritoLoop, SoundSource.HOSTILE, 0.7F, pitch);

                    // Particles are sent only when the level is a ServerLevel.
                    if (sereia.m_9236_() instanceof ServerLevel serverLevel) {
                        Vec3 start = sirenPos.m_82520_(0, 1.1, 0);
                        Vec3 end = targetPos.m_82520_(0, 1.0, 0);
                        Vec3 vec = end.m_82546_(start);
                        double dist = vec.m_82553_();
                        Vec3 norm = vec.m_82541_();
                        
                        // Spawns points from 1.2 blocks out, one every 2.5 blocks, between
                        // chest-height offsets. A 6-block gap gives points at 1.2 and 3.7.
                        for (double d = 1.2; d < dist; d += 2.5) {
                            double px = start.f_82479_ + norm.f_82479_ * d;
                            double py = start.f_82480_ + norm.f_82480_ * d;
                            double pz = start.f_82481_ + norm.f_82481_ * d;
                            serverLevel.m_8767_(ParticleTypes.f_235902_, px, py, pz, 1, 0, 0, 0, 0.0);
                            serverLevel.m_8767_(ParticleTypes.f_123775_, px, py, pz, 2, 0.05, 0.05, 0.05, 0.01);
                        }
                    }
                }
            }
        }
    }

    /**
     * Walks up from preferredY while the block's fluid matches f_13131_, stopping below m_151558_.
     */
    private double getWaterSurfaceY(Level level, double x, double z, double preferredY) {
        int blockX = Mth.m_14107_(x);
        int blockZ = Mth.m_14107_(z);
        int startY = Mth.m_14107_(preferredY);
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(blockX, startY, blockZ);
        while (pos.m_123342_() < level.m_151558_() && level.m_6425_(pos).m_205070_(FluidTags.f_13131_)) {
            pos.m_122184_(0, 1, 0);
        }
        // Returns the first non-matching Y minus 0.1. If blocks 60–62 match and 63 does not, a
        // start at 60 returns 62.9.
        return pos.m_123342_() - 0.1;
    }
}
