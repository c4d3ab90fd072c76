package com.alrero.core.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;

/**
 * Key for the biome with id alrero:mar_das_sereias; it must match the biome's registered
 * name.
 */
public class ModBiomes {
    // Dentro da classe ModBiomes
	public static final ResourceKey<Biome> MAR_DAS_SEREIAS = ResourceKey.m_135785_(
	        Registries.f_256952_, // A chave do registro que queremos acessar
	        new ResourceLocation("alrero", "mar_das_sereias")
	    );
}
