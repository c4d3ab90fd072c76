// Stand-in for Minecraft's FoliagePlacer: only what the tree feature needs.
package net.minecraft.world.level.levelgen.feature.foliageplacers;

import java.util.function.BiConsumer;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.TreeFeature;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;

/**
 * Places a tree's leaves around the points its trunk gives; data names the kind by "type". Radius
 * and offset are the numbers data gives (the host also takes random ranges there).
 */
public abstract class FoliagePlacer {
    public static final Codec<FoliagePlacer> CODEC = ResourceLocation.f_135803_.dispatch("type", FoliagePlacer::type, type -> {
        if (type.equals(BlobFoliagePlacer.TYPE)) return BlobFoliagePlacer.CODEC;
        throw new IllegalArgumentException("Unknown foliage placer type " + type);
    });

    protected final int radius;
    protected final int offset;

    public FoliagePlacer(int radius, int offset) {
        this.radius = radius;
        this.offset = offset;
    }

    /** Stand-in: the kind's id (the host keeps a registry of foliage placer types). */
    protected abstract ResourceLocation type();

    public void createFoliage(LevelReader level, BiConsumer<BlockPos, BlockState> setter, RandomSource random, TreeConfiguration config, int maxFreeTreeHeight, FoliageAttachment attachment, int foliageHeight, int foliageRadius) {
        this.createFoliage(level, setter, random, config, maxFreeTreeHeight, attachment, foliageHeight, foliageRadius, this.offset);
    }

    protected abstract void createFoliage(LevelReader level, BiConsumer<BlockPos, BlockState> setter, RandomSource random, TreeConfiguration config, int maxFreeTreeHeight, FoliageAttachment attachment, int foliageHeight, int foliageRadius, int offset);

    public abstract int foliageHeight(RandomSource random, int height, TreeConfiguration config);

    public int foliageRadius(RandomSource random, int trunkHeight) {
        return this.radius;
    }

    /** Whether the leaf at this place of a row (distances from the centre) is left out. */
    protected abstract boolean shouldSkipLocation(RandomSource random, int localX, int localY, int localZ, int range);

    /** A square of leaves, {@code range} out from the centre, {@code localY} above it. */
    protected void placeLeavesRow(LevelReader level, BiConsumer<BlockPos, BlockState> setter, RandomSource random, TreeConfiguration config, BlockPos center, int range, int localY) {
        for (int dx = -range; dx <= range; dx++) {
            for (int dz = -range; dz <= range; dz++) {
                if (!this.shouldSkipLocation(random, Math.abs(dx), localY, Math.abs(dz), range)) {
                    tryPlaceLeaf(level, setter, random, config, center.m_7918_(dx, localY, dz));
                }
            }
        }
    }

    protected static boolean tryPlaceLeaf(LevelReader level, BiConsumer<BlockPos, BlockState> setter, RandomSource random, TreeConfiguration config, BlockPos pos) {
        if (!TreeFeature.validTreePos(level, pos)) {
            return false;
        }
        setter.accept(pos, config.foliageProvider.getState(random, pos));
        return true;
    }

    /** Where the trunk wants foliage, and how much wider than the placer's radius. */
    public record FoliageAttachment(BlockPos pos, int radiusOffset) {
    }
}
