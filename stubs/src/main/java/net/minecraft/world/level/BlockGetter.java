// Stand-in for Minecraft's BlockGetter: only what this mod calls.
package net.minecraft.world.level;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public interface BlockGetter extends LevelHeightAccessor {
    @Nullable
    BlockEntity m_7702_(BlockPos pos); // getBlockEntity

    BlockState m_8055_(BlockPos pos); // getBlockState

    FluidState m_6425_(BlockPos pos); // getFluidState

    /**
     * Walks the segment in small steps and stops in the first cell whose block is not a liquid and
     * has a shape for the context (a collider's collision shape; any such block counts as a full
     * cube); fluids never stop the ray.
     */
    default BlockHitResult m_45547_(ClipContext context) { // clip
        Vec3 from = context.m_45702_();
        Vec3 to = context.m_45693_();
        double dx = to.f_82479_ - from.f_82479_;
        double dy = to.f_82480_ - from.f_82480_;
        double dz = to.f_82481_ - from.f_82481_;
        double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
        // A zero-length segment still gets one step, so a solid start cell counts as a hit;
        // Minecraft returns a miss at once when from equals to.
        int steps = Math.max(1, (int) Math.ceil(length / 0.05));
        BlockPos previous = BlockPos.m_274561_(from.f_82479_, from.f_82480_, from.f_82481_);
        for (int i = 0; i <= steps; i++) {
            double t = (double) i / steps;
            double x = from.f_82479_ + dx * t;
            double y = from.f_82480_ + dy * t;
            double z = from.f_82481_ + dz * t;
            BlockPos pos = BlockPos.m_274561_(x, y, z);
            BlockState state = this.m_8055_(pos);
            if (!state.m_60795_() && !(state.m_60734_() instanceof LiquidBlock) && !context.m_45694_(state, this, pos).m_83281_()) {
                Direction face = faceBetween(previous, pos, dx, dy, dz);
                // The hit point is the first sample inside the cell, up to 0.05 past the face, not
                // the exact point on the shape's surface as in Minecraft.
                return new BlockHitResult(new Vec3(x, y, z), face, pos, false);
            }
            previous = pos;
        }
        Direction face = faceBetween(previous, previous, dx, dy, dz);
        return BlockHitResult.m_82426_(to, face, BlockPos.m_274561_(to.f_82479_, to.f_82480_, to.f_82481_));
    }

    private static Direction faceBetween(BlockPos previous, BlockPos pos, double dx, double dy, double dz) {
        if (previous.m_123342_() > pos.m_123342_()) return Direction.UP;
        if (previous.m_123342_() < pos.m_123342_()) return Direction.DOWN;
        if (previous.m_123341_() > pos.m_123341_()) return Direction.EAST;
        if (previous.m_123341_() < pos.m_123341_()) return Direction.WEST;
        if (previous.m_123343_() > pos.m_123343_()) return Direction.SOUTH;
        if (previous.m_123343_() < pos.m_123343_()) return Direction.NORTH;
        double ax = Math.abs(dx), ay = Math.abs(dy), az = Math.abs(dz);
        if (ay >= ax && ay >= az) return dy > 0 ? Direction.DOWN : Direction.UP;
        if (ax >= az) return dx > 0 ? Direction.WEST : Direction.EAST;
        return dz > 0 ? Direction.NORTH : Direction.SOUTH;
    }
}
