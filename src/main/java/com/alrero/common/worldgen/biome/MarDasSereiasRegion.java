package com.alrero.common.worldgen.biome;

import com.alrero.core.init.ModBiomes;
import com.mojang.datafixers.util.Pair;

import java.util.function.Consumer;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;
import terrablender.api.ParameterUtils;
import terrablender.api.Region;
import terrablender.api.RegionType;

/**
 * The overworld region that places the Mar das Sereias biome in warm and hot ocean climates,
 * at the surface and on the sea floor. The weight sets how often this region is picked against
 * the other overworld regions.
 */
public class MarDasSereiasRegion extends Region {

    public MarDasSereiasRegion(ResourceLocation name, int weight) {
        super(name, RegionType.OVERWORLD, weight);
    }

    @Override
    public void addBiomes(Registry<Biome> registry, Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> mapper) {
        new ParameterUtils.ParameterPointListBuilder()
                .temperature(ParameterUtils.Temperature.WARM, ParameterUtils.Temperature.HOT)
                .continentalness(ParameterUtils.Continentalness.OCEAN)
                .depth(ParameterUtils.Depth.SURFACE, ParameterUtils.Depth.FLOOR)
                .build()
                .forEach(point -> this.addBiome(mapper, point, ModBiomes.MAR_DAS_SEREIAS));
    }
}
