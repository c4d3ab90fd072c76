/*
 * Queues three world-gen features in one alrero register, each passed
 * NoneFeatureConfiguration.f_67815_ and constructed only when the register fires;
 * register(eventBus) attaches that register to the given bus.
 */
package com.alrero.core.init;

import com.alrero.common.worldgen.ArcoSubmarinoFeature;
import com.alrero.common.worldgen.BonePileFeature;
import com.alrero.common.worldgen.RockyOutcropFeature;

import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModFeatures {

    // O Registrador de Geração de Mundos (Features)
    public static final DeferredRegister<Feature<?>> FEATURES =
            DeferredRegister.create(ForgeRegistries.FEATURES, "alrero");

    // A Feature do afloramento rochoso
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> ROCKY_OUTCROP =
            FEATURES.register("rocky_outcrop", () ->
                    new RockyOutcropFeature(NoneFeatureConfiguration.f_67815_));

    /**
     * Declared before BONE_PILE and ARCO_SUBMARINO, yet it cannot run before them: calling a
     * static method first initializes the class, which runs every static field initializer, so all
     * three entries are already queued.
     */
    public static void register(IEventBus eventBus) {
        FEATURES.register(eventBus);
    }
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> BONE_PILE = FEATURES.register("bone_pile",
            () -> new BonePileFeature(NoneFeatureConfiguration.f_67815_));
    /**
     * The registry id is arco_submarino_mar_sereias, not the field name, so anything that refers
     * to this feature by id must use that string.
     */
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> ARCO_SUBMARINO = FEATURES.register("arco_submarino_mar_sereias", () -> new ArcoSubmarinoFeature(NoneFeatureConfiguration.f_67815_));
}
