package com.alrero.common.entity;

import com.alrero.core.network.ModNetwork;
import com.alrero.core.network.OzgumCameraSpinPacket;

import java.util.EnumSet;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/**
 * Goal do Ozgum para o ciclo de summon + investida.
 *
 * Sequência:
 * 1. APPROACHING      — Ozgum desliza em direção ao alvo até ficar a 16 blocos.
 * 2. TRANSITIONING    — Para e ativa a transição de ataque por 20 ticks.
 * 3. SUMMONING        — 6 AguaViva nascem ao redor com partículas.
 * 4. INVESTINDO       — Ozgum avança até 4.5 blocos do alvo e passa para o outro lado.
 *                       Player recebe spin suavizado e um efeito, sem dano.
 * 5. RETREATING       — Ozgum segue em linha reta até 22 blocos do alvo, colidir ou 60 ticks;
 *                       então reinicia as fases e muda o ciclo de ataque.
 *
 * Só roda enquanto o ciclo de ataque do Ozgum for 0.
 */
public class OzgumSumonandoGoal extends Goal {

    // ── Distâncias e timers ───────────────────────────────────────────────────
    private static final double ATTACK_START_DISTANCE   = 16.0; // Ozgum tenta grudar no player a 16 blocos
    private static final int    TRANSITION_ATTACK_TICKS = 20;  // 1 segundo de transição antes do summon
    private static final int    SUMMON_DURATION_TICKS    = 100; // 6 spawns ao longo de 5 s

    private enum Phase { APPROACHING, TRANSITIONING_TO_ATTACK, SUMMONING, INVESTINDO, RETREATING_STRAIGHT }
    private Phase currentPhase = Phase.APPROACHING;

    private int summonTicks = 0;   // contador de summon
    private int transitionTicks = 0; // contador da transição antes do summon
    private int investTicks = 0;   // contador de salto investida
    private int passTicks = 0;     // contador após passar pelo alvo
    private int retreatTicks = 0;  // contador de recuo
    private int spinTicks = 0;     // contador de tick para o spin suavizado
    private boolean hasSpun = false;
    private boolean hasPassed = false;
    private ServerPlayer spinningPlayer = null;
    private LivingEntity cachedTarget = null;

    private final EntityOzgum ozgum;

