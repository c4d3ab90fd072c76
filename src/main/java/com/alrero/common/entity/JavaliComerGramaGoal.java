/*
 * Makes a javali eat. It either walks to the nearest MatoDaPraiaBlock, found by a throttled scan
 * of up to 22 blocks sideways and 5 up or down, or at random eats the IS_TALL_GRASS or f_50440_
 * block where it stands. m_8036_ picks the target and m_8056_ starts the walk or the eating.
 * m_8037_ runs the walk and then a 200-tick eating countdown, m_8041_ resets everything, and each
 * tick the state is written to persistent data so that m_8036_ can restore it.
 */
package com.alrero.common.entity;

import com.alrero.block.MatoDaPraiaBlock;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;

public class JavaliComerGramaGoal extends Goal {
    /**
     * Matches states of block f_50034_; it is used both for the standing-spot check and for
     * deciding what gets eaten.
     */
    private static final java.util.function.Predicate<net.minecraft.world.level.block.state.BlockState> IS_TALL_GRASS = net.minecraft.world.level.block.state.predicate.BlockStatePredicate.m_61287_(net.minecraft.world.level.block.Blocks.f_50034_);

    /**
     * Static, so every instance shares it. It maps a bush position to the m_19879_ id of the
     * javali heading there. Entries are dropped in m_8041_, or by a scan that finds the holder is
     * not a live EntityJavali.
     */
    private static final Map<BlockPos, Integer> MATOS_RESERVADOS = new HashMap<>();
    private final EntityJavali javali;
    private final Level level;
    /**
     * Counts down from 200 while eating; any value above zero means the eating phase, which
     * m_8045_, m_8056_ and m_8037_ all check.
     */
    private int eatAnimationTick;
    private BlockPos targetEatPos = null;
    /**
     * True only while walking toward a bush; false for standing-spot eating and once eating
     * begins.
     */
    private boolean indoAteMato = false;
    /**
     * Walking ticks so far; at 300 the bush is ignored and the goal stops.
     */
    private int tempoCaminhada = 0;
    /**
     * Game tick before which no new bush scan runs.
     */
    private long nextScanTick = 0;
    /**
     * Set to 20 when a restored state is mid-eat; m_8037_ counts it down and then resends event
     * 10.
     */
    private int syncAnimDelay = 0; // Delay para sincronizar a animação

    /**
     * Per-instance map from a bush position to the game tick at which skipping it ends; expired
     * entries are pruned at each scan.
     */
    private final Map<BlockPos, Long> matosIgnorados = new HashMap<>();

