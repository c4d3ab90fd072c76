// Stand-in for Minecraft's BiomeTags: only what this mod calls.
// Each tag's id is its vanilla name where known, else its field name.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;

public class BiomeTags {
    public static final TagKey<Biome> f_207602_ = create("is_deep_ocean"); // IS_DEEP_OCEAN
    public static final TagKey<Biome> f_207603_ = create("is_ocean"); // IS_OCEAN
    public static final TagKey<Biome> f_207604_ = create("is_beach"); // IS_BEACH
    public static final TagKey<Biome> f_207605_ = create("f_207605_");
    public static final TagKey<Biome> f_207610_ = create("is_jungle"); // IS_JUNGLE
    public static final TagKey<Biome> f_215816_ = create("is_savanna"); // IS_SAVANNA

    private static TagKey<Biome> create(String name) {
        return TagKey.m_203882_(Registries.f_256952_, new ResourceLocation("minecraft", name));
    }
}