    public OzgumSumonandoGoal(EntityOzgum ozgum) {
        this.ozgum = ozgum;
        // Taking MOVE and LOOK keeps other goals that need movement or look control from running
        // while this one is active.
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    // ── Critérios de ativação / continuação ──────────────────────────────────

    private boolean isTargetValid(LivingEntity entity) {
        if (entity == null || !entity.m_6084_()) return false;
        if (entity instanceof Player p && (p.m_7500_() || p.m_5833_())) return false;
        // Targets more than 64 blocks away are rejected, which ends the goal through
        // canContinueToUse.
        return ozgum.m_20270_(entity) <= 64.0;
    }

    @Override
    public boolean m_183429_() { return true; }

    @Override
    public boolean m_8036_() {
        if (!ozgum.m_6084_() || ozgum.getPhotoMode() > 0) return false;
        
        // Só inicia no ciclo de ataque 0
        if (ozgum.getAttackCycle() != 0) return false;
        
        LivingEntity target = ozgum.m_5448_();
        // Falls back to the last valid target, so losing the mob's current target does not stop a
        // cycle already in progress.
        if (!isTargetValid(target)) target = cachedTarget;
        return isTargetValid(target);
    }

    @Override
    public boolean m_8045_() {
        // Unlike canUse, this does not check whether the mob itself is still alive.
        if (ozgum.getPhotoMode() > 0 || ozgum.getAttackCycle() != 0) return false;
        LivingEntity target = ozgum.m_5448_();
        if (!isTargetValid(target)) target = cachedTarget;
        return isTargetValid(target);
    }

    @Override
    public void m_8056_() {
        LivingEntity target = ozgum.m_5448_();
        // The cache is only overwritten with a valid target, so an earlier cached target can
        // survive into a new run.
        if (isTargetValid(target)) cachedTarget = target;
        resetAttack();
        // Navigation is stopped because all movement in this goal is applied directly through
        // velocity and move().
        ozgum.m_21573_().m_26573_();
    }

    @Override
    public void m_8041_() {
        ozgum.setSumonando(false);
        ozgum.setTransicaoAtaque(false);
        ozgum.setAttackTransitionTicks(0);
        ozgum.setInvestindo(false);
        ozgum.setRetreating(false);
        resetAttack();
        ozgum.m_21573_().m_26573_();
    }

    private void resetAttack() {
        currentPhase    = Phase.APPROACHING;
        summonTicks     = 0;
        transitionTicks = 0;
        investTicks     = 0;
        passTicks       = 0;
        retreatTicks    = 0;
        spinTicks       = 0;
        hasSpun         = false;
        hasPassed       = false;
        spinningPlayer  = null;
        chargeDir       = Vec3.f_82478_;
        ozgum.setSumonando(false);
        ozgum.setTransicaoAtaque(false);
        ozgum.setAttackTransitionTicks(0);
        ozgum.setInvestindo(false);
        ozgum.setRetreating(false);
    }

    private void spinPlayerSmoothly() {
        // If the player dies, spinTicks stays where it is, but nothing more is applied.
        if (spinTicks > 0 && spinningPlayer != null && spinningPlayer.m_6084_()) {
            spinTicks--;
            // The push is perpendicular to the charge on the horizontal plane. For example,
            // chargeDir (1, 0, 0) gives a swirl of (0, 0, 0.38).
            double swirlX = -chargeDir.f_82481_ * 0.38;
            double swirlZ =  chargeDir.f_82479_ * 0.38;
            // The push is added to the player's current velocity, so over 30 ticks it builds up
            // instead of replacing it.
            spinningPlayer.m_20256_(spinningPlayer.m_20184_().m_82520_(swirlX, 0.08, swirlZ));
            // Marks the player so the server sends the changed velocity to the client. Without it
            // the push would not reach the player.
            spinningPlayer.f_19812_ = true;
            // Magic particles effect during the spin
            if (spinningPlayer.m_9236_() instanceof ServerLevel sl) {
                sl.m_8767_(ParticleTypes.f_123769_, spinningPlayer.m_20185_(), spinningPlayer.m_20186_() + 1.0, spinningPlayer.m_20189_(), 5, 0.45, 0.45, 0.45, 0.08);
                sl.m_8767_(ParticleTypes.f_123795_, spinningPlayer.m_20185_(), spinningPlayer.m_20186_() + 1.0, spinningPlayer.m_20189_(), 8, 0.55, 0.55, 0.55, 0.08);
            }
        }
    }

    // ── Rotacao em direção ao alvo ────────────────────────────────────────────

    private void olharParaAlvo(LivingEntity alvo, Vec3 ozgumPos, float velocidade) {
        Vec3 dir = alvo.m_146892_().m_82546_(ozgumPos).m_82541_();
        // Converts a direction into Minecraft yaw. For example, dir (0, 0, 1) gives atan2 = 90°,
        // and 90 − 90 = 0.
        float desiredYaw = (float)(Mth.m_14136_(dir.f_82481_, dir.f_82479_) * (180.0F / Math.PI)) - 90.0F;
        // Turns at most velocidade degrees per tick toward the desired yaw.
        ozgum.m_146922_(Mth.m_14148_(ozgum.m_146908_(), desiredYaw, velocidade));
        // Body and head yaw are copied from the new yaw so the model faces the same way in this
        // tick.
        ozgum.f_20883_ = ozgum.m_146908_();
        ozgum.f_20885_ = ozgum.m_146908_();
        ozgum.m_21563_().m_24960_(alvo, 30f, 30f); // rotacao cranial suave
    }

    // ── Spawn de agua viva perto do Ozgum ─────────────────────────────────────

    private void sumonarAguaViva(ServerLevel level, Vec3 spawnPos, LivingEntity alvo) {
        EntityAguaVivaAbissal aguaViva = ModEntities.AGUA_VIVA_ABISSAL.get().m_20615_(level);
        // If creation returns null this spawn is skipped. The summon phase still continues on its
        // own timer.
        if (aguaViva == null) return;

        aguaViva.m_7678_(spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_, ozgum.m_146908_(), 0.0f);
        aguaViva.setSummoned(true);
        
        // The max health is raised first, because setting health alone is limited by the current
        // max health.
        aguaViva.m_21051_(Attributes.f_22276_).m_22100_(10.0D);
        aguaViva.m_21153_(10.0F);

        // The target is set before the entity is added to the level, so it spawns already aimed at
        // alvo.
        aguaViva.m_6710_(alvo);
        level.m_7967_(aguaViva);

        // Partículas e sons no momento do spawn da Agua Viva
        level.m_8767_(ParticleTypes.f_175826_, spawnPos.f_82479_, spawnPos.f_82480_ + 0.5, spawnPos.f_82481_, 20, 0.5, 0.5, 0.5, 0.05);
        level.m_8767_(ParticleTypes.f_123774_, spawnPos.f_82479_, spawnPos.f_82480_ + 0.5, spawnPos.f_82481_, 25, 0.4, 0.8, 0.4, 0.1);
        level.m_8767_(ParticleTypes.f_123769_, spawnPos.f_82479_, spawnPos.f_82480_ + 0.5, spawnPos.f_82481_, 15, 0.5, 0.5, 0.5, 0.1);
        level.m_6263_(null, spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_, SoundEvents.f_11862_, SoundSource.HOSTILE, 1.5f, 1.2f);
        level.m_6263_(null, spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_, SoundEvents.f_144243_, SoundSource.HOSTILE, 2.0f, 0.8f);
    }

    // ── Tick principal ────────────────────────────────────────────────────────

    private Vec3 chargeDir = Vec3.f_82478_;

    @Override
    public void m_8037_() {
        // Stopped every tick so pathfinding never competes with the manual velocity set by the
        // phases below.
        ozgum.m_21573_().m_26573_();

        LivingEntity alvo = ozgum.m_5448_();
        if (isTargetValid(alvo)) {
            cachedTarget = alvo;
        } else if (isTargetValid(cachedTarget)) {
            alvo = cachedTarget;
            // Puts the cached target back as the mob's target so the rest of the mob sees the same
            // target this goal uses.
            ozgum.m_6710_(alvo);
        } else {
            cachedTarget = null;
            // With no valid target, all state is cleared here, and canContinueToUse then returns
            // false on the next check.
            m_8041_();
            return;
        }

        Vec3 alvoPos  = alvo.m_20182_();
        Vec3 ozgumPos = ozgum.m_20182_();
        // This is the full 3D distance, not just the horizontal one, so a height gap also counts
        // toward the 16, 4.5 and 22 block limits.
        double distHoriz = ozgumPos.m_82554_(alvoPos);

        // The spin runs before the phase logic, so it keeps pushing the player during the pass and
        // retreat phases. resetAttack clears spinTicks, which cuts it short.
        spinPlayerSmoothly();

        // ═══════════════════════════════════════════════════════
        // FASE 1: APROXIMACAO — Ozgum desliza até ficar a 16 blocos
        // ═══════════════════════════════════════════════════════
        if (currentPhase == Phase.APPROACHING) {
            ozgum.setSumonando(false);
            ozgum.setTransicaoAtaque(false);
            ozgum.setAttackTransitionTicks(0);
            ozgum.setInvestindo(false);
            ozgum.setRetreating(false);

            Vec3 dir = alvoPos.m_82546_(ozgumPos).m_82541_();
            olharParaAlvo(alvo, ozgumPos, 15f); // Rotação suave durante a aproximação

            if (distHoriz > ATTACK_START_DISTANCE) {
                // Vertical speed is half of the horizontal speed (0.15 against 0.30).
                Vec3 moveVec = new Vec3(dir.f_82479_ * 0.30, dir.f_82480_ * 0.15, dir.f_82481_ * 0.30);
                ozgum.m_20256_(moveVec);
                // Moving here applies collision right away, instead of waiting for the next
                // physics step.
                ozgum.m_6478_(MoverType.SELF, moveVec);
                ozgum.m_146926_(0);
            } else {
                // Inicia a transição para o ataque
                currentPhase = Phase.TRANSITIONING_TO_ATTACK;
                transitionTicks = 0;
                // Motion is cleared so the approach speed does not carry over into the stop.
                ozgum.m_20256_(Vec3.f_82478_); // zera motion
                // Ativa estados da animação de transição
                ozgum.setTransicaoAtaque(true);
                ozgum.setAttackTransitionTicks(TRANSITION_ATTACK_TICKS);
            }
            return;
        }

        // ═══════════════════════════════════════════════════════
        // FASE 2: TRANSICAO — Ozgum para antes do summon
        // ═══════════════════════════════════════════════════════
        if (currentPhase == Phase.TRANSITIONING_TO_ATTACK) {
            transitionTicks++;
            
            ozgum.setSumonando(false);
            ozgum.setTransicaoAtaque(true);
            ozgum.setInvestindo(false);
            ozgum.setRetreating(false);
            ozgum.m_20256_(Vec3.f_82478_); // bloqueia movimento linear totalmente zerado

            olharParaAlvo(alvo, ozgumPos, 20f);
            ozgum.m_146926_(0);

            // Sincroniza os ticks restantes da transição
            int remainingTicks = Math.max(0, TRANSITION_ATTACK_TICKS - transitionTicks);
            ozgum.setAttackTransitionTicks(remainingTicks);

            if (transitionTicks >= TRANSITION_ATTACK_TICKS) {
                // Ativa summon
                ozgum.setSumonando(true);
                ozgum.setTransicaoAtaque(false);
                ozgum.setAttackTransitionTicks(0);
                currentPhase = Phase.SUMMONING;
                summonTicks = 0;
            }
            return;
        }

        // ═══════════════════════════════════════════════════════
        // FASE 3: SUMMONING — Ozgum conjura 6 agua vivas em volta
        // ═══════════════════════════════════════════════════════
        if (currentPhase == Phase.SUMMONING) {
            summonTicks++;

            ozgum.setSumonando(true);
            ozgum.setTransicaoAtaque(false);
            ozgum.setAttackTransitionTicks(0);
            ozgum.setInvestindo(false);
            ozgum.setRetreating(false);
            ozgum.m_20256_(Vec3.f_82478_); // zera motion para manter ancorado durante o summon

            olharParaAlvo(alvo, ozgumPos, 30f);
            ozgum.m_146926_(0);

            if (ozgum.m_9236_() instanceof ServerLevel sl) {
                // At yaw 0, forwardVec is (0, 0, 1) and rightVec is (1, 0, 0).
                float yawRad = ozgum.m_146908_() * ((float)Math.PI / 180F);
                Vec3 rightVec = new Vec3(Math.cos(yawRad), 0.0, Math.sin(yawRad)); // Vetor lateral do boss
                Vec3 leftVec = rightVec.m_82490_(-1.0);     // Lado oposto
                Vec3 forwardVec = new Vec3(-Math.sin(yawRad), 0.0, Math.cos(yawRad)); // Frente do boss

                // Spawns happen on exact ticks 15, 30, 45, 60, 75 and 90. They alternate sides and
                // move further out and back each pair, always 1.5 blocks up. They only happen on a
                // ServerLevel.
                if (summonTicks == 15) {
                    // leftVec a 3,5 blocos
                    Vec3 pos = ozgumPos.m_82549_(leftVec.m_82490_(3.5)).m_82520_(0.0, 1.5, 0.0);
                    sumonarAguaViva(sl, pos, alvo);
                } else if (summonTicks == 30) {
                    // rightVec a 3,5 blocos
                    Vec3 pos = ozgumPos.m_82549_(rightVec.m_82490_(3.5)).m_82520_(0.0, 1.5, 0.0);
                    sumonarAguaViva(sl, pos, alvo);
                } else if (summonTicks == 45) {
                    // leftVec a 4,5 blocos, 1,5 para trás
                    Vec3 pos = ozgumPos.m_82549_(leftVec.m_82490_(4.5)).m_82549_(forwardVec.m_82490_(-1.5)).m_82520_(0.0, 1.5, 0.0);
                    sumonarAguaViva(sl, pos, alvo);
                } else if (summonTicks == 60) {
                    // rightVec a 4,5 blocos, 1,5 para trás
                    Vec3 pos = ozgumPos.m_82549_(rightVec.m_82490_(4.5)).m_82549_(forwardVec.m_82490_(-1.5)).m_82520_(0.0, 1.5, 0.0);
                    sumonarAguaViva(sl, pos, alvo);
                } else if (summonTicks == 75) {
                    // leftVec a 5,5 blocos, 3 para trás
                    Vec3 pos = ozgumPos.m_82549_(leftVec.m_82490_(5.5)).m_82549_(forwardVec.m_82490_(-3.0)).m_82520_(0.0, 1.5, 0.0);
                    sumonarAguaViva(sl, pos, alvo);
                } else if (summonTicks == 90) {
                    // rightVec a 5,5 blocos, 3 para trás
                    Vec3 pos = ozgumPos.m_82549_(rightVec.m_82490_(5.5)).m_82549_(forwardVec.m_82490_(-3.0)).m_82520_(0.0, 1.5, 0.0);
                    sumonarAguaViva(sl, pos, alvo);
                }
            }

            // After the last spawn at tick 90 there are 10 more still ticks before the charge
            // begins at tick 100.
            if (summonTicks >= SUMMON_DURATION_TICKS) {
                currentPhase = Phase.INVESTINDO;
                investTicks = 0;
                passTicks = 0;
                hasSpun = false;
                hasPassed = false;
            }
            return;
        }

        // Calcula se há rocha alta à frente na direção de movimento
        Vec3 moveDirCurrent = hasPassed ? chargeDir : alvo.m_146892_().m_82546_(ozgumPos).m_82541_();
        boolean temRochaNaFrente = ozgum.calcularSaltoDinamico(moveDirCurrent, false) != null;

        // ═══════════════════════════════════════════════════════
        // FASE 4: INVESTIDA — Ozgum avança até 4.5 blocos do player e passa para o outro lado
        // ═══════════════════════════════════════════════════════
        if (currentPhase == Phase.INVESTINDO) {
            investTicks++;
            
            ozgum.setSumonando(false);
            ozgum.setTransicaoAtaque(false);
            ozgum.setAttackTransitionTicks(0);
            ozgum.setInvestindo(true);
            ozgum.setRetreating(false);

            if (!hasPassed) {
                // Atualiza a direção da investida para o alvo
                Vec3 dirToPlayer = alvo.m_146892_().m_82546_(ozgumPos).m_82541_();
                // chargeDir is updated every tick until the pass, so the straight run afterwards
                // keeps the last direction the mob aimed.
                chargeDir = dirToPlayer;
                
                // Gira em direção ao alvo no máximo 25 graus por tick
                float chargeYaw = (float)(Mth.m_14136_(dirToPlayer.f_82481_, dirToPlayer.f_82479_) * (180.0F / Math.PI)) - 90.0F;
                ozgum.m_146922_(Mth.m_14148_(ozgum.m_146908_(), chargeYaw, 25f));
                ozgum.f_20883_ = ozgum.m_146908_();
                ozgum.f_20885_ = ozgum.m_146908_();
                
                // Impulso vertical maior se houver rocha alta à frente
                double jumpY = temRochaNaFrente ? 0.85 : dirToPlayer.f_82480_ * 0.35;
                if (temRochaNaFrente) {
                    ozgum.m_146926_(-30);
                    // The jump sound plays at most once every 10 ticks, and only on ticks where
                    // tickCount is a multiple of 10.
                    if (ozgum.f_19797_ % 10 == 0) {
                        ozgum.m_9236_().m_5594_(null, ozgum.m_20183_(), SoundEvents.f_11918_, SoundSource.HOSTILE, 2f, 0.6f);
                    }
                } else {
                    ozgum.m_146926_(0);
                }
                Vec3 moveVec = new Vec3(dirToPlayer.f_82479_ * 0.8, jumpY, dirToPlayer.f_82481_ * 0.8);
                ozgum.m_20256_(moveVec);
                ozgum.m_6478_(MoverType.SELF, moveVec);
                
                // The pass begins at 4.5 blocks, or after 120 ticks (6 s) even if the target was
                // never reached.
                if (distHoriz <= 4.5 || investTicks >= 120) {
                    hasPassed = true;
                    passTicks = 0;
                    
                    // hasSpun makes sure the spin, the effect and the impact sounds fire only once
                    // per charge.
                    if (!hasSpun) {
                        hasSpun = true;
                        // Only a ServerPlayer gets the spin and the effect. Other targets only
                        // hear the sounds.
                        if (alvo instanceof ServerPlayer sp) {
                            // Inicia o giro do jogador
                            spinningPlayer = sp;
                            spinTicks = 30; // Giro de 1.5 segundos de duração
                            
                            // Gira a câmera do jogador no cliente
                            ModNetwork.sendToPlayer(sp, new OzgumCameraSpinPacket(540.0F, 30));
                            
                            // Aplica o efeito por 6 segundos
                            sp.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 120, 0, false, true, true));
                        }
                        
                        // Sons de impacto junto com o giro
                        ozgum.m_9236_().m_5594_(null, ozgum.m_20183_(), SoundEvents.f_12363_, SoundSource.HOSTILE, 1.8f, 0.7f);
                        ozgum.m_9236_().m_5594_(null, ozgum.m_20183_(), SoundEvents.f_11918_, SoundSource.HOSTILE, 3.0f, 0.5f);
                    }
                }
            } else {
                // Após passar pelo alvo, segue em linha reta na direção da investida
                passTicks++;
                float chargeYaw = (float)(Mth.m_14136_(chargeDir.f_82481_, chargeDir.f_82479_) * (180.0F / Math.PI)) - 90.0F;
                // After the pass, the yaw is set directly with no turn limit, so the mob snaps to
                // the charge direction.
                ozgum.m_146922_(chargeYaw);
                ozgum.f_20883_ = chargeYaw;
                ozgum.f_20885_ = chargeYaw;

                // Salta apenas se houver rocha à frente
                double jumpY = temRochaNaFrente ? 0.70 : 0.0;
                ozgum.m_146926_(temRochaNaFrente ? -25 : 0);
                Vec3 moveVec = new Vec3(chargeDir.f_82479_ * 0.8, jumpY, chargeDir.f_82481_ * 0.8);
                ozgum.m_20256_(moveVec);
                ozgum.m_6478_(MoverType.SELF, moveVec);
                
                // After 20 ticks past the target it moves on to the retreat. The 30-tick spin
                // overlaps the first 10 ticks of the retreat.
                if (passTicks >= 20) {
                    currentPhase = Phase.RETREATING_STRAIGHT;
                    retreatTicks = 0;
                }
            }
            return;
        }

