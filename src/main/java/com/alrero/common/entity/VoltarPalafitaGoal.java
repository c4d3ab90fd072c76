/*
 * Sends an EntityCanibal back to a column of Blocks.f_50155_ blocks that backs onto blocks
 * accepted by isPalafitaBlock, then takes it up and over the top. m_8036_ scans nearby and caches
 * the top and bottom of the column whose bottom is closest, in targetPosTopo and targetPosBase.
 * m_8056_ paths to the entrance next to the bottom. m_8037_ walks, swims or nudges the mob there
 * and lifts it up the column. m_8041_ clears every target and sets a short scan cooldown, while
 * scanCooldown, ticksParado, landingTimer and timeStuckCounter throttle scanning, detect standing
 * still and end the climb.
 */
package com.alrero.common.entity;

import com.alrero.core.init.ModBlocks;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class VoltarPalafitaGoal extends Goal {

    private final EntityCanibal cannibal;
    /**
     * Highest block of the chosen column; it is set and cleared together with targetPosBase, and
     * most methods do nothing unless both are present.
     */
    private BlockPos targetPosTopo;
    private BlockPos targetPosBase;
    /**
     * Position the mob paths to before climbing: the block one step along the bottom block's
     * facing, or the bottom itself when it has no facing; set in m_8056_.
     */
    private BlockPos targetPosEntrada;

    /**
     * Ticks spent in m_8037_ since m_8056_; once it passes 3600, m_8045_ ends the run.
     */
    private int timeStuckCounter = 0;
    /**
     * Ticks spent above the top of the column; 15 of them, or any tick with m_20096_ true, end the
     * run.
     */
    private int landingTimer = 0;
    /**
     * Calls of m_8036_ to refuse before scanning again: 40 after a failed scan or when already on
     * accepted blocks, 20 after a run ends.
     */
    private int scanCooldown = 0;
    /**
     * ultimaPosicao and ticksParado detect standing still: ticksParado counts consecutive ticks
     * within 0.005 of ultimaPosicao, which is rebased whenever the mob moves further.
     */
    private Vec3 ultimaPosicao = Vec3.f_82478_;
    private int ticksParado = 0;

    public VoltarPalafitaGoal(EntityCanibal cannibal) {
        this.cannibal = cannibal;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_183429_() { return true; }

    /**
     * Accepts a block carrying any of five block tags or matching one of seven vanilla blocks or
     * three mod blocks; it decides both what a column must back onto and whether the mob already
     * stands on the structure.
     */
    private boolean isPalafitaBlock(BlockState state) {
        return state.m_204336_(BlockTags.f_13090_)
                || state.m_204336_(BlockTags.f_13106_)
                || state.m_204336_(BlockTags.f_13096_)
                || state.m_204336_(BlockTags.f_13097_)
                || state.m_204336_(BlockTags.f_13102_)
                || state.m_60713_(Blocks.f_152543_)
                || state.m_60713_(Blocks.f_50493_)
                || state.m_60713_(Blocks.f_50599_)
                || state.m_60713_(Blocks.f_50546_)
                || state.m_60713_(Blocks.f_152549_)
                || state.m_60713_(Blocks.f_220833_)
                || state.m_60713_(Blocks.f_220834_)
                || state.m_60713_(ModBlocks.MADEIRA_COQUEIRO.get()) 
                || state.m_60713_(ModBlocks.TAMBOR.get())
                || state.m_60713_(ModBlocks.BLOCO_BAMBU_TROPICAL.get()); 
    }

    /**
     * Checks the blocks between offsets (-1,-1,-1) and (1,0,1) of the feet, so touching any
     * accepted block in the layer below or at the feet counts.
     */
    private boolean estaNaPalafitaSegura() {
        BlockPos posPe = cannibal.m_20183_();
        for (BlockPos p : BlockPos.m_121940_(posPe.m_7918_(-1, -1, -1), posPe.m_7918_(1, 0, 1))) {
            if (isPalafitaBlock(cannibal.m_9236_().m_8055_(p))) return true;
        }
        return false;
    }

    @Override
    public boolean m_8036_() {
        // These two checks come before the cooldown, so scanCooldown does not count down while
        // either holds; the live-target and m_46462_ checks come after it.
        if (cannibal.isSeguidor()) return false;
        if (cannibal.isCarregandoPresa()) return false;

        if (scanCooldown > 0) { scanCooldown--; return false; }
        if (cannibal.m_5448_() != null && cannibal.m_5448_().m_6084_()) return false;
        // When the level's m_46462_ check is false, any cached column is dropped so a later run
        // rescans.
        if (!cannibal.m_9236_().m_46462_()) { targetPosTopo = null; targetPosBase = null; return false; }
        // Already on accepted blocks: forget the column and wait 40 calls before checking again.
        if (estaNaPalafitaSegura()) { targetPosTopo = null; targetPosBase = null; scanCooldown = 40; return false; }
        // A column cached by an earlier scan is reused without rescanning.
        if (targetPosTopo != null && targetPosBase != null) return true;

        BlockPos currentPos = cannibal.m_20183_();
        BlockPos melhorBase = null, melhorTopo = null;
        double menorDistancia = Double.MAX_VALUE;

        // Scans positions between offsets (-32,-8,-32) and (32,12,32); every block of one column
        // yields the same bottom, so the strict comparison below keeps the first seen on ties.
        for (BlockPos pos : BlockPos.m_121940_(currentPos.m_7918_(-32, -8, -32), currentPos.m_7918_(32, 12, 32))) {
            BlockState stateEscada = cannibal.m_9236_().m_8055_(pos);

            if (stateEscada.m_60713_(Blocks.f_50155_)) {
                // A column block with a facing counts only if the block one step along the
                // opposite side, from m_122424_, is accepted; blocks without that property skip
                // this check.
                if (stateEscada.m_61138_(HorizontalDirectionalBlock.f_54117_)) {
                    Direction direcaoAtras = stateEscada.m_61143_(HorizontalDirectionalBlock.f_54117_).m_122424_();
                    BlockState blocoAtras = cannibal.m_9236_().m_8055_(pos.m_121945_(direcaoAtras));
                    if (!isPalafitaBlock(blocoAtras)) continue;
                }

                BlockPos topo = pos;
                // Walks up, and below down, from the found block to the ends of the contiguous
                // column.
                while(cannibal.m_9236_().m_8055_(topo.m_7494_()).m_60713_(Blocks.f_50155_)) {
                    topo = topo.m_7494_();
                }

                // Skips columns whose top y is more than 10.0 below the mob, e.g. a mob at 80
                // ignores a top at 69.
                if (cannibal.m_20186_() > topo.m_123342_() + 10.0) continue;

                BlockPos base = pos;
                while(cannibal.m_9236_().m_8055_(base.m_7495_()).m_60713_(Blocks.f_50155_)) {
                    base = base.m_7495_();
                }

                // Distance is taken to the bottom of the column, where the approach begins.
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

        // Nothing found: refuse the next 40 calls.
        scanCooldown = 40;
        return false;
    }

    @Override
    public boolean m_8045_() {
        if (cannibal.isSeguidor()) return false;
        if (cannibal.isCarregandoPresa()) return false;
        if (!cannibal.m_9236_().m_46462_()) return false;
        if (cannibal.m_5448_() != null && cannibal.m_5448_().m_6084_()) return false;
        if (targetPosTopo == null || targetPosBase == null) return false;

        // Once the mob is past the top, touching down or 15 ticks up there end the climb.
        if (landingTimer > 0 && cannibal.m_20096_()) return false;
        if (landingTimer >= 15) return false;
        if (timeStuckCounter > 3600) return false;

        return true;
    }

    @Override
    public void m_8056_() {
        // Counters start fresh each run, and stillness is measured from the current position.
        timeStuckCounter = 0; 
        landingTimer = 0;
        ticksParado = 0;
        ultimaPosicao = cannibal.m_20182_();

        if (targetPosTopo != null && targetPosBase != null) {
            BlockState stateEscada = cannibal.m_9236_().m_8055_(targetPosBase);
            // With a facing, the entrance is one step along it from the bottom, so the mob
            // approaches the open face of the column.
            if (stateEscada.m_61138_(HorizontalDirectionalBlock.f_54117_)) {
                Direction frenteEscada = stateEscada.m_61143_(HorizontalDirectionalBlock.f_54117_);
                this.targetPosEntrada = targetPosBase.m_121945_(frenteEscada);
                cannibal.m_21573_().m_26519_(targetPosEntrada.m_123341_() + 0.5, targetPosEntrada.m_123342_(), targetPosEntrada.m_123343_() + 0.5, 1.2D);
            } else {
                this.targetPosEntrada = targetPosBase;
                cannibal.m_21573_().m_26519_(targetPosBase.m_123341_() + 0.5, targetPosBase.m_123342_(), targetPosBase.m_123343_() + 0.5, 1.2D);
            }
        }
    }

    @Override
    public void m_8041_() {
        // Waits 20 calls before rescanning and undoes the swimming flag and pose that the in-water
        // branch of m_8037_ sets.
        scanCooldown = 20; 
        landingTimer = 0;
        targetPosTopo = null;
        targetPosBase = null;
        targetPosEntrada = null;
        cannibal.m_20282_(false);
        if (cannibal.m_20089_() == Pose.SWIMMING) cannibal.m_20124_(Pose.STANDING);
        cannibal.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        // Each tick takes one of three branches: climb when near the top's center horizontally or
        // when m_6147_ holds, walk when not in water, otherwise swim.
        if (targetPosTopo == null || targetPosBase == null) return;
        timeStuckCounter++;

        if (cannibal.m_20238_(ultimaPosicao) < 0.005) {
            ticksParado++;
        } else {
            ticksParado = 0;
            ultimaPosicao = cannibal.m_20182_();
        }

        double centerX = targetPosTopo.m_123341_() + 0.5;
        double centerZ = targetPosTopo.m_123343_() + 0.5;

        double distX = centerX - cannibal.m_20185_();
        double distZ = centerZ - cannibal.m_20189_();
        // Squared horizontal distance to the top block's center; below 1.8 means within about 1.34
        // blocks.
        double distSqHorizontal = distX * distX + distZ * distZ;

        BlockState stateEscada = cannibal.m_9236_().m_8055_(targetPosTopo);

        if (distSqHorizontal < 1.8 || cannibal.m_6147_()) {
            // Pulls the mob 40% of the way to the column center each tick, e.g. 1.0 off becomes
            // 0.6, then 0.36, keeping it aligned while rising.
            double snapX = cannibal.m_20185_() + (centerX - cannibal.m_20185_()) * 0.4;
            double snapZ = cannibal.m_20189_() + (centerZ - cannibal.m_20189_()) * 0.4;
            cannibal.m_6034_(snapX, cannibal.m_20186_(), snapZ);

            if (stateEscada.m_61138_(HorizontalDirectionalBlock.f_54117_)) {
                // Faces the same side that m_8036_ checked for an accepted block.
                Direction facingParede = stateEscada.m_61143_(HorizontalDirectionalBlock.f_54117_).m_122424_();
                float angle = facingParede.m_122435_();
                cannibal.m_146922_(angle);
                cannibal.m_5618_(angle);
                cannibal.m_5616_(angle);
            }

            // Until 0.2 above the top's y, motion is set straight up at 0.32 per tick.
            if (cannibal.m_20186_() < targetPosTopo.m_123342_() + 0.2) {
                cannibal.m_20334_(0.0, 0.32, 0.0);
                cannibal.m_21563_().m_24950_(centerX, targetPosTopo.m_123342_() + 1.5, centerZ, 30.0F, 30.0F);
            } else {
                // Above the top, landing ticks are counted and the mob is pushed 0.3 per tick
                // toward the accepted side, with a 0.1 lift, while pathing to 3 blocks past the
                // top that way.
                landingTimer++;

                if (stateEscada.m_61138_(HorizontalDirectionalBlock.f_54117_)) {
                    Direction direcaoEntrada = stateEscada.m_61143_(HorizontalDirectionalBlock.f_54117_).m_122424_();
                    float angle = direcaoEntrada.m_122435_();
                    cannibal.m_146922_(angle);
                    cannibal.m_5618_(angle);
                    cannibal.m_5616_(angle);
                    cannibal.m_20334_(direcaoEntrada.m_122429_() * 0.3, 0.1, direcaoEntrada.m_122431_() * 0.3);
                    BlockPos posDentro = targetPosTopo.m_5484_(direcaoEntrada, 3);
                    cannibal.m_21573_().m_26519_(posDentro.m_123341_() + 0.5, posDentro.m_123342_(), posDentro.m_123343_() + 0.5, 1.2D);
                } else {
                    // Without a facing, the push follows the current look vector.
                    Vec3 look = cannibal.m_20154_();
                    cannibal.m_20334_(look.f_82479_ * 0.3, 0.1, look.f_82481_ * 0.3);
                }
            }
        } else if (!cannibal.m_20069_()) {
            // Falls back to the bottom block when m_8056_ set no entrance.
            BlockPos alvoEntrada = (targetPosEntrada != null) ? targetPosEntrada : targetPosBase;
            double entradaX = alvoEntrada.m_123341_() + 0.5;
            double entradaY = alvoEntrada.m_123342_();
            double entradaZ = alvoEntrada.m_123343_() + 0.5;
            double distanciaEntrada = cannibal.m_20275_(entradaX, cannibal.m_20186_(), entradaZ);

            // Within 3.0 of the entrance (by m_20275_, at the mob's own height), pathing stops and
            // the mob is nudged 0.035 per tick toward the column while m_20096_ holds.
            if (distanciaEntrada <= 3.0) {
                cannibal.m_21573_().m_26573_();

                Vec3 dirEscada = new Vec3(centerX - cannibal.m_20185_(), 0, centerZ - cannibal.m_20189_());
                if (dirEscada.m_82556_() > 0.01 && cannibal.m_20096_()) {
                    dirEscada = dirEscada.m_82541_();
                    cannibal.m_20256_(cannibal.m_20184_().m_82520_(dirEscada.f_82479_ * 0.035, 0.0, dirEscada.f_82481_ * 0.035));
                }

                cannibal.m_21563_().m_24950_(centerX, targetPosTopo.m_123342_(), centerZ, 30.0F, 30.0F);
                return;
            }

            // Re-paths when the mob has been still for exactly 21 ticks or when m_26571_ reports
            // true; if the path is refused on the ground, a 0.06 nudge toward the entrance is
            // added.
            if (ticksParado == 21 || cannibal.m_21573_().m_26571_()) {
                boolean caminhoAceito = cannibal.m_21573_().m_26519_(entradaX, entradaY, entradaZ, 1.2D);
                if (!caminhoAceito && cannibal.m_20096_()) {
                    Vec3 dir = new Vec3(entradaX - cannibal.m_20185_(), 0, entradaZ - cannibal.m_20189_());
                    if (dir.m_82556_() > 0.01) {
                        dir = dir.m_82541_();
                        cannibal.m_20256_(cannibal.m_20184_().m_82520_(dir.f_82479_ * 0.06, 0.0, dir.f_82481_ * 0.06));
                    }
                }
                // ticksParado is not reset here, so a mob that stays still keeps counting toward
                // the stronger push after 40.
                ultimaPosicao = cannibal.m_20182_();
            }

            // After more than 40 still ticks, pathing is dropped, motion is set to 0.12 toward the
            // entrance with a 0.05 hop, and the count restarts.
            if (ticksParado > 40) {
                cannibal.m_21573_().m_26573_();
                Vec3 dir = new Vec3(entradaX - cannibal.m_20185_(), 0, entradaZ - cannibal.m_20189_());
                if (dir.m_82556_() > 0.01 && cannibal.m_20096_()) {
                    dir = dir.m_82541_();
                    cannibal.m_20334_(dir.f_82479_ * 0.12, 0.05, dir.f_82481_ * 0.12);
                }
                ticksParado = 0;
                ultimaPosicao = cannibal.m_20182_();
            }
        } else {
            // Na água: nada até a base da escada
            Vec3 destinoEscada = new Vec3(targetPosBase.m_123341_() + 0.5, targetPosBase.m_123342_() + 0.2, targetPosBase.m_123343_() + 0.5);
            // Aims 0.2 above the center of the bottom block.
            Vec3 direcao = destinoEscada.m_82546_(cannibal.m_20182_()).m_82541_();
            if (direcao.m_82556_() > 0.001) {
                // Vertical speed is a quarter of the direction's y, clamped to [-0.08, 0.12]; e.g.
                // y 0.8 gives 0.2, clamped to 0.12.
                double subida = Math.max(-0.08, Math.min(0.12, direcao.f_82480_ * 0.25));
                cannibal.m_21573_().m_26573_();
                cannibal.m_20282_(true);
                cannibal.m_20124_(Pose.SWIMMING);
                // Yaw is atan2(z, x) in degrees minus 90; a direction along +Z gives 90 - 90 = 0.
                float yaw = (float) (Math.atan2(direcao.f_82481_, direcao.f_82479_) * (180.0 / Math.PI)) - 90.0f;
                cannibal.m_146922_(yaw);
                cannibal.f_20883_ = yaw;
                cannibal.m_5616_(yaw);
                cannibal.m_21563_().m_24950_(destinoEscada.f_82479_, destinoEscada.f_82480_, destinoEscada.f_82481_, 30.0F, 30.0F);
                // When f_19862_ is set, the mob gets a 0.38 upward kick and faster horizontal
                // speed; otherwise it uses the clamped climb rate.
                if (cannibal.f_19862_) {
                    cannibal.m_20334_(direcao.f_82479_ * 0.4, 0.38, direcao.f_82481_ * 0.4);
                } else {
                    cannibal.m_20334_(direcao.f_82479_ * 0.32, subida, direcao.f_82481_ * 0.32);
                }
            }
        }
    }
}
