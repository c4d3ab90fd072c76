// Stand-in for Minecraft's FeaturePlaceContext: only what this mod calls.
package net.minecraft.world.level.levelgen.feature;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public class FeaturePlaceContext<FC extends FeatureConfiguration> {
    /**
     * This stub keeps topFeature and chunkGenerator but gives them no getters; Minecraft's context
     * offers topFeature() and chunkGenerator().
     */
    private final Optional<ConfiguredFeature<?, ?>> topFeature;
    private final WorldGenLevel level;
    private final ChunkGenerator chunkGenerator;
    private final RandomSource random;
    private final BlockPos origin;
    private final FC config;

    public FeaturePlaceContext(Optional<ConfiguredFeature<?, ?>> topFeature, WorldGenLevel level, ChunkGenerator chunkGenerator, RandomSource random, BlockPos origin, FC config) {
        this.topFeature = topFeature;
        this.level = level;
        this.chunkGenerator = chunkGenerator;
        this.random = random;
        this.origin = origin;
        this.config = config;
    }

    public WorldGenLevel m_159774_() { // level
        return this.level;
    }

    public RandomSource m_225041_() { // random
        return this.random;
    }

    public BlockPos m_159777_() { // origin
        return this.origin;
    }

    public FC m_159778_() { // config
        return this.config;
    }
}
