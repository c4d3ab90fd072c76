/*
 * Declares two deferred registers in the alrero namespace, one for structure types and one for
 * world features. At class load it fills them with five structure types and one feature. Each
 * structure type entry wraps its structure class's CODEC so data files can name that structure,
 * and the feature entry builds a CoqueiroNBTFeature. register must be given the mod event bus so
 * both registers add their entries when the registry events fire. Until then, every RegistryObject
 * here holds no value.
 */
package com.alrero.core.init;

import com.alrero.common.worldgen.CoqueiroNBTFeature;
import com.alrero.world.structure.AcampamentoStructure;
import com.alrero.world.structure.AldeiaStructure;
import com.alrero.world.structure.PalafitaStructure;
import com.alrero.world.structure.PalafitaSuspensaStructure;
import com.alrero.world.structure.TemploRutiaStructure;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModStructures {
    /**
     * Both registers use the mod id as namespace, so each name below becomes an id like
     * "alrero:aldeia" that data files must use.
     */
    public static final DeferredRegister<StructureType<?>> STRUCTURE_TYPES = DeferredRegister.create(Registries.f_256938_, "alrero");
    public static final DeferredRegister<net.minecraft.world.level.levelgen.feature.Feature<?>> FEATURES = DeferredRegister.create(ForgeRegistries.FEATURES, "alrero");

    /**
     * The outer lambda is the supplier that DeferredRegister calls during registration. The inner
     * lambda is the StructureType itself, whose single method hands back the codec used to read
     * and write that structure.
     */
    public static final RegistryObject<StructureType<AldeiaStructure>> ALDEIA_TYPE =
            STRUCTURE_TYPES.register("aldeia", () -> () -> AldeiaStructure.CODEC);

    public static final RegistryObject<StructureType<PalafitaSuspensaStructure>> PALAFITA_SUSPENSA_TYPE =
            STRUCTURE_TYPES.register("palafita_suspensa", () -> () -> PalafitaSuspensaStructure.CODEC);

    public static final RegistryObject<net.minecraft.world.level.levelgen.feature.Feature<NoneFeatureConfiguration>> COQUEIRO_NBT =
            FEATURES.register("coqueiro_nbt", () -> new CoqueiroNBTFeature(NoneFeatureConfiguration.f_67815_));

    public static final RegistryObject<StructureType<TemploRutiaStructure>> TEMPLO_RUTIA_TYPE =
            STRUCTURE_TYPES.register("templo_rutia",
                    () -> () -> TemploRutiaStructure.CODEC);

    public static final RegistryObject<StructureType<AcampamentoStructure>> ACAMPAMENTO_TYPE =
            STRUCTURE_TYPES.register("acampamento", () -> () -> AcampamentoStructure.CODEC);

    public static final RegistryObject<StructureType<PalafitaStructure>> PALAFITA_TYPE =
            STRUCTURE_TYPES.register("palafita", () -> () -> PalafitaStructure.CODEC);

    /**
     * Attaches both registers to the bus. Their order does not matter, since each listens only for
     * its own registry's event.
     */
    public static void register(IEventBus eventBus) {
        STRUCTURE_TYPES.register(eventBus);
        FEATURES.register(eventBus);
    }
}
