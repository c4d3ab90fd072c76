/*
 * Moves an EntityOzgum that has stayed out of water back into water. After 40 start checks on land
 * it searches within 30 blocks horizontally and 8 vertically for the nearest water deep and wide
 * enough. It then leaps toward the block above that water and keeps steering there until it is in
 * water. targetWaterPos is shared by the start check, tick and stop, and landTicks counts start
 * checks made while out of water.
 */
package com.alrero.common.entity;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class OzgumPuloParaAguaGoal extends Goal {
    private final EntityOzgum ozgum;
    /**
     * Reset to 0 whenever a start check finds the entity in water, or stop runs while it is in
     * water.
     */
    private int landTicks = 0;
    private BlockPos targetWaterPos = null;

    public OzgumPuloParaAguaGoal(EntityOzgum ozgum) {
        this.ozgum = ozgum;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (ozgum.m_20069_()) {
            landTicks = 0;
            targetWaterPos = null;
            return false;
        }

        landTicks++;

        // No search happens before 40 start checks on land.
        if (landTicks < 40) {
            return false;
        }

        // Searches on every 10th start check, or on every call once a position is held.
        // Each search probes 21 × 21 × 9 = 3969 positions.
        if (landTicks % 10 == 0 || targetWaterPos != null) {
            targetWaterPos = encontrarAguaAdequada(ozgum.m_9236_(), ozgum.m_20183_(), 30);
            return targetWaterPos != null;
        }
        return false;
    }

    @Override
    public boolean m_8045_() {
        if (ozgum.m_20069_()) {
            return false;
        }
        // Stays active while a position is held and the entity is dry; entering water ends it.
        return targetWaterPos != null && landTicks >= 40;
    }

    @Override
    public void m_8056_() {
        if (targetWaterPos != null) {
            // Aims at the center of the block above the water, starts navigation at speed 1.5 and
            // adds a leap of 1.2 horizontally and 0.8 up.
            Vec3 target = Vec3.m_82512_(targetWaterPos.m_7494_());
            ozgum.m_21573_().m_26519_(target.f_82479_, target.f_82480_, target.f_82481_, 1.5D);

            Vec3 dir = target.m_82546_(ozgum.m_20182_()).m_82541_();
            ozgum.m_20256_(ozgum.m_20184_().m_82520_(dir.f_82479_ * 1.2D, 0.8D, dir.f_82481_ * 1.2D));
            ozgum.f_19812_ = true;
        }
    }

    @Override
    public void m_8037_() {
        if (targetWaterPos != null) {
            Vec3 target = Vec3.m_82512_(targetWaterPos.m_7494_());
            ozgum.m_21563_().m_24950_(target.f_82479_, target.f_82480_, target.f_82481_, 30.0F, 30.0F);

            // On every 5th tick of the entity's tick count, navigation is reissued and velocity is
            // replaced with 0.8 horizontally and 0.2 up toward the target.
            if (ozgum.f_19797_ % 5 == 0) {
                ozgum.m_21573_().m_26519_(target.f_82479_, target.f_82480_, target.f_82481_, 1.5D);
                Vec3 dir = target.m_82546_(ozgum.m_20182_()).m_82541_();
                ozgum.m_20334_(dir.f_82479_ * 0.8D, 0.2D, dir.f_82481_ * 0.8D);
                ozgum.m_6478_(MoverType.SELF, ozgum.m_20184_());
            }
        }
    }

    @Override
    public void m_8041_() {
        targetWaterPos = null;
        // Leaving landTicks unchanged when stop happens on land lets the next search come soon
        // after.
        if (ozgum.m_20069_()) {
            landTicks = 0;
        }
    }

    private BlockPos encontrarAguaAdequada(Level level, BlockPos startPos, int radius) {
        BlockPos bestPos = null;
        double minDistanceSqr = Double.MAX_VALUE;

        // Steps of 3 from -30 to 30 give 21 values on x and z, and steps of 2 from -8 to 8 give 9
        // on y. The nearest match by squared distance wins, and on a tie the first one found is
        // kept.
        for (int x = -radius; x <= radius; x += 3) {
            for (int z = -radius; z <= radius; z += 3) {
                for (int y = -8; y <= 8; y += 2) {
                    BlockPos checkPos = startPos.m_7918_(x, y, z);
                    if (level.m_6425_(checkPos).m_205070_(FluidTags.f_13131_)) {
                        if (ehAguaAdequada7x7x4(level, checkPos)) {
                            double distSqr = startPos.m_123331_(checkPos);
                            if (distSqr < minDistanceSqr) {
                                minDistanceSqr = distSqr;
                                bestPos = checkPos;
                            }
                        }
                    }
                }
            }
        }
        return bestPos;
    }

    private boolean ehAguaAdequada7x7x4(Level level, BlockPos centerSurface) {
        BlockPos topPos = centerSurface;
        // Climbs to the top of the water column, bounded by the build height.
        while (level.m_6425_(topPos.m_7494_()).m_205070_(FluidTags.f_13131_) && topPos.m_123342_() < level.m_151558_()) {
            topPos = topPos.m_7494_();
        }

        // Tests four layers down from the top, each at the center and at four corners 3 blocks
        // away diagonally; any sample without water rejects the spot.
        for (int dy = 0; dy < 4; dy++) {
            BlockPos levelPos = topPos.m_6625_(dy);

            if (!level.m_6425_(levelPos.m_7918_(-3, 0, -3)).m_205070_(FluidTags.f_13131_)) return false;
            if (!level.m_6425_(levelPos.m_7918_(3, 0, -3)).m_205070_(FluidTags.f_13131_)) return false;
            if (!level.m_6425_(levelPos.m_7918_(-3, 0, 3)).m_205070_(FluidTags.f_13131_)) return false;
            if (!level.m_6425_(levelPos.m_7918_(3, 0, 3)).m_205070_(FluidTags.f_13131_)) return false;
            if (!level.m_6425_(levelPos.m_7918_(0, 0, 0)).m_205070_(FluidTags.f_13131_)) return false;
        }

        return true;
    }
}
