/*
 * Steers the mob, while the level's m_46462_ check holds, from ground that is not an
 * isPalafitaBlock block toward the nearest column of Blocks.f_50155_ in a box around it, then
 * lifts it up the column and off the top. m_8036_ scans and stores targetPosBase and
 * targetPosTopo, m_8056_ paths to the base, m_8037_ snaps, turns and lifts on each call, m_8045_
 * decides when to stop, and m_8041_ clears both targets and sets a 10-call cooldown. A column
 * abandoned after 300 calls with m_6147_ false is kept in escadasBloqueadas and skipped until that
 * set is cleared.
 */
package com.alrero.common.entity;

import com.alrero.core.init.ModBlocks;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class CannibalReturnToVillageGoal extends Goal {
    private final EntityCanibal cannibal;
    /**
     * Set together in m_8036_ from the same candidate and nulled together in m_8041_; m_8037_ does
     * nothing while either is null.
     */
    private BlockPos targetPosTopo;
    private BlockPos targetPosBase;
    /**
     * Counts every m_8037_ call since m_8056_ and is reset only there, not in m_8041_.
     */
    private int timeStuckCounter = 0;
    private int cooldown = 0;
    /**
     * Counts calls spent above the top's y + 0.2; m_8045_ ends the goal at 15.
     */
    private int landingTimer = 0;

    /**
     * Keyed by the column's lowest block, the same value m_8036_ compares before ranking a
     * candidate.
     */
    private final Set<BlockPos> escadasBloqueadas = new HashSet<>();
    private int tempoTentandoChegar = 0; // Cronômetro para rastrear a escada atual

    public CannibalReturnToVillageGoal(EntityCanibal cannibal) {
        this.cannibal = cannibal;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    /**
     * True for any of twelve blocks, eleven from Blocks plus MADEIRA_COQUEIRO; m_8036_ tests the
     * block at the feet and the one below.
     */
    private boolean isPalafitaBlock(BlockState state) {
        return state.m_60713_(Blocks.f_50741_) || state.m_60713_(Blocks.f_50399_) || state.m_60713_(Blocks.f_50269_) ||
                state.m_60713_(Blocks.f_50012_) || state.m_60713_(Blocks.f_50000_) || state.m_60713_(Blocks.f_50745_) ||
                state.m_60713_(Blocks.f_50403_) || state.m_60713_(Blocks.f_50373_) || state.m_60713_(Blocks.f_50043_) ||
                state.m_60713_(Blocks.f_50004_) || state.m_60713_(Blocks.f_152543_) ||
                state.m_60713_(ModBlocks.MADEIRA_COQUEIRO.get());
    }

    @Override
    public boolean m_8036_() {
        // Each call during the cooldown uses up one unit and fails, so after m_8041_ sets 10, the
        // next 10 calls return false without scanning.
        if (this.cooldown > 0) { this.cooldown--; return false; }
        if (this.cannibal.m_5803_() || this.cannibal.isInRitual()) return false;
        if (this.cannibal.m_5448_() != null && this.cannibal.m_5448_().m_6084_()) return false;

        boolean ehNoite = this.cannibal.m_9236_().m_46462_();
        // Clearing here lets columns given up on earlier become candidates again the next time the
        // check holds.
        if (!ehNoite) {
            escadasBloqueadas.clear();
            return false;
        }

        // The full scan runs only when f_19797_ is a multiple of 5 while no target is held.
        if (this.cannibal.f_19797_ % 5 != 0 && this.targetPosTopo == null) return false;

        BlockPos currentPos = this.cannibal.m_20183_();
        BlockState stateAbaixo = this.cannibal.m_9236_().m_8055_(currentPos.m_7495_());
        BlockState stateAtual = this.cannibal.m_9236_().m_8055_(currentPos);

        // Scans only when neither the feet block nor the block below is an isPalafitaBlock block;
        // otherwise the ban set is cleared and the method returns false.
        if (!isPalafitaBlock(stateAbaixo) && !isPalafitaBlock(stateAtual)) {
            BlockPos melhorBase = null;
            BlockPos melhorTopo = null;
            double menorDistancia = Double.MAX_VALUE;

            // The box covers 71 by 21 by 71 positions (x and z from -35 to 35, y from -8 to 12),
            // about 105,861 block reads per scan.
            for (BlockPos pos : BlockPos.m_121940_(currentPos.m_7918_(-35, -8, -35), currentPos.m_7918_(35, 12, 35))) {
                BlockState stateEscada = this.cannibal.m_9236_().m_8055_(pos);

                if (stateEscada.m_60713_(Blocks.f_50155_)) {
                    // Blocks with a horizontal direction property count only if the neighbour on
                    // the m_122424_ side of that direction is f_220832_, f_220835_ or f_220836_;
                    // blocks without the property skip this check.
                    if (stateEscada.m_61138_(HorizontalDirectionalBlock.f_54117_)) {
                        Direction direcaoAtras = stateEscada.m_61143_(HorizontalDirectionalBlock.f_54117_).m_122424_();
                        BlockState blocoAtras = this.cannibal.m_9236_().m_8055_(pos.m_121945_(direcaoAtras));
                        boolean ehTroncoMangue = blocoAtras.m_60713_(Blocks.f_220832_) || blocoAtras.m_60713_(Blocks.f_220835_) || blocoAtras.m_60713_(Blocks.f_220836_);
                        boolean apoioMadeira = ehTroncoMangue;
                        if (!apoioMadeira) continue;
                    }

                    BlockPos topo = pos;
                    // Walks up while the block above is also f_50155_, so every block of one
                    // column yields the same top and, below, the same base.
                    while (this.cannibal.m_9236_().m_8055_(topo.m_7494_()).m_60713_(Blocks.f_50155_)) { topo = topo.m_7494_(); }

                    // Skips columns whose top is not above the mob; with the mob at y 64.0 and the
                    // top at 65, 64.0 >= 64.0 skips it, while a top at 66 keeps it.
                    if (this.cannibal.m_20186_() >= topo.m_123342_() - 1.0) continue;

                    BlockPos base = pos;
                    while (this.cannibal.m_9236_().m_8055_(base.m_7495_()).m_60713_(Blocks.f_50155_)) { base = base.m_7495_(); }

                    // Se a escada já foi banida por ser muito difícil, ignorar
                    if (escadasBloqueadas.contains(base)) continue;

                    // Ranks by m_123331_ from the mob to the base, not the top; the strict
                    // comparison keeps the first candidate met when two tie.
                    double dist = currentPos.m_123331_(base);
                    if (dist < menorDistancia) {
                        menorDistancia = dist;
                        melhorTopo = topo.m_7949_();
                        melhorBase = base.m_7949_();
                    }
                }
            }

            if (melhorTopo != null && melhorBase != null) {
                this.targetPosTopo = melhorTopo;
                this.targetPosBase = melhorBase;
                return true;
            }
        } else {
            escadasBloqueadas.clear();
        }
        return false;
    }

    @Override
    public boolean m_8045_() {
        if (this.cannibal.m_5448_() != null && this.cannibal.m_5448_().m_6084_()) return false;
        if (this.targetPosTopo == null) return false;

        // TIMEOUT TÁTICO: Se ele não bater no topo em 15 segundos, desiste
        if (!this.cannibal.m_6147_() && tempoTentandoChegar >= 300) return false;

        // This branch opens when m_6147_ is false and the mob has reached the top's y (or the base
        // is null), or after 800 calls. In it the goal ends when the mob is on the ground after
        // flying past the top, after more than 600 calls, or after 15 calls above the top. Since
        // 800 exceeds 600, reaching 800 always ends it.
        if ((!this.cannibal.m_6147_() && (this.targetPosBase == null || !(this.cannibal.m_20186_() < this.targetPosTopo.m_123342_())))
                || this.timeStuckCounter >= 800) {
            if (this.landingTimer > 0 && this.cannibal.m_20096_()) return false;
            if (this.timeStuckCounter > 600) return false;
            if (this.landingTimer >= 15) return false; // Trava de paraquedista
            return true;
        }
        return true;
    }

    @Override
    public void m_8056_() {
        this.timeStuckCounter = 0;
        this.landingTimer = 0;
        this.tempoTentandoChegar = 0; // Zera o cronômetro do novo alvo
        if (this.targetPosBase != null) {
            // Paths to the center of the base block at speed 1.2; m_8037_ repeats this until the
            // mob is near the column.
            this.cannibal.m_21573_().m_26519_(targetPosBase.m_123341_() + 0.5, targetPosBase.m_123342_(), targetPosBase.m_123343_() + 0.5, 1.2D);
        }
    }

    @Override
    public void m_8041_() {
        // BANE: Se abandonou por tempo (300) sem chegar na escada, ela é bloqueada
        if (!this.cannibal.m_6147_() && (this.tempoTentandoChegar >= 300) && this.targetPosBase != null) {
            // Must run before targetPosBase is nulled below. Only the 300-call timeout bans a
            // column; endings from a live target or the other limits leave it eligible.
            this.escadasBloqueadas.add(this.targetPosBase);
        }

        // Makes the next 10 m_8036_ calls fail before any scan.
        this.cooldown = 10;
        this.landingTimer = 0;
        this.tempoTentandoChegar = 0;
        this.targetPosTopo = null;
        this.targetPosBase = null;
    }

    @Override
    public void m_8037_() {
        if (this.targetPosTopo == null || this.targetPosBase == null) return;

        this.timeStuckCounter++;

        if (!this.cannibal.m_6147_()) {
            this.tempoTentandoChegar++;
        } else {
            this.tempoTentandoChegar = 0; // Alcançou a escada, zera o cronômetro
        }

        // Uses horizontal distance only; distSq under 1.8, about 1.34 blocks, starts the climb
        // even before m_6147_ becomes true.
        double centerX = this.targetPosTopo.m_123341_() + 0.5D;
        double centerZ = this.targetPosTopo.m_123343_() + 0.5D;

        double distX = centerX - this.cannibal.m_20185_();
        double distZ = centerZ - this.cannibal.m_20189_();
        double distSq = distX * distX + distZ * distZ;

        BlockState stateEscada = this.cannibal.m_9236_().m_8055_(this.targetPosTopo);

        if (distSq < 1.8D || this.cannibal.m_6147_()) {
            // Closes 40% of the remaining horizontal gap per call, so an offset of 1.0 becomes 0.6
            // and then 0.36, pulling the mob onto the column's center.
            double snapX = this.cannibal.m_20185_() + (centerX - this.cannibal.m_20185_()) * 0.4D;
            double snapZ = this.cannibal.m_20189_() + (centerZ - this.cannibal.m_20189_()) * 0.4D;

            this.cannibal.m_6034_(snapX, this.cannibal.m_20186_(), snapZ);

            if (stateEscada.m_61138_(HorizontalDirectionalBlock.f_54117_)) {
                // One angle goes to all three rotation setters so that they agree.
                Direction facingParede = stateEscada.m_61143_(HorizontalDirectionalBlock.f_54117_).m_122424_();
                float angle = facingParede.m_122435_();
                this.cannibal.m_146922_(angle);
                this.cannibal.m_5618_(angle);
                this.cannibal.m_5616_(angle);
            }

            // Below the top's y + 0.2, velocity is replaced by a straight upward 0.32 each call,
            // removing horizontal drift.
            if (this.cannibal.m_20186_() < this.targetPosTopo.m_123342_() + 0.2D) {
                this.cannibal.m_20334_(0.0D, 0.32D, 0.0D);
                this.cannibal.m_21563_().m_24950_(centerX, this.targetPosTopo.m_123342_() + 1.5D, centerZ, 30.0F, 30.0F);
            }
            else {
                this.landingTimer++; // Conta o tempo voando

                if (stateEscada.m_61138_(HorizontalDirectionalBlock.f_54117_)) {
                    Direction direcaoEntrada = stateEscada.m_61143_(HorizontalDirectionalBlock.f_54117_).m_122424_();
                    float angle = direcaoEntrada.m_122435_();
                    this.cannibal.m_146922_(angle);
                    this.cannibal.m_5618_(angle);
                    this.cannibal.m_5616_(angle);

                    // Past the top, the mob is pushed 0.3 along the direction's m_122429_ and
                    // m_122431_ components with a 0.1 lift and is given a path to m_5484_ of the
                    // top with that direction and 3.
                    this.cannibal.m_20334_(direcaoEntrada.m_122429_() * 0.3D, 0.1D, direcaoEntrada.m_122431_() * 0.3D);

                    BlockPos posDentro = this.targetPosTopo.m_5484_(direcaoEntrada, 3);
                    this.cannibal.m_21573_().m_26519_(posDentro.m_123341_() + 0.5D, posDentro.m_123342_(), posDentro.m_123343_() + 0.5D, 1.2D);
                } else {
                    // With no direction property, the x and z of m_20154_ give the push instead.
                    Vec3 look = this.cannibal.m_20154_();
                    this.cannibal.m_20334_(look.f_82479_ * 0.3D, 0.1D, look.f_82481_ * 0.3D);
                }
            }
        }
        else if (this.cannibal.f_19797_ % 10 < 2 || this.cannibal.m_21573_().m_26571_()) {
            this.cannibal.m_21573_().m_26519_(this.targetPosBase.m_123341_() + 0.5D, this.targetPosBase.m_123342_(), this.targetPosBase.m_123343_() + 0.5D, 1.2D);
        }
    }
}