    public JavaliComerGramaGoal(EntityJavali javali) {
        this.javali = javali;
        this.level = javali.m_9236_();
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK, Flag.JUMP));
    }

    @Override
    public boolean m_8036_() {
        // Any current target, m_21827_ or panic blocks eating, both here and in m_8045_.
        if (javali.m_21827_() || javali.isEmPanico() || javali.m_5448_() != null) return false;

        // Restaurar estado salvo
        if (javali.getPersistentData().m_128441_("JavaliComendoSalvo")) {
            // When the saved flag is present, the goal restores the fields and starts at once
            // without a scan. The flag is then removed, so a single save is restored only once.
            this.eatAnimationTick = javali.getPersistentData().m_128451_("EatAnimationTick");
            this.indoAteMato = javali.getPersistentData().m_128471_("IndoAteMato");
            if (javali.getPersistentData().m_128441_("TargetEatX")) {
                this.targetEatPos = new BlockPos(
                    javali.getPersistentData().m_128451_("TargetEatX"),
                    javali.getPersistentData().m_128451_("TargetEatY"),
                    javali.getPersistentData().m_128451_("TargetEatZ")
                );
                if (this.targetEatPos != null) {
                    // Re-reserves the restored bush under this entity's id, so other javalis skip
                    // it.
                    MATOS_RESERVADOS.put(this.targetEatPos, javali.m_19879_());
                }
            }
            // A mid-eat restore resends event 10 after a 20-tick delay, not at once.
            if (this.eatAnimationTick > 0) {
                this.syncAnimDelay = 20; // Sincroniza se está comendo
            }
            javali.getPersistentData().m_128473_("JavaliComendoSalvo");
            // This also returns true when the restored eatAnimationTick is 0 and indoAteMato is
            // false; in that case m_8056_ goes straight to iniciarComilanca.
            return true;
        }

        long gameTime = this.level.m_46467_();
        BlockPos javaliPos = javali.m_20183_();

        // 1. PROCURA HERBÍVORA (Centralizada e Otimizada - 2s de throttling)
        if (gameTime >= nextScanTick) {
            // The timer moves before the scan, so a failed scan also waits 40 ticks: a scan at
            // tick 1000 allows the next one at 1040.
            this.nextScanTick = gameTime + 40; // 40 ticks (2s)
            
            // The scan covers up to 45 × 45 × 11 = 22,275 positions, fewer where the level's
            // height limits clamp it.
            BlockPos matoEncontrado = procurarMatoProximo(javaliPos, 22, gameTime);

            if (matoEncontrado != null) {
                this.targetEatPos = matoEncontrado;
                this.indoAteMato = true;
                // Reserves the bush at once, so javalis that scan later skip it.
                MATOS_RESERVADOS.put(this.targetEatPos, javali.m_19879_());
                return true;
            }
        }

        // 2. PROCURA GRAMA NO SOLO ONDE ESTÁ PISANDO (Ocasional e leve)
        if (javali.m_217043_().m_188503_(javali.m_6162_() ? 50 : 250) == 0) {
            // The roll has a 1 in 50 chance per call while m_6162_ holds, and 1 in 250 otherwise.
            // The standing block is tried first, then the block below it, and neither path
            // reserves anything.
            if (IS_TALL_GRASS.test(this.level.m_8055_(javaliPos))) {
                this.targetEatPos = javaliPos;
                this.indoAteMato = false;
                return true;
            } else if (this.level.m_8055_(javaliPos.m_7495_()).m_60713_(net.minecraft.world.level.block.Blocks.f_50440_)) {
                this.targetEatPos = javaliPos.m_7495_();
                this.indoAteMato = false;
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean m_8045_() {
        if (javali.m_21827_() || javali.isEmPanico() || javali.m_5448_() != null) return false;
        // While eating, the goal keeps going whatever is at the target; the block is only checked
        // when the countdown ends.
        if (this.eatAnimationTick > 0) return true;
        
        if (this.indoAteMato && this.targetEatPos != null) {
            // Walking continues only while the target still holds a MatoDaPraiaBlock and fewer
            // than 300 walk ticks have passed. A standing-spot target ends as soon as the eating
            // ticks run out.
            boolean matoAindaExiste = this.level.m_8055_(this.targetEatPos).m_60734_() instanceof MatoDaPraiaBlock;
            return matoAindaExiste && this.tempoCaminhada < 300;
        }

        return false;
    }

    /**
     * Remaining eating ticks; 0 when not eating.
     */
    public int getEatAnimationTick() {
        return this.eatAnimationTick;
    }

    @Override
    public void m_8056_() {
        this.tempoCaminhada = 0;
        
        // A restored mid-eat state only stops navigation, and eating resumes from the restored
        // count.
        if (this.eatAnimationTick > 0) {
            javali.m_21573_().m_26573_();
            return;
        }

        if (this.indoAteMato && this.targetEatPos != null) {
            // Aims at the block's centre in x and z, at the block's own y.
            double tx = this.targetEatPos.m_123341_() + 0.5;
            double ty = this.targetEatPos.m_123342_();
            double tz = this.targetEatPos.m_123343_() + 0.5;
            javali.m_21573_().m_26519_(tx, ty, tz, 1.0);
        } else {
            iniciarComilanca();
        }
    }

    private void iniciarComilanca() {
        // The block is acted on when this count reaches 1 in m_8037_.
        this.eatAnimationTick = 200; 
        // Broadcasts entity event 10 for this javali; m_8041_ sends event 11.
        this.level.m_7605_(this.javali, (byte) 10); 
        this.javali.m_21573_().m_26573_();
        // Zeroes horizontal velocity and keeps the vertical part.
        this.javali.m_20334_(0, this.javali.m_20184_().f_82480_, 0); // Para lateralmente para comer
        
        if (this.targetEatPos != null) {
            double tx = this.targetEatPos.m_123341_() + 0.5;
            double ty = this.targetEatPos.m_123342_() + 0.2;
            double tz = this.targetEatPos.m_123343_() + 0.5;

            // Calculo preciso de rotação
            double dx = tx - this.javali.m_20185_();
            double dz = tz - this.javali.m_20189_();
            // Turns the angle from the +x axis into a yaw. A target straight along +z (dx 0, dz 1)
            // gives 90 − 90 = 0, and one along +x gives 0 − 90 = −90.
            float yaw = (float)(Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90F;
            this.javali.m_146922_(yaw);
            this.javali.m_5618_(yaw);
            this.javali.m_5616_(yaw);

            // Looks 0.2 above the block's base.
            this.javali.m_21563_().m_24950_(tx, ty, tz, 30.0F, 30.0F);
        }
    }

    @Override
    public void m_8041_() {
        this.eatAnimationTick = 0;
        this.syncAnimDelay = 0;
        if (this.targetEatPos != null) {
            // Releases the reservation, so other javalis may pick this bush.
            MATOS_RESERVADOS.remove(this.targetEatPos);
        }
        this.targetEatPos = null;
        this.indoAteMato = false;
        this.tempoCaminhada = 0;
        // Event 11 is sent on every stop, even if eating never began.
        this.level.m_7605_(this.javali, (byte) 11); 
        // Clears the saved keys, so a later m_8036_ doesn't restore a finished state.
        limparDadosSalvos();
    }

    @Override
    public void m_8037_() {
        // --- FASE 2: ANDANDO ATÉ O TARGET ---
        if (this.indoAteMato && this.eatAnimationTick <= 0) {
            this.tempoCaminhada++;

            // Without a target the walk cannot go on, so the goal resets.
            if (this.targetEatPos == null) {
                m_8041_();
                return;
            }

            double tx = this.targetEatPos.m_123341_() + 0.5;
            double ty = this.targetEatPos.m_123342_(); 
            double tz = this.targetEatPos.m_123343_() + 0.5;

            if (this.tempoCaminhada >= 300) {
                // After 300 ticks (15 seconds at 20 ticks per second), this javali skips the bush
                // for 1200 ticks; giving up at tick 5000 skips it until 6200.
                this.matosIgnorados.put(this.targetEatPos.m_7949_(), level.m_46467_() + 1200);
                m_8041_();
                return;
            }

            double dx = tx - this.javali.m_20185_();
            double dz = tz - this.javali.m_20189_();
            double distSq2D = dx * dx + dz * dz;
            // Arrival needs the javali within half a block of the target's y.
            boolean mesmoNivelVertical = Math.abs(this.javali.m_20186_() - ty) <= 0.5;

            // The threshold 0.35 on the squared distance means within about 0.59 blocks
            // horizontally.
            if (distSq2D <= 0.35D && mesmoNivelVertical) {
                this.indoAteMato = false;
                iniciarComilanca();
            } else if (distSq2D <= 4.0D && mesmoNivelVertical) {
                // CONTROLE MANUAL DE "TRATOR" PARA MOVIMENTO LATERAL DIRETO
                this.javali.m_21573_().m_26573_();
                // Within 2 blocks (squared 4.0) on the same level, pathing is stopped and velocity
                // is set straight at the centre. For example, dx 1.2 and dz 0.9 give dist 1.5, so
                // velocity is x 0.064 and z 0.048.
                this.javali.m_21563_().m_24950_(tx, ty + 0.2, tz, 30.0F, 30.0F);
                
                float yaw = (float)(Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90F;
                this.javali.m_146922_(yaw);
                this.javali.m_5618_(yaw);
                this.javali.m_5616_(yaw);

                double dist = Math.sqrt(distSq2D);
                double tratorSpeed = 0.08; // Velocidade lateral
                // Jumps only when both f_19862_ and m_20096_ are true.
                if (this.javali.f_19862_ && this.javali.m_20096_()) { // Bater perna (jump)
                    this.javali.m_21569_().m_24901_();
                }
                this.javali.m_20334_((dx / dist) * tratorSpeed, this.javali.m_20184_().f_82480_, (dz / dist) * tratorSpeed);
            } else if (this.javali.m_21573_().m_26571_() || (this.tempoCaminhada % 20 == 0)) {
                // Farther away, the goal re-paths when navigation reports m_26571_ or on every
                // 20th walk tick.
                this.javali.m_21573_().m_26519_(tx, ty, tz, 1.0D);
            }
        } 
        // --- FASE 3: COMENDO (FORÇAR PARADA TOTAL) ---
        else if (this.eatAnimationTick > 0) {
            if (this.syncAnimDelay > 0) {
                this.syncAnimDelay--;
                // Resends event 10 once the delay expires, or earlier if 5 or fewer eating ticks
                // remain.
                if (this.syncAnimDelay <= 0 || this.eatAnimationTick <= 5) {
                    this.level.m_7605_(this.javali, (byte) 10);
                    this.syncAnimDelay = 0;
                }
            }
            // Navigation is stopped and sliding is zeroed on every eating tick, not only at the
            // start.
            this.javali.m_21573_().m_26573_();
            this.javali.m_20334_(0, this.javali.m_20184_().f_82480_, 0); // Garante que não desliza enquanto come

            // Manter o olhar fixo no alvo durante toda a mastigação
            if (this.targetEatPos != null) {
                double tx = this.targetEatPos.m_123341_() + 0.5;
                double ty = this.targetEatPos.m_123342_() + 0.2;
                double tz = this.targetEatPos.m_123343_() + 0.5;
                this.javali.m_21563_().m_24950_(tx, ty, tz, 30.0F, 30.0F);
            }

            this.eatAnimationTick = Math.max(0, this.eatAnimationTick - 1);

            // --- EFEITO DE COMIDA ---
            if (this.eatAnimationTick == 1) {
                // At 1 tick left, the target block is checked, or the javali's own position if the
                // target is null. MatoDaPraiaBlock and IS_TALL_GRASS are removed with m_46961_,
                // and f_50440_ becomes f_50493_. Changes happen only when gamerule f_46132_ is
                // true, but m_8035_ runs for any match, and a non-matching block is left alone.
                BlockPos posToEat = this.targetEatPos != null ? this.targetEatPos : this.javali.m_20183_();
                net.minecraft.world.level.block.state.BlockState state = this.level.m_8055_(posToEat);
                
                if (state.m_60734_() instanceof MatoDaPraiaBlock) {
                    if (this.level.m_46469_().m_46207_(net.minecraft.world.level.GameRules.f_46132_)) {
                        this.level.m_46961_(posToEat, false); 
                    }
                    this.javali.m_8035_(); 
                } 
                else if (IS_TALL_GRASS.test(state)) {
                    if (this.level.m_46469_().m_46207_(net.minecraft.world.level.GameRules.f_46132_)) {
                        this.level.m_46961_(posToEat, false);
                    }
                    this.javali.m_8035_();
                } 
                else if (state.m_60713_(net.minecraft.world.level.block.Blocks.f_50440_)) {
                    if (this.level.m_46469_().m_46207_(net.minecraft.world.level.GameRules.f_46132_)) {
                        // Efeito visual de quebrar o bloco de grama
                        this.level.m_46796_(2001, posToEat, net.minecraft.world.level.block.Block.m_49956_(net.minecraft.world.level.block.Blocks.f_50440_.m_49966_()));
                        // Vira terra
                        this.level.m_7731_(posToEat, net.minecraft.world.level.block.Blocks.f_50493_.m_49966_(), 2);
                    }
                    this.javali.m_8035_();
                }
            }
        }

        // Saved on every tick, in both phases, so a restore sees the latest counts.
        salvarDadosEstado();
    }

    private BlockPos procurarMatoProximo(BlockPos centro, int raio, long gameTime) {
        // Limpa ignorados expirados
        if (!this.matosIgnorados.isEmpty()) {
            // Drops entries whose expiry tick has been reached.
            this.matosIgnorados.values().removeIf(tempoExpirar -> gameTime >= tempoExpirar);
        }

        BlockPos maisProximo = null;
        double menorDistSqr = Double.MAX_VALUE;

        // Restringe verticalmente a varredura a 5 blocos acima e abaixo
        int minY = Math.max(this.level.m_141937_(), centro.m_123342_() - 5);
        // Clamps the vertical range to the level's bounds.
        int maxY = Math.min(this.level.m_151558_(), centro.m_123342_() + 5);

        for (BlockPos checkPosMut : BlockPos.m_121976_(
                centro.m_123341_() - raio, minY, centro.m_123343_() - raio,
                centro.m_123341_() + raio, maxY, centro.m_123343_() + raio)) {
            
            // The m_7949_ copy is what gets used for lookups and kept as the result.
            BlockPos checkPos = checkPosMut.m_7949_();

            if (this.matosIgnorados.containsKey(checkPos)) continue;

            // Verifica se o mato está reservado por outro javali vivo
            Integer idOcupante = MATOS_RESERVADOS.get(checkPos);
            // Another id's reservation is honoured only while m_6815_ resolves it to a live
            // EntityJavali; otherwise the stale entry is removed and the bush is considered.
            if (idOcupante != null && idOcupante != this.javali.m_19879_()) {
                Entity outro = this.level.m_6815_(idOcupante);
                if (outro instanceof EntityJavali outroJavali && outroJavali.m_6084_()) {
                    continue; // Ocupado!
                } else {
                    MATOS_RESERVADOS.remove(checkPos);
                }
            }

            if (this.level.m_8055_(checkPos).m_60734_() instanceof MatoDaPraiaBlock) {
                // Uses a strict comparison, so on equal distances the first position visited wins.
                double distSqr = centro.m_123331_(checkPos);
                if (distSqr < menorDistSqr) {
                    menorDistSqr = distSqr;
                    maisProximo = checkPos;
                }
            }
        }
        return maisProximo;
    }

    private void salvarDadosEstado() {
        // Coordinates are written only when a target exists; the flag and counts are always
        // written.
        this.javali.getPersistentData().m_128379_("JavaliComendoSalvo", true);
        this.javali.getPersistentData().m_128405_("EatAnimationTick", this.eatAnimationTick);
        this.javali.getPersistentData().m_128379_("IndoAteMato", this.indoAteMato);
        if (this.targetEatPos != null) {
            this.javali.getPersistentData().m_128405_("TargetEatX", this.targetEatPos.m_123341_());
            this.javali.getPersistentData().m_128405_("TargetEatY", this.targetEatPos.m_123342_());
            this.javali.getPersistentData().m_128405_("TargetEatZ", this.targetEatPos.m_123343_());
        }
    }

    private void limparDadosSalvos() {
        // Removes all six keys that salvarDadosEstado writes.
        this.javali.getPersistentData().m_128473_("JavaliComendoSalvo");
        this.javali.getPersistentData().m_128473_("EatAnimationTick");
        this.javali.getPersistentData().m_128473_("IndoAteMato");
        this.javali.getPersistentData().m_128473_("TargetEatX");
        this.javali.getPersistentData().m_128473_("TargetEatY");
        this.javali.getPersistentData().m_128473_("TargetEatZ");
    }
}
