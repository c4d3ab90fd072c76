// Stand-in for Minecraft's LevelReader: only what this mod calls.
package net.minecraft.world.level;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

public interface LevelReader extends BlockGetter {
    boolean m_5776_(); // isClientSide

    Holder<Biome> m_204166_(BlockPos pos); // getBiome

    @Nullable
    ChunkAccess m_6522_(int chunkX, int chunkZ, ChunkStatus status, boolean load); // getChunk

    /** Height of the first block above the topmost block the heightmap type counts. */
    default int m_6924_(Heightmap.Types type, int x, int z) { // getHeight
        for (int y = this.m_151558_() - 1; y >= this.m_141937_(); y--) {
            if (type.isOpaque().test(this.m_8055_(new BlockPos(x, y, z)))) {
                return y + 1;
            }
        }
        return this.m_141937_();
    }

    default BlockPos m_5452_(Heightmap.Types type, BlockPos pos) { // getHeightmapPos
        return new BlockPos(pos.m_123341_(), this.m_6924_(type, pos.m_123341_(), pos.m_123343_()), pos.m_123343_());
    }

    default boolean m_46859_(BlockPos pos) { // isEmptyBlock
        return this.m_8055_(pos).m_60795_();
    }

    default boolean m_46855_(AABB box) { // containsAnyLiquid
        int x0 = Mth.m_14107_(box.f_82288_), x1 = Mth.m_14165_(box.f_82291_);
        int y0 = Mth.m_14107_(box.f_82289_), y1 = Mth.m_14165_(box.f_82292_);
        int z0 = Mth.m_14107_(box.f_82290_), z1 = Mth.m_14165_(box.f_82293_);
        for (int x = x0; x < x1; x++) {
            for (int y = y0; y < y1; y++) {
                for (int z = z0; z < z1; z++) {
                    if (!this.m_6425_(new BlockPos(x, y, z)).m_76178_()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** No collision when no cell the box touches holds a block other than air or a liquid. */
    default boolean m_45756_(@Nullable Entity entity, AABB box) { // noCollision
        int x0 = Mth.m_14107_(box.f_82288_), x1 = Mth.m_14165_(box.f_82291_);
        int y0 = Mth.m_14107_(box.f_82289_), y1 = Mth.m_14165_(box.f_82292_);
        int z0 = Mth.m_14107_(box.f_82290_), z1 = Mth.m_14165_(box.f_82293_);
        for (int x = x0; x < x1; x++) {
            for (int y = y0; y < y1; y++) {
                for (int z = z0; z < z1; z++) {
                    BlockState state = this.m_8055_(new BlockPos(x, y, z));
                    if (!state.m_60795_() && !(state.m_60734_() instanceof LiquidBlock)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Sky light (15 less the darkening where no solid-render block lies above, else 0) or block
     * light (a block's emission within 15, one less per block of distance), whichever is greater.
     */
    default int m_45524_(BlockPos pos, int amount) { // getMaxLocalRawBrightness
        int light = 15 - amount;
        for (int y = pos.m_123342_() + 1; y < this.m_151558_() && light > 0; y++) {
            BlockPos above = new BlockPos(pos.m_123341_(), y, pos.m_123343_());
            if (this.m_8055_(above).m_60804_(this, above)) {
                light = 0;
            }
        }
        for (int dx = -14; dx <= 14 && light < 15; dx++) { // no block gives more than the open sky
            for (int dy = Math.abs(dx) - 14; dy <= 14 - Math.abs(dx); dy++) {
                int reach = 14 - Math.abs(dx) - Math.abs(dy);
                for (int dz = -reach; dz <= reach; dz++) {
                    int distance = Math.abs(dx) + Math.abs(dy) + Math.abs(dz);
                    light = Math.max(light, this.m_8055_(pos.m_7918_(dx, dy, dz)).m_60791_() - distance);
                }
            }
        }
        return Math.max(light, 0);
    }

    default int m_46803_(BlockPos pos) { // getMaxLocalRawBrightness
        return this.m_45524_(pos, 0);
    }

    /** True when every block above the position is air. */
    default boolean m_45527_(BlockPos pos) { // canSeeSky
        for (int y = pos.m_123342_() + 1; y < this.m_151558_(); y++) {
            if (!this.m_8055_(new BlockPos(pos.m_123341_(), y, pos.m_123343_())).m_60795_()) {
                return false;
            }
        }
        return true;
    }

    /** Whether a neighbour gives the position a redstone signal (a powered lever, a redstone block). */
    default boolean m_276867_(BlockPos pos) { // hasNeighborSignal
        for (net.minecraft.core.Direction direction : net.minecraft.core.Direction.values()) {
            BlockPos neighbour = pos.m_121945_(direction);
            if (this.m_8055_(neighbour).m_60746_(this, neighbour, direction) > 0) {
                return true;
            }
        }
        return false;
    }

    default int m_5736_() { // getSeaLevel
        return 63;
    }
}
