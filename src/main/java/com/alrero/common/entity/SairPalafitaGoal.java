/*
 * SairPalafitaGoal walks an EntityCanibal down a column of Blocks.f_50155_ from a raised structure
 * of blocks that isPalafitaBlock accepts, then sends it a few blocks away from the column's foot.
 * m_8036_ succeeds only while estaNaPalafitaSegura holds, and it reuses stored targets or scans a
 * box around the mob for the nearest suitable column, saving its ends in targetPosTopo and
 * targetPosBase. m_8037_ first paths to the column top, then holds the mob over the column centre
 * while pushing it down. Once the mob is at the base it sets tocandoOChao and steers it outward.
 * m_8041_ clears both targets and sets the cooldown that m_8036_ counts down before it tries
 * again.
 */
package com.alrero.common.entity;

import com.alrero.core.init.ModBlocks;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class SairPalafitaGoal extends Goal {

    private final EntityCanibal cannibal;
    /**
     * Top and bottom blocks of the chosen column; they are set together in m_8036_ and cleared
     * together in m_8041_, and m_8037_ does nothing while either is null.
     */
    private BlockPos targetPosTopo;
    private BlockPos targetPosBase;

    /**
     * Grows by one on each m_8037_ call that has targets, and m_8045_ refuses once it reaches 800;
     * only m_8056_ resets it.
     */
    private int timeStuckCounter = 0;
    /**
     * Number of m_8036_ calls still to refuse: 20 after a failed scan, and from m_8041_ either 600
     * after reaching the ground or 40 otherwise.
     */
    private int cooldown = 0;
    /**
     * Once set, m_8037_ runs only the exit branch, and tempoNoChao counts those calls so that
     * m_8045_ can stop after more than 15.
     */
    private boolean tocandoOChao = false;
    private int tempoNoChao = 0;

    public boolean m_183429_() {
        return true;
    }

    public SairPalafitaGoal(EntityCanibal cannibal) {
        this.cannibal = cannibal;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    /**
     * Matches five block tags, seven vanilla blocks and four ModBlocks blocks; the same set
     * decides where the goal may start and, in caiuDaPalafita, what still counts as the structure.
     */
    private boolean isPalafitaBlock(BlockState state) {
        return state.m_204336_(BlockTags.f_13090_) || state.m_204336_(BlockTags.f_13106_) ||
               state.m_204336_(BlockTags.f_13096_)  || state.m_204336_(BlockTags.f_13097_) ||
               state.m_204336_(BlockTags.f_13102_)      || state.m_60713_(Blocks.f_152543_) ||
               state.m_60713_(Blocks.f_50493_) || state.m_60713_(Blocks.f_50599_) ||
               state.m_60713_(Blocks.f_50546_)  || state.m_60713_(Blocks.f_152549_) ||
               state.m_60713_(Blocks.f_220833_) || state.m_60713_(Blocks.f_220834_) ||
               state.m_60713_(ModBlocks.MADEIRA_COQUEIRO.get()) || state.m_60713_(ModBlocks.JAULA_BAMBU.get()) ||
               state.m_60713_(ModBlocks.TAMBOR.get()) || state.m_60713_(ModBlocks.BLOCO_BAMBU_TROPICAL.get());
    }

    /**
     * Checks the 3x4x3 box that runs from one block around and two below the mob's block up to one
     * above it, returning on the first match.
     */
    private boolean estaNaPalafitaSegura() {
        BlockPos posPe = cannibal.m_20183_();
        for (BlockPos p : BlockPos.m_121940_(posPe.m_7918_(-1, -2, -1), posPe.m_7918_(1, 1, 1))) {
            if (isPalafitaBlock(cannibal.m_9236_().m_8055_(p))) {
                return true;
            }
        }
        return false;
    }

    /**
     * With targetPosTopo null only the m_20069_ check and the natural-ground check apply.
     */
    private boolean caiuDaPalafita() {
        if (cannibal.m_20069_()) return true;
        if (cannibal.m_20096_()) {
            BlockState stateAbaixo = cannibal.m_9236_().m_8055_(cannibal.m_20183_().m_7495_());
            boolean chaoNatural = stateAbaixo.m_204336_(BlockTags.f_13029_) || stateAbaixo.m_60713_(Blocks.f_49992_) ||
                                  stateAbaixo.m_60713_(Blocks.f_49993_)   || stateAbaixo.m_60713_(Blocks.f_50440_) ||
                                  stateAbaixo.m_60713_(Blocks.f_50069_)  || stateAbaixo.m_204336_(BlockTags.f_13061_);
                                  
            if (chaoNatural) return true;
            // With targetPosTopo at y 70 the threshold is 68.5, so standing at y 68 on a block
            // outside the set counts as fallen, while standing at y 69 does not.
            if (targetPosTopo != null && cannibal.m_20186_() < targetPosTopo.m_123342_() - 1.5) {
                if (!isPalafitaBlock(stateAbaixo)) return true;
            }
        }
        return false;
    }

    @Override
    public boolean m_8036_() {
        if (cannibal.isSeguidor()) return false;

        // The cooldown is only counted down when isSeguidor is false, because the isSeguidor check
        // returns first, so a follower keeps its remaining cooldown.
        if (cooldown > 0) { cooldown--; return false; }
        
        if (cannibal.m_5448_() != null && cannibal.m_5448_().m_6084_()) return false;
        if (!cannibal.m_9236_().m_46461_()) return false; 
        if (!estaNaPalafitaSegura()) return false;

        // Targets left over from an earlier call are reused without rescanning.
        if (targetPosTopo != null && targetPosBase != null) return true; 

        BlockPos currentPos = cannibal.m_20183_();
        BlockPos melhorTopo = null;
        BlockPos melhorBase = null;
        double menorDistancia = Double.MAX_VALUE;

        // The box is 73x17x73, or 90,593 positions, each read with m_8055_; the cooldown of 20 set
        // on failure spaces out repeated scans.
        for (BlockPos pos : BlockPos.m_121940_(currentPos.m_7918_(-36, -8, -36), currentPos.m_7918_(36, 8, 36))) {
            BlockState stateEscada = cannibal.m_9236_().m_8055_(pos);
            if (stateEscada.m_60713_(Blocks.f_50155_)) {
                BlockPos topo = pos;
                while (cannibal.m_9236_().m_8055_(topo.m_7494_()).m_60713_(Blocks.f_50155_)) topo = topo.m_7494_();
                
                BlockPos base = pos;
                while (cannibal.m_9236_().m_8055_(base.m_7495_()).m_60713_(Blocks.f_50155_)) base = base.m_7495_();
                
                // With the mob at y 70, a column spanning 60 to 66 qualifies, one spanning 60 to
                // 63 is too low at the top, and one whose base is at 70 is not below the mob.
                if (base.m_123342_() < currentPos.m_123342_() && topo.m_123342_() >= currentPos.m_123342_() - 6) {
                    double dist = currentPos.m_123331_(topo);
                    // The comparison is strict, so a tie keeps the column found first.
                    if (dist < menorDistancia) {
                        menorDistancia = dist;
                        melhorTopo = topo.m_7949_();
                        melhorBase = base.m_7949_();
                    }
                }
            }
        }

        if (melhorTopo != null && melhorBase != null) {
            this.targetPosTopo = melhorTopo;
            this.targetPosBase = melhorBase;
            return true;
        }

        // With no column, the mob walks to a random spot from m_148403_ (ranges 10 and 4) only
        // when that spot is lower than the mob, and the goal still reports false.
        Vec3 posChao = DefaultRandomPos.m_148403_(cannibal, 10, 4); 
        if (posChao != null && posChao.f_82480_ < currentPos.m_123342_()) {
            cannibal.m_21573_().m_26519_(posChao.f_82479_, posChao.f_82480_, posChao.f_82481_, 1.1D);
        }
        cooldown = 20; 
        return false;
    }

    @Override
    public boolean m_8045_() {
        if (cannibal.isSeguidor()) return false;
        if (cannibal.m_5448_() != null && cannibal.m_5448_().m_6084_()) return false;
        if (targetPosTopo == null || targetPosBase == null) return false;

        // Beyond leaving the structure, the goal ends after more than 15 exit calls or after 800
        // m_8037_ calls.
        if (caiuDaPalafita()) return false;
        if (tocandoOChao && tempoNoChao > 15) return false;
        if (cannibal.m_6147_() || cannibal.m_20186_() > targetPosBase.m_123342_()) return timeStuckCounter < 800;
        
        return timeStuckCounter < 800;
    }

    @Override
    public void m_8056_() {
        // Resets the counters that m_8045_ reads; cooldown is left unchanged.
        this.timeStuckCounter = 0;
        this.tempoNoChao = 0;
        this.tocandoOChao = false;
        
        cannibal.setSaindoDaVila(true);
        
        if (this.targetPosTopo != null) {
            // Aims at the centre of the block one above the top ladder block.
            cannibal.m_21573_().m_26519_(targetPosTopo.m_123341_() + 0.5D, targetPosTopo.m_123342_() + 1.0D, targetPosTopo.m_123343_() + 0.5D, 1.1D);
        }
    }

    @Override
    public void m_8041_() {
        // The cooldown is chosen before tocandoOChao is cleared below, because the choice depends
        // on it.
        this.cooldown = this.tocandoOChao ? 600 : 40;

        cannibal.setSaindoDaVila(false);
        cannibal.m_20282_(false);
        if (cannibal.m_20089_() == Pose.SWIMMING) {
            cannibal.m_20124_(Pose.STANDING);
        }

        // With the targets cleared, the next m_8036_ call has to scan again.
        this.targetPosTopo = null;
        this.targetPosBase = null;
        this.tocandoOChao = false;
        this.tempoNoChao = 0;
    }

    @Override
    public void m_8037_() {
        if (this.targetPosTopo == null || this.targetPosBase == null) return;

        this.timeStuckCounter++;
        double centerX = this.targetPosTopo.m_123341_() + 0.5D;
        double centerZ = this.targetPosTopo.m_123343_() + 0.5D;
        
        double distX = centerX - cannibal.m_20185_();
        double distZ = centerZ - cannibal.m_20189_();
        double distHorizontalSq = (distX * distX) + (distZ * distZ);
        // distY is positive while the mob is below the point one block above the ladder top.
        double distY = (this.targetPosTopo.m_123342_() + 1.0D) - cannibal.m_20186_();

        BlockState stateEscada = cannibal.m_9236_().m_8055_(this.targetPosTopo);

        // Reaching within 0.5 of the base y latches tocandoOChao, so later calls stay in this
        // branch even if the mob rises again.
        if (cannibal.m_20186_() <= this.targetPosBase.m_123342_() + 0.5D || this.tocandoOChao) {
            if (!this.tocandoOChao) {
                this.tocandoOChao = true;
                
                // The exit heading comes from the top block's f_54117_ facing, or SOUTH when that
                // state has no such property.
                Direction facingEscada = stateEscada.m_61138_(HorizontalDirectionalBlock.f_54117_) ? stateEscada.m_61143_(HorizontalDirectionalBlock.f_54117_) : Direction.SOUTH;
                float anguloSaida = facingEscada.m_122435_();
                cannibal.m_146922_(anguloSaida);
                cannibal.m_5618_(anguloSaida);
                cannibal.m_5616_(anguloSaida);

                // varLateral lies in [-0.2, 0.2); for example, 0.1 gives a push of 0.45 along the
                // facing plus 0.1 along its m_122427_ direction.
                double varLateral = (cannibal.m_217043_().m_188500_() - 0.5D) * 0.4D; 
                double pushX = (facingEscada.m_122429_() * 0.45D) + (facingEscada.m_122427_().m_122429_() * varLateral);
                double pushZ = (facingEscada.m_122431_() * 0.45D) + (facingEscada.m_122427_().m_122431_() * varLateral);

                cannibal.m_20334_(pushX, 0.2D, pushZ); 

                // distFrente is 6 to 10 and distLateral is -3 to 3, so posAlvo lies 6 to 10 blocks
                // out from targetPosBase and up to 3 to the side.
                int distFrente = 6 + cannibal.m_217043_().m_188503_(5); 
                int distLateral = cannibal.m_217043_().m_188503_(7) - 3; 
                
                BlockPos posAlvo = this.targetPosBase
                        .m_5484_(facingEscada, distFrente)
                        .m_5484_(facingEscada.m_122427_(), distLateral);
                        
                Vec3 centroAlvo = Vec3.m_82539_(posAlvo);
                Vec3 posSegura = DefaultRandomPos.m_148412_(cannibal, 10, 4, centroAlvo, (float) (Math.PI / 2D));

                // If no random spot near posAlvo is found, the mob walks straight to the centre of
                // posAlvo.
                if (posSegura != null) {
                    cannibal.m_21573_().m_26519_(posSegura.f_82479_, posSegura.f_82480_, posSegura.f_82481_, 1.2D);
                } else {
                    cannibal.m_21573_().m_26519_(posAlvo.m_123341_() + 0.5D, posAlvo.m_123342_(), posAlvo.m_123343_() + 0.5D, 1.2D);
                }
            } else {
                Direction facingEscada = stateEscada.m_61138_(HorizontalDirectionalBlock.f_54117_) ? stateEscada.m_61143_(HorizontalDirectionalBlock.f_54117_) : Direction.SOUTH;
                float anguloSaida = facingEscada.m_122435_();
                cannibal.m_146922_(anguloSaida);
                cannibal.m_5618_(anguloSaida);

                // The 0.2 nudge is only given when the m_165925_ value of the motion is under
                // 0.01, so a mob that is already moving is not slowed.
                if (cannibal.m_20184_().m_165925_() < 0.01D) {
                    cannibal.m_20334_(facingEscada.m_122429_() * 0.2D, 0.0D, facingEscada.m_122431_() * 0.2D);
                }
            }
            // The count includes the first exit call.
            tempoNoChao++;
            return;
        }

        // Within sqrt(3) ≈ 1.73 blocks horizontally and 2 vertically of the ladder top, or lower
        // while on the ladder, pathfinding stops and the mob is moved by hand.
        if (distHorizontalSq <= 3.0D && distY >= -2.0D && (distY <= 2.0D || cannibal.m_6147_())) {
            cannibal.m_21573_().m_26573_(); 
            
            // 0.36 is 0.6 squared, so farther than 0.6 blocks from the centre the descent waits
            // while the mob is pushed toward the centre at 0.22.
            if (distHorizontalSq > 0.36D) {
                // Perto da escada: empurra direto para o centro sem usar o pathfinding
                Vec3 dir = new Vec3(distX, 0, distZ).m_82541_().m_82490_(0.22D);
                cannibal.m_20334_(dir.f_82479_, cannibal.m_20184_().f_82480_, dir.f_82481_);
                cannibal.m_21563_().m_24950_(centerX, this.targetPosTopo.m_123342_(), centerZ, 30.0F, 30.0F);
                return;
            }

            if (stateEscada.m_61138_(HorizontalDirectionalBlock.f_54117_)) {
                Direction facingParede = stateEscada.m_61143_(HorizontalDirectionalBlock.f_54117_).m_122424_();
                float angle = facingParede.m_122435_();
                cannibal.m_146922_(angle);
                cannibal.m_5618_(angle);
                cannibal.m_5616_(angle);
            }

            double topoEscada = this.targetPosTopo.m_123342_(); 
            
            // With the top at y 70, a mob at 70.5 is placed at 70.1, while one at 70.15 keeps its
            // y; in both cases it is snapped to the centre and then given -0.32 vertical motion.
            if (cannibal.m_20186_() > topoEscada + 0.2D) {
                cannibal.m_6034_(centerX, topoEscada + 0.1D, centerZ);
            } else {
                cannibal.m_6034_(centerX, cannibal.m_20186_(), centerZ);
            }
            
            cannibal.m_20334_(0.0D, -0.32D, 0.0D); 
            cannibal.m_21563_().m_24950_(centerX, this.targetPosBase.m_123342_(), centerZ, 30.0F, 30.0F);
            
        } else {
            // Path requests go out only when f_19797_ is a multiple of 10.
            if (cannibal.f_19797_ % 10 == 0) {
                // Caminho até o topo da escada; se falhar, aproxima por uma posição aleatória na direção dela
                boolean achouCaminho = cannibal.m_21573_().m_26519_(centerX, this.targetPosTopo.m_123342_() + 1.0D, centerZ, 1.1D);
                
                // The fallback only applies beyond 3 blocks horizontally, and it draws a spot
                // within ranges 4 and 3 toward a centre placed at y 0.
                if (!achouCaminho && distHorizontalSq > 9.0D) {
                    Vec3 centro = new Vec3(centerX, 0.0D, centerZ);
                    Vec3 aprox = DefaultRandomPos.m_148412_(cannibal, 4, 3, centro, (float) (Math.PI / 2D));
                    if (aprox != null) cannibal.m_21573_().m_26519_(aprox.f_82479_, aprox.f_82480_, aprox.f_82481_, 1.1D);
                }
            }
        }
    }
}
