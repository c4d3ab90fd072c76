// Stand-in for Minecraft's Feature: only what this mod calls.
package net.minecraft.world.level.levelgen.feature;

import java.util.Optional;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public abstract class Feature<FC extends FeatureConfiguration> {
    private final Codec<FC> configuredCodec;

    public Feature(Codec<FC> codec) {
        this.configuredCodec = codec;
    }

    public abstract boolean m_142674_(FeaturePlaceContext<FC> context); // place

    /** Places the feature at the origin, the way world generation would. */
    public boolean m_225028_(FC config, WorldGenLevel level, ChunkGenerator generator, RandomSource random, BlockPos origin) { // place
        return this.m_142674_(new FeaturePlaceContext<>(Optional.empty(), level, generator, random, origin, config));
    }
}
