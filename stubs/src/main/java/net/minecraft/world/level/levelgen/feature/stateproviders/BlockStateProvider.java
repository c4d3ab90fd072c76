// Stand-in for Minecraft's BlockStateProvider: only what the tree feature needs.
package net.minecraft.world.level.levelgen.feature.stateproviders;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

/** The block a feature puts at a position; data names the kind by "type" (the stand-in has the simple one). */
public abstract class BlockStateProvider {
    public static final Codec<BlockStateProvider> CODEC = ResourceLocation.f_135803_.dispatch("type", BlockStateProvider::type, type -> {
        if (type.equals(SimpleStateProvider.TYPE)) return SimpleStateProvider.CODEC;
        throw new IllegalArgumentException("Unknown block state provider type " + type);
    });

    /** Stand-in: the kind's id (the host keeps a registry of provider types). */
    protected abstract ResourceLocation type();

    public abstract BlockState getState(RandomSource random, BlockPos pos);
}
