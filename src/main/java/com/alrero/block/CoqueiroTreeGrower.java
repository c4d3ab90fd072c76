package com.alrero.block;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.grower.AbstractTreeGrower;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

import org.jetbrains.annotations.Nullable;

public class CoqueiroTreeGrower extends AbstractTreeGrower {
    /**
     * Never returns null. Random and flowers are ignored, and every growth uses the feature key
     * alrero:coqueiro.
     */
    @Nullable
    @Override
    protected ResourceKey<ConfiguredFeature<?, ?>> m_213888_(RandomSource random, boolean flowers) {
        return ResourceKey.m_135785_(Registries.f_256911_, new ResourceLocation("alrero", "coqueiro"));
    }
}
