// Stand-in for Minecraft's Biomes: only what this mod calls.
package net.minecraft.world.level.biome;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Only ocean biome keys are declared here, while Minecraft's Biomes declares a key for every
 * vanilla biome, such as plains.
 */
public final class Biomes {
    public static final ResourceKey<Biome> f_48166_ = register("warm_ocean"); // WARM_OCEAN
    public static final ResourceKey<Biome> f_48167_ = register("lukewarm_ocean"); // LUKEWARM_OCEAN
    public static final ResourceKey<Biome> f_48168_ = register("cold_ocean"); // COLD_OCEAN
    public static final ResourceKey<Biome> f_48171_ = register("deep_cold_ocean"); // DEEP_COLD_OCEAN
    public static final ResourceKey<Biome> f_48172_ = register("deep_frozen_ocean"); // DEEP_FROZEN_OCEAN
    public static final ResourceKey<Biome> f_48211_ = register("frozen_ocean"); // FROZEN_OCEAN
    public static final ResourceKey<Biome> f_48225_ = register("deep_ocean"); // DEEP_OCEAN

    private Biomes() {
    }

    private static ResourceKey<Biome> register(String name) {
        return ResourceKey.m_135785_(Registries.f_256952_, new ResourceLocation("minecraft", name));
    }
}
