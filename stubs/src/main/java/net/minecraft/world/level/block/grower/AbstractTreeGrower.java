// Stand-in for Minecraft's AbstractTreeGrower: only what this mod calls.
package net.minecraft.world.level.block.grower;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public abstract class AbstractTreeGrower {
    protected abstract ResourceKey<ConfiguredFeature<?, ?>> m_213888_(RandomSource random, boolean hasFlowers); // getConfiguredFeature

    /**
     * Grows the tree of the grower's configured feature (looked up in the level's registries) where
     * the sapling stands; the sapling comes back when the tree does not fit. No block of the
     * stand-in is a flower, so the grower is told there are none nearby.
     */
    public boolean m_213817_(ServerLevel level, ChunkGenerator generator, BlockPos pos, BlockState state, RandomSource random) { // growTree
        ResourceKey<ConfiguredFeature<?, ?>> key = this.m_213888_(random, false);
        if (key == null) {
            return false;
        }
        Holder<ConfiguredFeature<?, ?>> feature = level.m_9598_().m_175515_(Registries.f_256911_).m_203636_(key).orElse(null);
        if (feature == null) {
            return false;
        }
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 4); // a sapling holds no fluid to leave behind
        if (feature.m_203334_().m_224953_(level, generator, random, pos)) {
            return true;
        }
        level.m_7731_(pos, state, 4);
        return false;
    }
}
