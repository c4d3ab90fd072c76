/*
 * Runs a timed attack cycle for an EntityOzgum as a five-phase state machine, stepped once per
 * game tick by the tick method. The entity closes in until within 40 blocks, winds up for 20
 * ticks, then stands still for 240 ticks and strikes its target with a particle beam every 30
 * ticks. After that it charges the target and, on passing it, spins a player target. It then
 * retreats in a straight line and ends the cycle by setting the entity's attack cycle back to 0.
 * The goal runs only while that cycle is 1. cachedTarget keeps it going if the entity's own target
 * turns invalid.
 */
package com.alrero.common.entity;

import com.alrero.common.registry.ModEffects;
import com.alrero.core.network.ModNetwork;
import com.alrero.core.network.OzgumCameraSpinPacket;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class OzgumAttackGoal extends Goal {
    private final EntityOzgum ozgum;
    /**
     * Distance at or below which approaching stops and the wind-up begins; it is smaller than the
     * 64-block validity limit, so a target 40 to 64 blocks away is approached.
     */
    private static final double ATTACK_START_DISTANCE = 40.0D;

    /**
     * Wind-up length in ticks; also the starting value of the countdown pushed to the entity.
     */
    private static final int TRANSITION_ATTACK_TICKS = 20;

    /**
     * Phases advance only in declared order, and resetAttack returns to APPROACHING.
     */
    private enum Phase {
        APPROACHING, TRANSITIONING_TO_ATTACK, ATTACKING, INVESTINDO, RETREATING_STRAIGHT
    }

    private Phase currentPhase = Phase.APPROACHING;
    private int attackTicks = 0;
    private int transitionTicks = 0;
    private int investTicks = 0;
    private int passTicks = 0;
    private int retreatTicks = 0;
    private int spinTicks = 0;

    /**
     * hasSpun limits the spin and its sounds to once per charge; hasPassed switches the charge
     * from homing on the target to a straight run along chargeDir.
     */
    private boolean hasSpun = false;
    private boolean hasPassed = false;

    /**
     * Player being pushed by spinPlayerSmoothly, for as many ticks as spinTicks still holds.
     */
    private ServerPlayer spinningPlayer = null;
    /**
     * Last valid target; resetAttack does not clear it, so it survives a stop.
     */
    private LivingEntity cachedTarget = null;
    /**
     * Updated each homing tick, then frozen once hasPassed is set and reused for the straight run,
     * the retreat and the spin direction.
     */
    private Vec3 chargeDir = Vec3.f_82478_;

    public OzgumAttackGoal(EntityOzgum ozgum) {
        this.ozgum = ozgum;
        // Claims the move and look flags, so goals needing either flag cannot run alongside this
        // one.
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    /**
     * A target counts only if alive, not a creative or spectator player, and within 64 blocks of
     * the entity.
     */
    private boolean isTargetValid(LivingEntity target) {
        if (target == null || !target.m_6084_()) return false;
        if (target instanceof Player player) {
            if (player.m_7500_() || player.m_5833_()) return false;
        }
        return ozgum.m_20270_(target) <= 64.0D;
    }

    @Override
    public boolean m_183429_() {
        // Returning true asks for a tick every game tick, so every counter below counts game
        // ticks.
        return true;
    }

    @Override
    public boolean m_8036_() {
        // Besides checking, this arms the cycle: a target seen while the cycle is 0 sets it to 1.
        // Photo mode above 0 blocks the goal.
        if (!ozgum.m_6084_() || ozgum.getPhotoMode() > 0) return false;
        LivingEntity currentTarget = ozgum.m_5448_();
        if (currentTarget != null && ozgum.getAttackCycle() == 0) {
            ozgum.setAttackCycle(1);
        }
        if (ozgum.getAttackCycle() != 1) return false;
        LivingEntity target = ozgum.m_5448_();
        if (!isTargetValid(target)) target = cachedTarget;
        return isTargetValid(target);
    }

    @Override
    public boolean m_8045_() {
        // Same test as the start check but without arming, so once the retreat sets the cycle to 0
        // the goal ends.
        if (ozgum.getPhotoMode() > 0 || ozgum.getAttackCycle() != 1) return false;
        LivingEntity target = ozgum.m_5448_();
        if (!isTargetValid(target)) target = cachedTarget;
        return isTargetValid(target);
    }

    @Override
    public void m_8056_() {
        // Caches the target only when valid, so a stale cache from an earlier run is kept
        // otherwise.
        LivingEntity target = ozgum.m_5448_();
        if (isTargetValid(target)) {
            cachedTarget = target;
        }
        resetAttack();
        ozgum.m_21573_().m_26573_();
    }

    @Override
    public void m_8041_() {
        ozgum.setJorrando(false);
        ozgum.setTransicaoAtaque(false);
        ozgum.setAttackTransitionTicks(0);
        ozgum.setInvestindo(false);
        ozgum.setRetreating(false);
        resetAttack();
        ozgum.m_21573_().m_26573_();
    }

    /**
     * Puts the goal back at the approach phase with all counters zero and the entity's phase flags
     * cleared.
     */
    private void resetAttack() {
        currentPhase = Phase.APPROACHING;
        attackTicks = 0;
        transitionTicks = 0;
        investTicks = 0;
        passTicks = 0;
        retreatTicks = 0;
        spinTicks = 0;
        hasSpun = false;
        hasPassed = false;
        spinningPlayer = null;
        chargeDir = Vec3.f_82478_;

        ozgum.setJorrando(false);
        ozgum.setTransicaoAtaque(false);
        ozgum.setAttackTransitionTicks(0);
        ozgum.setInvestindo(false);
        ozgum.setRetreating(false);
    }

    private void spinPlayerSmoothly() {
        // Each call pushes the player sideways, perpendicular to chargeDir, by 0.38 and up by
        // 0.08: chargeDir (1,0,0) gives (-0, 0.08, 0.38). Called every tick, so with spinTicks at
        // 30 it runs 30 ticks across whatever phase follows.
        if (spinTicks <= 0 || spinningPlayer == null || !spinningPlayer.m_6084_()) return;
        spinTicks--;
        double swirlX = -chargeDir.f_82481_ * 0.38D;
        double swirlZ = chargeDir.f_82479_ * 0.38D;
        spinningPlayer.m_20256_(spinningPlayer.m_20184_().m_82520_(swirlX, 0.08D, swirlZ));
        spinningPlayer.f_19812_ = true;
        if (spinningPlayer.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123769_, spinningPlayer.m_20185_(), spinningPlayer.m_20186_() + 1.0D, spinningPlayer.m_20189_(), 5, 0.45D, 0.45D, 0.45D, 0.08D);
            serverLevel.m_8767_(ParticleTypes.f_123795_, spinningPlayer.m_20185_(), spinningPlayer.m_20186_() + 1.0D, spinningPlayer.m_20189_(), 8, 0.55D, 0.55D, 0.55D, 0.08D);
        }
    }

    /**
     * Turns toward the target's eyes by at most velocidadeRotacao degrees. atan2(z, x) in degrees
     * minus 90 gives the yaw: a target due +Z gives 90 − 90 = 0. Body and head are then set to
     * that same yaw.
     */
    private void olharParaAlvo(LivingEntity target, Vec3 ozgumPos, float velocidadeRotacao) {
        Vec3 dir = target.m_146892_().m_82546_(ozgumPos).m_82541_();
        float desiredYaw = (float) (Mth.m_14136_(dir.f_82481_, dir.f_82479_) * (180D / Math.PI)) - 90.0F;
        ozgum.m_146922_(Mth.m_14148_(ozgum.m_146908_(), desiredYaw, velocidadeRotacao));
        ozgum.f_20883_ = ozgum.m_146908_();
        ozgum.f_20885_ = ozgum.m_146908_();
        ozgum.m_21563_().m_24960_(target, 30.0F, 30.0F);
    }

    // Restringe o movimento conforme a água 12 blocos à frente, a água na cabeça e as rochas no caminho
    private Vec3 aplicarTravaDeLimites(Vec3 moveVec, boolean temRochaNaFrente) {
        double mX = moveVec.f_82479_;
        double mY = moveVec.f_82480_;
        double mZ = moveVec.f_82481_;

        Vec3 moveDir = new Vec3(mX, 0, mZ);
        // With no horizontal movement, the facing yaw supplies the probe direction as (-sin yaw,
        // 0, cos yaw).
        if (moveDir.m_82556_() < 0.001D) {
            float yawRad = ozgum.m_146908_() * 0.017453292F;
            moveDir = new Vec3(-Math.sin(yawRad), 0, Math.cos(yawRad));
        } else {
            moveDir = moveDir.m_82541_();
        }

        // Inspeciona 12 blocos à frente para prever a água no salto!
        // Verifica em y + 1.0D para escanear um pouco mais para cima
        BlockPos posFrente = BlockPos.m_274561_(
                ozgum.m_20185_() + moveDir.f_82479_ * 12.0D,
                ozgum.m_20186_() + 1.0D,
                ozgum.m_20189_() + moveDir.f_82481_ * 12.0D
        );
        boolean frenteNaAgua = ozgum.m_9236_().m_6425_(posFrente).m_205070_(FluidTags.f_13131_);

        // Verifica a cabeça
        BlockPos posAcima = BlockPos.m_274561_(
                ozgum.m_20185_(),
                ozgum.m_20186_() + 1.5D,
                ozgum.m_20189_()
        );
        boolean topoNaAgua = ozgum.m_9236_().m_6425_(posAcima).m_205070_(FluidTags.f_13131_);

        // Se não há rochas e a frente não é água (ou o Ozgum bateu num muro antes de alcançar a água)
        if (!temRochaNaFrente && (!frenteNaAgua || ozgum.f_19862_)) {
            // Example: on land with no rocks and no water 12 blocks ahead, only the vertical part
            // of the movement survives this step.
            mX = 0.0D;
            mZ = 0.0D;
        }

        // Desabilitar impulsos para cima fora da água
        if (mY > 0.0D && !topoNaAgua && !temRochaNaFrente) {
            // An upward 0.3, for instance, becomes a slight sink of -0.02.
            mY = -0.02D;
        }

        // Em terra firme e fora da água, recua no sentido oposto ao movimento
        if (ozgum.m_20096_() && !topoNaAgua && !temRochaNaFrente) {
            // This overrides the zeroing above: moveDir (1,0,0) gives horizontal (-0.25, 0, 0),
            // and mY ends at 0 since the step above already made it at most 0.
            mY = Math.max(mY, 0.0D);
            mX = -moveDir.f_82479_ * 0.25D;
            mZ = -moveDir.f_82481_ * 0.25D;
        }

        return new Vec3(mX, mY, mZ);
    }

    @Override
    public void m_8037_() {
        ozgum.m_21573_().m_26573_(); // Interrompe a navegação automática

        // If the entity's own target is invalid, the cached one is used and handed back to the
        // entity; if that is invalid too, the cache is cleared, stop runs and the tick ends early.
        LivingEntity target = ozgum.m_5448_();
        if (isTargetValid(target)) {
            cachedTarget = target;
        } else {
            if (!isTargetValid(cachedTarget)) {
                cachedTarget = null;
                m_8041_();
                return;
            }
            target = cachedTarget;
            ozgum.m_6710_(target);
        }

        Vec3 targetPos = target.m_20182_();
        Vec3 ozgumPos = ozgum.m_20182_();
        // Distance between feet positions; every distance threshold below uses it.
        double dist = ozgumPos.m_82554_(targetPos);

        // Runs before the phase logic so the spin keeps going after the charge has moved on to the
        // retreat.
        spinPlayerSmoothly();

        if (currentPhase == Phase.APPROACHING) {
            ozgum.setJorrando(false);
            ozgum.setTransicaoAtaque(false);
            ozgum.setAttackTransitionTicks(0);
            ozgum.setInvestindo(false);
            ozgum.setRetreating(false);

            Vec3 dir = targetPos.m_82546_(ozgumPos).m_82541_();
            olharParaAlvo(target, ozgumPos, 15.0F);

            if (dist > ATTACK_START_DISTANCE) {
                // Approach speed is 0.3 horizontally and half that weight vertically, then
                // filtered by the water and rock rules.
                Vec3 moveVec = new Vec3(dir.f_82479_ * 0.3D, dir.f_82480_ * 0.15D, dir.f_82481_ * 0.3D);
                moveVec = aplicarTravaDeLimites(moveVec, false);
                ozgum.m_20256_(moveVec);
                ozgum.m_6478_(MoverType.SELF, moveVec);
                ozgum.m_146926_(0.0F);
            } else {
                // The switch happens on the same tick the entity comes within range: velocity is
                // zeroed and the countdown starts at 20.
                currentPhase = Phase.TRANSITIONING_TO_ATTACK;
                transitionTicks = 0;
                ozgum.m_20256_(Vec3.f_82478_);
                ozgum.setTransicaoAtaque(true);
                ozgum.setAttackTransitionTicks(TRANSITION_ATTACK_TICKS);
            }

        } else if (currentPhase == Phase.TRANSITIONING_TO_ATTACK) {
            transitionTicks++;
            ozgum.setJorrando(false);
            ozgum.setTransicaoAtaque(true);
            ozgum.setInvestindo(false);
            ozgum.setRetreating(false);

            ozgum.m_20256_(Vec3.f_82478_);
            olharParaAlvo(target, ozgumPos, 20.0F);
            ozgum.m_146926_(0.0F); // PREVENIR INCLINAÇÃO

            // After the first wind-up tick the countdown reads 19; at tick 20 it reads 0 and the
            // attack starts, so the wind-up lasts exactly 20 ticks.
            int remainingTicks = Math.max(0, TRANSITION_ATTACK_TICKS - transitionTicks);
            ozgum.setAttackTransitionTicks(remainingTicks);

            if (transitionTicks >= TRANSITION_ATTACK_TICKS) {
                ozgum.setJorrando(true);
                ozgum.setTransicaoAtaque(false);
                ozgum.setAttackTransitionTicks(0);
                currentPhase = Phase.ATTACKING;
                attackTicks = 0;
            }

        } else if (currentPhase == Phase.ATTACKING) {
            attackTicks++;
            ozgum.setJorrando(true);
            ozgum.setTransicaoAtaque(false);
            ozgum.setAttackTransitionTicks(0);
            ozgum.setInvestindo(false);
            ozgum.setRetreating(false);

            ozgum.m_20256_(Vec3.f_82478_);
            olharParaAlvo(target, ozgumPos, 30.0F);
            ozgum.m_146926_(0.0F);

            // Hits land at attackTicks 30, 60, … 240; the phase switch is tested after the hit, so
            // each attack phase deals 8 hits, of 5 each instead of 10 while the entity has
            // VOZ_FRACA.
            if (attackTicks % 30 == 0) {
                float damage = 10.0F;
                if (ozgum.m_21023_(ModEffects.VOZ_FRACA.get())) damage = 5.0F;

                target.m_6469_(ozgum.m_269291_().m_269285_(ozgum), damage);
                Vec3 knockbackDir = targetPos.m_82546_(ozgumPos).m_82541_();
                // Adds knockback to the target's velocity: 0.65 horizontally away from the entity
                // and 0.2 up.
                target.m_20256_(target.m_20184_().m_82520_(knockbackDir.f_82479_ * 0.65D, 0.2D, knockbackDir.f_82481_ * 0.65D));
                target.f_19812_ = true;

                ozgum.m_9236_().m_5594_(null, ozgum.m_20183_(), SoundEvents.f_215771_, SoundSource.HOSTILE, 2.5F, 0.7F);
                ozgum.m_9236_().m_5594_(null, ozgum.m_20183_(), SoundEvents.f_11880_, SoundSource.HOSTILE, 1.8F, 0.6F);

                if (ozgum.m_9236_() instanceof ServerLevel serverLevel) {
                    // The beam starts 2.2 blocks ahead of the facing direction and 6.7 up, and
                    // ends 1 block above the target's feet. Points sit every 2 blocks from
                    // distance 1 while below the full length: a 9-block beam gives d = 1, 3, 5, 7,
                    // four points.
                    float mouthYawRad = ozgum.m_146908_() * 0.017453292F;
                    Vec3 mouthForward = new Vec3(-Math.sin(mouthYawRad), 0, Math.cos(mouthYawRad));
                    Vec3 start = ozgumPos.m_82549_(mouthForward.m_82490_(2.2D)).m_82520_(0, 6.7D, 0);
                    Vec3 end = targetPos.m_82520_(0, 1.0D, 0);

                    Vec3 vec = end.m_82546_(start);
                    double vecDist = vec.m_82553_();
                    Vec3 norm = vec.m_82541_();

                    for (double d = 1.0D; d < vecDist; d += 2.0D) {
                        double px = start.f_82479_ + norm.f_82479_ * d;
                        double py = start.f_82480_ + norm.f_82480_ * d;
                        double pz = start.f_82481_ + norm.f_82481_ * d;
                        serverLevel.m_8767_(ParticleTypes.f_235902_, px, py, pz, 1, 0.0D, 0.0D, 0.0D, 0.0D);
                        serverLevel.m_8767_(ParticleTypes.f_123769_, px, py, pz, 3, 0.1D, 0.1D, 0.1D, 0.05D);
                    }
                }
            }

            if (attackTicks >= 240) {
                // After 240 attack ticks the charge begins with fresh counters and flags.
                currentPhase = Phase.INVESTINDO;
                investTicks = 0;
                passTicks = 0;
                hasSpun = false;
                hasPassed = false;
            }

        } else {
            // The rock probe looks toward the target's eyes while homing and along the frozen
            // chargeDir afterwards; a non-null result from the entity's jump calculation counts as
            // rocks ahead.
            Vec3 moveDirCurrent = !hasPassed ? target.m_146892_().m_82546_(ozgumPos).m_82541_() : chargeDir;
            boolean temRochaNaFrente = ozgum.calcularSaltoDinamico(moveDirCurrent, false) != null;

            if (currentPhase == Phase.INVESTINDO) {
                investTicks++;
                ozgum.setJorrando(false);
                ozgum.setTransicaoAtaque(false);
                ozgum.setAttackTransitionTicks(0);
                ozgum.setInvestindo(true);
                ozgum.setRetreating(false);

                if (!hasPassed) {
                    Vec3 dirToPlayer = target.m_146892_().m_82546_(ozgumPos).m_82541_();
                    chargeDir = dirToPlayer;

                    float chargeYaw = (float) (Mth.m_14136_(dirToPlayer.f_82481_, dirToPlayer.f_82479_) * (180D / Math.PI)) - 90.0F;
                    ozgum.m_146922_(Mth.m_14148_(ozgum.m_146908_(), chargeYaw, 25.0F));
                    ozgum.f_20883_ = ozgum.m_146908_();
                    ozgum.f_20885_ = ozgum.m_146908_();

                    // Rocks ahead force a 0.85 upward push; otherwise the vertical speed follows
                    // the direction to the target at 0.35, with 0.8 horizontally.
                    double jumpY = temRochaNaFrente ? 0.85D : (dirToPlayer.f_82480_ * 0.35D);
                    Vec3 moveVec = new Vec3(dirToPlayer.f_82479_ * 0.8D, jumpY, dirToPlayer.f_82481_ * 0.8D);
                    moveVec = aplicarTravaDeLimites(moveVec, temRochaNaFrente);

                    if (temRochaNaFrente) {
                        // Empina o corpo
                        ozgum.m_146926_(-30.0F);
                        if (ozgum.f_19797_ % 10 == 0) {
                            ozgum.m_9236_().m_5594_(null, ozgum.m_20183_(), SoundEvents.f_11918_, SoundSource.HOSTILE, 2.0F, 0.6F);
                        }
                    } else {
                        ozgum.m_146926_(0.0F);
                    }

                    ozgum.m_20256_(moveVec);
                    ozgum.m_6478_(MoverType.SELF, moveVec);

                    // The pass comes within 4.5 blocks or after 120 homing ticks, whichever is
                    // first. Only a ServerPlayer target is spun, and it gets the camera packet and
                    // a 120-tick effect; the sounds play for any target.
                    if (dist <= 4.5D || investTicks >= 120) {
                        hasPassed = true;
                        passTicks = 0;
                        if (!hasSpun) {
                            hasSpun = true;
                            if (target instanceof ServerPlayer serverPlayer) {
                                spinningPlayer = serverPlayer;
                                spinTicks = 30;
                                ModNetwork.sendToPlayer(serverPlayer, new OzgumCameraSpinPacket(540.0F, 30));
                                serverPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 120, 0, false, true, true));
                            }
                            ozgum.m_9236_().m_5594_(null, ozgum.m_20183_(), SoundEvents.f_12363_, SoundSource.HOSTILE, 1.8F, 0.7F);
                            ozgum.m_9236_().m_5594_(null, ozgum.m_20183_(), SoundEvents.f_11918_, SoundSource.HOSTILE, 3.0F, 0.5F);
                        }
                    }
                } else {
                    // In the straight run yaw snaps to chargeDir instead of easing; after 20 ticks
                    // the retreat starts.
                    passTicks++;
                    float chargeYaw = (float) (Mth.m_14136_(chargeDir.f_82481_, chargeDir.f_82479_) * (180D / Math.PI)) - 90.0F;
                    ozgum.m_146922_(chargeYaw);
                    ozgum.f_20883_ = chargeYaw;
                    ozgum.f_20885_ = chargeYaw;
                    double jumpY = temRochaNaFrente ? 0.7D : 0.0D;
                    ozgum.m_146926_(temRochaNaFrente ? -25.0F : 0.0F);
                    Vec3 moveVec = new Vec3(chargeDir.f_82479_ * 0.8D, jumpY, chargeDir.f_82481_ * 0.8D);
                    moveVec = aplicarTravaDeLimites(moveVec, temRochaNaFrente);
                    ozgum.m_20256_(moveVec);
                    ozgum.m_6478_(MoverType.SELF, moveVec);
                    if (passTicks >= 20) {
                        currentPhase = Phase.RETREATING_STRAIGHT;
                        retreatTicks = 0;
                    }
                }

            } else if (currentPhase == Phase.RETREATING_STRAIGHT) {
                // The retreat keeps the charge direction at 0.5 speed, so the entity keeps moving
                // on past the target instead of turning back.
                retreatTicks++;
                ozgum.setJorrando(false);
                ozgum.setTransicaoAtaque(false);
                ozgum.setAttackTransitionTicks(0);
                ozgum.setInvestindo(false);
                ozgum.setRetreating(true);

                float chargeYaw = (float) (Mth.m_14136_(chargeDir.f_82481_, chargeDir.f_82479_) * (180D / Math.PI)) - 90.0F;
                ozgum.m_146922_(chargeYaw);
                ozgum.f_20883_ = chargeYaw;
                ozgum.f_20885_ = chargeYaw;
                double jumpY = temRochaNaFrente ? 0.85D : 0.0D;

                if (temRochaNaFrente) {
                    ozgum.m_146926_(-30.0F);
                    if (ozgum.f_19797_ % 10 == 0) {
                        ozgum.m_9236_().m_5594_(null, ozgum.m_20183_(), SoundEvents.f_11918_, SoundSource.HOSTILE, 1.5F, 0.7F);
                    }
                } else {
                    ozgum.m_146926_(0.0F);
                }

                Vec3 moveVec = new Vec3(chargeDir.f_82479_ * 0.5D, jumpY, chargeDir.f_82481_ * 0.5D);
                moveVec = aplicarTravaDeLimites(moveVec, temRochaNaFrente);
                ozgum.m_20256_(moveVec);
                ozgum.m_6478_(MoverType.SELF, moveVec);

                // The cycle ends at 22 blocks from the target, on a horizontal collision, or after
                // 60 ticks. Setting the cycle to 0 fails the next continue check, and a later
                // start check re-arms it while a target is present.
                if (dist >= 22.0D || ozgum.f_19862_ || retreatTicks >= 60) {
                    resetAttack();
                    ozgum.setAttackCycle(0);
                }
            }
        }
    }
}
