/*
 * Brings an EntityCanibal back to land from the water, according to the comments. m_8036_ looks
 * for a shore block with findNearestShore, at most once per 20 game ticks. A persistent cooldown,
 * the IsPescando and EmConversa flags, a target, or the ritual and sleep states all block it.
 * m_8037_ rescans every 20 ticks and swims straight toward the shore by setting velocity, then
 * switches to path navigation near the block or after leaving the water. m_8041_ always writes a
 * 600-tick cooldown and restores the standing pose.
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

public class RetornoaCostaGoal extends Goal {

    private final EntityCanibal cannibal;
    private BlockPos targetShore = null;
    /**
     * Game time of the next allowed findNearestShore call. m_8036_ and m_8037_ share it, so the
     * scan runs at most once per 20 ticks across both methods.
     */
    private long nextScanTick = 0;
    /**
     * Consecutive ticks with f_19862_ set while swimming; any tick without it resets the count.
     */
    private int stuckTicks = 0;

    public RetornoaCostaGoal(EntityCanibal cannibal) {
        this.cannibal = cannibal;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (!cannibal.m_20069_()) return false;

        long gameTime = cannibal.m_9236_().m_46467_();
        long cooldownFim = cannibal.getPersistentData().m_128454_("CooldownRetornoCostaTick");
        if (gameTime < cooldownFim) return false;

        if (cannibal.getPersistentData().m_128471_("IsPescando")) return false;
        if (cannibal.getPersistentData().m_128471_("EmConversa")) return false;
        if (cannibal.m_5448_() != null || cannibal.m_5803_() || cannibal.isInRitual() || cannibal.isAcordouBravo()) return false;

        // Tenta achar costa a cada 1 segundo (20 ticks)
        if (gameTime < nextScanTick) return false;

        targetShore = findNearestShore();

        if (targetShore == null) {
            nextScanTick = gameTime + 20L;
            return false;
        }

        // Success also waits 20 ticks, which keeps m_8037_ from rescanning on the very tick the
        // goal starts.
        nextScanTick = gameTime + 20L;
        return true;
    }

    @Override
    public boolean m_8045_() {
        if (!cannibal.m_20069_() && cannibal.m_20096_()) return false; // Se saiu da água e tocou no chão, termina

        if (cannibal.m_5448_() != null || cannibal.m_5803_() || cannibal.isInRitual() || cannibal.isAcordouBravo() ||
                cannibal.getPersistentData().m_128471_("IsPescando") ||
                cannibal.getPersistentData().m_128471_("EmConversa")) {
            return false;
        }

        return targetShore != null;
    }

    @Override
    public void m_8056_() {
        this.stuckTicks = 0;
        this.cannibal.m_20282_(true);
        this.cannibal.m_20124_(Pose.SWIMMING);
    }

    @Override
    public void m_8041_() {
        this.targetShore = null;
        this.stuckTicks = 0;

        long gameTime = cannibal.m_9236_().m_46467_();
        // The cooldown is written on every stop, success or not. For example, stopping at time
        // 5000 blocks m_8036_ until 5600.
        cannibal.getPersistentData().m_128356_("CooldownRetornoCostaTick", gameTime + 600L);

        cannibal.m_20282_(false);
        if (this.cannibal.m_20089_() == Pose.SWIMMING) { this.cannibal.m_20124_(Pose.STANDING); }
        this.cannibal.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        if (this.targetShore == null) return;

        long gameTime = cannibal.m_9236_().m_46467_();

        // Recalcula a costa mais perto a cada 1 segundo
        if (gameTime >= this.nextScanTick) {
            this.nextScanTick = gameTime + 20L;
            BlockPos newShore = findNearestShore();
            // A failed rescan keeps the previous shore instead of dropping it, so the goal keeps
            // heading for the last one found.
            if (newShore != null) {
                this.targetShore = newShore; // Atualiza a rota para a costa mais próxima
            }
        }

        Vec3 targetVec = Vec3.m_82512_(this.targetShore);
        Vec3 difference = targetVec.m_82546_(this.cannibal.m_20182_());
        double distanceSqr = difference.m_82556_();

        // Within 2 blocks (distanceSqr below 4), or once out of the water, the cannibal leaves the
        // swimming pose and paths to the block centre.
        if (distanceSqr < 4.0D || !cannibal.m_20069_()) {
            this.cannibal.m_20282_(false);
            if (this.cannibal.m_20089_() == Pose.SWIMMING) { this.cannibal.m_20124_(Pose.STANDING); }

            // Caminha até o centro do bloco da costa
            this.cannibal.m_21573_().m_26519_(targetShore.m_123341_() + 0.5D, targetShore.m_123342_(), targetShore.m_123343_() + 0.5D, 1.2D);
        } else {

            Vec3 dir = difference.m_82541_();

            this.cannibal.m_21563_().m_24950_(targetVec.f_82479_, targetVec.f_82480_, targetVec.f_82481_, 30.0F, 30.0F);
            float yaw = (float) (Math.atan2(dir.f_82481_, dir.f_82479_) * 57.29577951308232D) - 90.0F;
            this.cannibal.m_146922_(yaw);
            this.cannibal.f_20883_ = yaw;

            // Navigation is stopped here so that in this branch only the velocity set below moves
            // the cannibal.
            this.cannibal.m_21573_().m_26573_();
            this.cannibal.m_20282_(true);
            this.cannibal.m_20124_(Pose.SWIMMING);

            double speed = 0.25D;
            // Verifica se a cabeça está submersa para nadar para cima
            boolean headSubmerged = this.cannibal.m_9236_().m_6425_(this.cannibal.m_20183_().m_7494_()).m_205070_(FluidTags.f_13131_);

            double verticalSpeed = dir.f_82480_ * speed;
            // Example: dir.y = 0.4 gives 0.1. With the head in water this becomes 0.15; otherwise
            // it is capped at 0.01.
            if (headSubmerged) verticalSpeed += 0.05D; else verticalSpeed = Math.min(verticalSpeed, 0.01D);

            if (this.cannibal.f_19862_) {
                // When f_19862_ is set, the velocity gets a fixed 0.45 upward part and a 0.4
                // horizontal factor in place of verticalSpeed, and stuckTicks counts up.
                this.cannibal.m_20334_(dir.f_82479_ * 0.4D, 0.45D, dir.f_82481_ * 0.4D);
                this.stuckTicks++;
            } else {
                this.cannibal.m_20334_(dir.f_82479_ * speed, verticalSpeed, dir.f_82481_ * speed);
                this.stuckTicks = 0;
            }

            // Se ficar preso 100 ticks seguidos nadando para a costa, cancela
            if (this.stuckTicks >= 100) { this.m_8041_(); }
        }
    }

    // Procura a costa mais próxima em anéis concêntricos
    private BlockPos findNearestShore() {
        BlockPos currentPos = cannibal.m_20183_();
        double bestDistance = Double.MAX_VALUE;
        BlockPos best = null;

        // Escaneia em círculos concêntricos até um raio de 32 blocos
        for (int radius = 2; radius <= 32; radius += 2) {
            // Rings have radius 2, 4, and so on up to 32, with max(12, 2r) points each. Radius 4
            // gives 12 points and radius 20 gives 40, and each point tries five heights from y-2
            // to y+2.
            int points = Math.max(12, radius * 2);
            for (int i = 0; i < points; i++) {
                double angle = (2.0D * Math.PI * i) / points;
                int x = currentPos.m_123341_() + (int) Math.round(Math.cos(angle) * radius);
                int z = currentPos.m_123343_() + (int) Math.round(Math.sin(angle) * radius);

                for (int yOffset = -2; yOffset <= 2; yOffset++) {
                    BlockPos p = new BlockPos(x, currentPos.m_123342_() + yOffset, z);
                    if (cannibal.m_9236_().m_46749_(p)) {
                        BlockState state = cannibal.m_9236_().m_8055_(p);
                        // Chão sólido, sem água e com espaço livre acima
                        if (state.m_280555_() && !cannibal.m_9236_().m_6425_(p).m_205070_(FluidTags.f_13131_) &&
                                cannibal.m_9236_().m_46859_(p.m_7494_()) && cannibal.m_9236_().m_46859_(p.m_6630_(2))) {

                            // A block counts as shore only if one of its four horizontal
                            // neighbours holds water-tagged fluid.
                            boolean waterNearby = false;
                            for (Direction dir : Direction.Plane.HORIZONTAL) {
                                BlockPos adj = p.m_121945_(dir);
                                if (cannibal.m_9236_().m_46749_(adj) && cannibal.m_9236_().m_6425_(adj).m_205070_(FluidTags.f_13131_)) {
                                    waterNearby = true; break;
                                }
                            }
                            if (waterNearby) {
                                // After each ring, bestDistance is compared with radius squared
                                // plus 4. For example, a shore at 18 found in the radius-4 ring
                                // (limit 20) ends the search, while one at 30 lets the next ring
                                // run.
                                double d = currentPos.m_123331_(p);
                                if (d < bestDistance) { bestDistance = d; best = p.m_7949_(); }
                            }
                        }
                    }
                }
            }
            // Para cedo se a costa encontrada já está dentro do anel atual
            if (best != null && bestDistance <= (radius * radius) + 4.0D) break;
        }
        // null means no ring up to 32 gave a shore; m_8036_ then retries after 20 ticks, and
        // m_8037_ keeps its old target.
        return best;
    }
}
