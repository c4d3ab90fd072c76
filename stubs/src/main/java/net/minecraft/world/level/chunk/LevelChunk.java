// Stand-in for Minecraft's LevelChunk: only what this mod calls.
package net.minecraft.world.level.chunk;

import java.util.HashSet;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

/** A 16 by 16 column of its level: reads go to the level's own maps. */
public class LevelChunk extends ChunkAccess {
    private final Level level;

    public LevelChunk(Level level, ChunkPos pos) {
        super(pos);
        this.level = level;
    }

    public Level m_62953_() { // getLevel
        return this.level;
    }

    @Override
    public int m_141937_() {
        return this.level.m_141937_();
    }

    @Override
    public int m_151558_() {
        return this.level.m_151558_();
    }

    @Override
    public BlockState m_8055_(BlockPos pos) { // getBlockState
        // This stub sends any position to the level, even one outside this chunk; Minecraft's
        // LevelChunk reads its own sections, using only the low four bits of x and z.
        return this.level.m_8055_(pos);
    }

    @Override
    public FluidState m_6425_(BlockPos pos) { // getFluidState
        return this.level.m_6425_(pos);
    }

    @Override
    @Nullable
    public BlockEntity m_7702_(BlockPos pos) { // getBlockEntity
        return this.level.m_7702_(pos);
    }

    @Override
    public Set<BlockPos> m_5928_() { // getBlockEntitiesPos
        Set<BlockPos> inside = new HashSet<>();
        for (BlockPos pos : this.level.blockEntityPositions()) {
            if (pos.m_123341_() >> 4 == this.f_187604_.f_45578_ && pos.m_123343_() >> 4 == this.f_187604_.f_45579_) {
                inside.add(pos);
            }
        }
        return inside;
    }
}