        // ═══════════════════════════════════════════════════════
        // FASE 5: RECUAR EM LINHA RETA — Ozgum segue na direção da investida
        // ═══════════════════════════════════════════════════════
        if (currentPhase == Phase.RETREATING_STRAIGHT) {
            retreatTicks++;
            
            ozgum.setSumonando(false);
            ozgum.setTransicaoAtaque(false);
            ozgum.setAttackTransitionTicks(0);
            ozgum.setInvestindo(false);
            ozgum.setRetreating(true);

            // Mantém a direção da investida
            float chargeYaw = (float)(Mth.m_14136_(chargeDir.f_82481_, chargeDir.f_82479_) * (180.0F / Math.PI)) - 90.0F;
            ozgum.m_146922_(chargeYaw);
            ozgum.f_20883_ = chargeYaw;
            ozgum.f_20885_ = chargeYaw;

            // Salta se houver rocha à frente
            double jumpY = temRochaNaFrente ? 0.85 : 0.0;
            if (temRochaNaFrente) {
                ozgum.m_146926_(-30);
                if (ozgum.f_19797_ % 10 == 0) {
                    ozgum.m_9236_().m_5594_(null, ozgum.m_20183_(), SoundEvents.f_11918_, SoundSource.HOSTILE, 1.5f, 0.7f);
                }
            } else {
                ozgum.m_146926_(0);
            }
            // The retreat moves at 0.5 per tick, slower than the 0.8 used during the charge.
            Vec3 moveVec = new Vec3(chargeDir.f_82479_ * 0.5, jumpY, chargeDir.f_82481_ * 0.5);
            ozgum.m_20256_(moveVec);
            ozgum.m_6478_(MoverType.SELF, moveVec);

            // The retreat ends at 22 blocks, on a horizontal collision, or after 60 ticks (3 s).
            // Moving to cycle 1 makes canContinueToUse return false, which stops the goal.
            if (distHoriz >= 22.0 || ozgum.f_19862_ || retreatTicks >= 60) {
                resetAttack();
                // Passa para o próximo ciclo de ataque
                ozgum.setAttackCycle(1);
            }
        }
    }
}
