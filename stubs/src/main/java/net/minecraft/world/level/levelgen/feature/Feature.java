// Stand-in for Minecraft's Feature: only what this mod calls.
package net.minecraft.world.level.levelgen.feature;

import java.util.Optional;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class Feature<FC extends FeatureConfiguration> {
    public static final Feature<TreeConfiguration> f_65760_ = register("tree", new TreeFeature(TreeConfiguration.CODEC)); // TREE

    private final Codec<ConfiguredFeature<FC, Feature<FC>>> configuredCodec;

    public Feature(Codec<FC> codec) {
        this.configuredCodec = codec.fieldOf("config").xmap(config -> new ConfiguredFeature<>(this, config), ConfiguredFeature::f_65378_).codec();
    }

    private static <C extends FeatureConfiguration, F extends Feature<C>> F register(String name, F feature) {
        ForgeRegistries.FEATURES.register(new ResourceLocation("minecraft", name), feature);
        return feature;
    }

    /** This feature with the "config" its codec reads, as a configured-feature file gives it. */
    public Codec<ConfiguredFeature<FC, Feature<FC>>> configuredCodec() {
        return this.configuredCodec;
    }

    public abstract boolean m_142674_(FeaturePlaceContext<FC> context); // place

    /** Places the feature at the origin, the way world generation would. */
    public boolean m_225028_(FC config, WorldGenLevel level, ChunkGenerator generator, RandomSource random, BlockPos origin) { // place
        return this.m_142674_(new FeaturePlaceContext<>(Optional.empty(), level, generator, random, origin, config));
    }
}
