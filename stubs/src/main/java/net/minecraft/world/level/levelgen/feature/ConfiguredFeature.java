// Stand-in for Minecraft's ConfiguredFeature: only what this mod calls.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraftforge.registries.ForgeRegistries;

public record ConfiguredFeature<FC extends FeatureConfiguration, F extends Feature<FC>>(F f_65377_, FC f_65378_) { // feature, config
    /** A configured feature as its data file writes it: the feature by "type", then its "config". */
    public static final Codec<ConfiguredFeature<?, ?>> DIRECT_CODEC = ForgeRegistries.FEATURES.getCodec()
            .dispatch("type", ConfiguredFeature::f_65377_, feature -> feature.configuredCodec());

    public boolean m_224953_(WorldGenLevel level, ChunkGenerator generator, RandomSource random, BlockPos origin) { // place
        return this.f_65377_.m_225028_(this.f_65378_, level, generator, random, origin);
    }
}
