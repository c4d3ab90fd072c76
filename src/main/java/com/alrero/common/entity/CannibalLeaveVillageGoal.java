/*
 * Takes the cannibal down a column of Blocks.f_50155_ blocks by day, while its daily fishing count
 * is below the maximum and the fishing wait has passed. m_8036_ finds such a block and walks up
 * and down the column to store its top and base. It only starts if the cannibal stands higher than
 * 1.2 below the top. Each m_8037_ either paths to the spot above the top, slides down by setting
 * position and velocity, or, once at the base, pushes away from the column and paths to a random
 * spot ahead. m_8041_ clears both positions and sets a 600-call cooldown.
 */
package com.alrero.common.entity;

import java.util.EnumSet;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class CannibalLeaveVillageGoal extends Goal {

    private final EntityCanibal cannibal;
    /**
     * Top and base of the ladder column, stored via m_7949_. Both must be non-null for m_8045_ and
     * m_8037_ to act.
     */
    private BlockPos targetPosTopo; 
    private BlockPos targetPosBase; 
    /**
     * Reset only by m_8056_. Continuation ends once it reaches 800.
     */
    private int timeStuckCounter = 0;
    /**
     * Counts down once per m_8036_ call, not per game tick.
     */
    private int cooldown = 0;
    
    /**
     * Once set it stays set even if the cannibal rises again. tempoNoChao counts the grounded
     * ticks.
     */
    private boolean tocandoOChao = false;
    private int tempoNoChao = 0;

    public CannibalLeaveVillageGoal(EntityCanibal cannibal) {
        this.cannibal = cannibal;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (this.cooldown > 0) {
            this.cooldown--;
            return false;
        }

        if (this.cannibal.m_5803_() || this.cannibal.isInRitual() || this.cannibal.isPescando()) return false;
        // A live m_5448_ target blocks and also ends the descent.
        if (this.cannibal.m_5448_() != null && this.cannibal.m_5448_().m_6084_()) return false;
        
        boolean ehDia = this.cannibal.m_9236_().m_46461_();
        boolean cotaBatida = this.cannibal.getPeixesPescadosHoje() >= this.cannibal.getMaxPeixesHoje();
        boolean emCooldownPesca = this.cannibal.f_19797_ < this.cannibal.getProximaPescaTick();

        if (ehDia && !cotaBatida && !emCooldownPesca) {
            // Scans only on every fifth tick while no top is stored. m_8041_ nulls the top, so
            // after a stop the throttle applies again.
            if (this.cannibal.f_19797_ % 5 != 0 && this.targetPosTopo == null) return false;

            BlockPos currentPos = this.cannibal.m_20183_();
            Optional<BlockPos> escadaMaisProxima = BlockPos.m_121930_(currentPos, 80, 20, 
                pos -> this.cannibal.m_9236_().m_8055_(pos).m_60713_(Blocks.f_50155_));
            
            if (escadaMaisProxima.isPresent()) {
                BlockPos posAchada = escadaMaisProxima.get();
                
                BlockPos topo = posAchada;
                // Climbs while the block above matches. For example, a find at y 64 with matches
                // at 65 and 66 gives a top of 66.
                while (this.cannibal.m_9236_().m_8055_(topo.m_7494_()).m_60713_(Blocks.f_50155_)) {
                    topo = topo.m_7494_();
                }
                
                // For a top at 66 the cannibal must be above y 64.8. One standing at the base
                // never starts.
                if (this.cannibal.m_20186_() <= topo.m_123342_() - 1.2) return false;
                this.targetPosTopo = topo.m_7949_(); 
                
                BlockPos base = posAchada;
                while (this.cannibal.m_9236_().m_8055_(base.m_7495_()).m_60713_(Blocks.f_50155_)) {
                    base = base.m_7495_();
                }
                this.targetPosBase = base.m_7949_();
                
                return true; 
            }
        }
        return false;
    }

    @Override
    public boolean m_8045_() {
        if (this.cannibal.m_5448_() != null && this.cannibal.m_5448_().m_6084_()) return false;
        if (this.cannibal.m_5803_() || this.cannibal.isInRitual()) return false;
        
        if (this.targetPosTopo == null || this.targetPosBase == null) return false;
        // Ends after more than 15 grounded ticks, that is, on the 16th.
        if (this.tocandoOChao && this.tempoNoChao > 15) return false; 
        // Both arms give timeStuckCounter < 800, so the height test does not change the result.
        return this.cannibal.m_6147_() || this.cannibal.m_20186_() > this.targetPosBase.m_123342_() ? this.timeStuckCounter < 800 : this.timeStuckCounter < 800; 
    }

    @Override
    public void m_8056_() {
        this.timeStuckCounter = 0;
        this.tempoNoChao = 0;
        this.tocandoOChao = false;
        
        if (this.targetPosTopo != null) {
            // Paths to the block centre one above the top.
            this.cannibal.m_21573_().m_26519_(this.targetPosTopo.m_123341_() + 0.5, this.targetPosTopo.m_123342_() + 1.0, this.targetPosTopo.m_123343_() + 0.5, 1.1D);
        }
    }

    @Override
    public void m_8041_() {
        this.cooldown = 600;
        this.targetPosTopo = null;
        this.targetPosBase = null;
        this.tocandoOChao = false;
        this.tempoNoChao = 0;
    }

    @Override
    public void m_8037_() {
        if (this.targetPosTopo == null || this.targetPosBase == null) return;
        // Counted before any early return, so grounded ticks count too.
        this.timeStuckCounter++;

        double centerX = this.targetPosTopo.m_123341_() + 0.5D;
        double centerZ = this.targetPosTopo.m_123343_() + 0.5D;
        
        double distX = centerX - this.cannibal.m_20185_();
        double distZ = centerZ - this.cannibal.m_20189_();
        double distHorizontalSq = distX * distX + distZ * distZ;
        // Positive while the cannibal is below the spot one above the top.
        double distY = (this.targetPosTopo.m_123342_() + 1.0D) - this.cannibal.m_20186_(); 

        BlockState stateEscada = this.cannibal.m_9236_().m_8055_(this.targetPosTopo);

        // 1. Checagem continua para ver se o mob já atingiu o piso
        if (this.cannibal.m_20186_() <= this.targetPosBase.m_123342_() + 0.5 || this.tocandoOChao) {
            if (!this.tocandoOChao) {
                this.tocandoOChao = true;
                
                // The direction comes from the top block's facing property, or SOUTH if it lacks
                // one.
                Direction facingEscada = stateEscada.m_61138_(HorizontalDirectionalBlock.f_54117_) 
                        ? stateEscada.m_61143_(HorizontalDirectionalBlock.f_54117_) : Direction.SOUTH;
                float anguloSaida = facingEscada.m_122435_();
                this.cannibal.m_146922_(anguloSaida);
                this.cannibal.m_5618_(anguloSaida);
                this.cannibal.m_5616_(anguloSaida);

                // Impulso frontal + balanço lateral
                double varLateral = (this.cannibal.m_217043_().m_188500_() - 0.5) * 0.4;
                double pushX = (facingEscada.m_122429_() * 0.45) + (facingEscada.m_122427_().m_122429_() * varLateral);
                double pushZ = (facingEscada.m_122431_() * 0.45) + (facingEscada.m_122427_().m_122431_() * varLateral);
                this.cannibal.m_20334_(pushX, 0.2, pushZ);

                // The destination is 6 plus m_188503_(5) blocks ahead and m_188503_(7) minus 3
                // sideways. Results of 2 and 0 give 8 ahead and -3 sideways.
                int distFrente = 6 + this.cannibal.m_217043_().m_188503_(5); 
                int distLateral = this.cannibal.m_217043_().m_188503_(7) - 3;
                
                BlockPos posAlvo = this.targetPosBase.m_5484_(facingEscada, distFrente).m_5484_(facingEscada.m_122427_(), distLateral);
                
                // Transformamos o BlockPos em Vec3 usando o método estático Vec3.m_82539_
                Vec3 centroAlvo = Vec3.m_82539_(posAlvo);
                
                // Falls back to the raw block centre when m_148412_ returns null.
                Vec3 posSegura = DefaultRandomPos.m_148412_(this.cannibal, 10, 4, centroAlvo, (float) (Math.PI / 2D));
                if (posSegura != null) {
                    this.cannibal.m_21573_().m_26519_(posSegura.f_82479_, posSegura.f_82480_, posSegura.f_82481_, 1.2D); 
                } else {
                    this.cannibal.m_21573_().m_26519_(posAlvo.m_123341_() + 0.5D, posAlvo.m_123342_(), posAlvo.m_123343_() + 0.5D, 1.2D); 
                }
            } else {
                // Se parado no chão, empurra para a frente da escada
                Direction facingEscada = stateEscada.m_61138_(HorizontalDirectionalBlock.f_54117_) 
                        ? stateEscada.m_61143_(HorizontalDirectionalBlock.f_54117_) : Direction.SOUTH;
                float anguloSaida = facingEscada.m_122435_();
                this.cannibal.m_146922_(anguloSaida);
                this.cannibal.m_5618_(anguloSaida);
                
                // Nudges 0.2 along the facing only when m_165925_ of the motion is under 0.01.
                if (this.cannibal.m_20184_().m_165925_() < 0.01) {
                    this.cannibal.m_20334_(facingEscada.m_122429_() * 0.2D, 0.0D, facingEscada.m_122431_() * 0.2D);
                }
            }
            
            this.tempoNoChao++;
            return; // Escapa imediatamente
        }

        // 2. LÓGICA DE DESCIDA NA ESCADA
        if (distHorizontalSq <= 3.0D && distY >= -2.0D) {
            this.cannibal.m_21573_().m_26573_();
            
            // Outside 0.36 (0.6 from the centre) it drifts inward at 0.22, keeping vertical
            // motion. Inside, it snaps to the centre and descends.
            if (distHorizontalSq > 0.36D) {
                Vec3 dir = new Vec3(distX, 0, distZ).m_82541_().m_82490_(0.22D); 
                this.cannibal.m_20334_(dir.f_82479_, this.cannibal.m_20184_().f_82480_, dir.f_82481_);
                this.cannibal.m_21563_().m_24950_(centerX, this.targetPosTopo.m_123342_(), centerZ, 30.0F, 30.0F);
            } else {
                if (stateEscada.m_61138_(HorizontalDirectionalBlock.f_54117_)) {
                    // Faces the opposite of the block's facing, toward the wall behind the ladder.
                    Direction facingParede = stateEscada.m_61143_(HorizontalDirectionalBlock.f_54117_).m_122424_(); 
                    float angle = facingParede.m_122435_();
                    this.cannibal.m_146922_(angle);
                    this.cannibal.m_5618_(angle);
                    this.cannibal.m_5616_(angle);
                }

                // Above top + 0.2 it is clamped to top + 0.1. For example, with a top of 66, y 67
                // becomes 66.1. Otherwise only X and Z are centred.
                if (this.cannibal.m_20186_() > this.targetPosTopo.m_123342_() + 0.2D) {
                    this.cannibal.m_6034_(centerX, this.targetPosTopo.m_123342_() + 0.1D, centerZ);
                } else {
                    this.cannibal.m_6034_(centerX, this.cannibal.m_20186_(), centerZ);
                }

                // Sets a downward velocity of -0.32 every tick until the base check above takes
                // over.
                this.cannibal.m_20334_(0.0D, -0.32D, 0.0D); 
                this.cannibal.m_21563_().m_24950_(centerX, this.targetPosBase.m_123342_(), centerZ, 30.0F, 30.0F);
            }
        } else {
            // Re-issues the path every tenth tick, or when m_26571_ returns true.
            if (this.cannibal.f_19797_ % 10 == 0 || this.cannibal.m_21573_().m_26571_()) {
                this.cannibal.m_21573_().m_26519_(centerX, this.targetPosTopo.m_123342_() + 1.0D, centerZ, 1.1D);
            }
        }
    }
}
