/*
 * Creates a deferred register for tree decorator types in the alrero namespace and adds one entry
 * that wraps CachosDuplos.CODEC. CACHOS_DUPLOS holds no value until DECORATORS has been attached
 * to an event bus and its registry event has fired.
 */
package com.alrero.core.init;

import com.alrero.common.worldgen.CachosDuplos;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecoratorType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModTreeDecorators {
    public static final DeferredRegister<TreeDecoratorType<?>> DECORATORS =
            DeferredRegister.create(Registries.f_256845_, "alrero");

    /**
     * Wrapping CachosDuplos.CODEC lets tree configs name "alrero:cachos_duplos" as a
     * decorator and have it decoded.
     */
    public static final RegistryObject<TreeDecoratorType<CachosDuplos>> CACHOS_DUPLOS =
            DECORATORS.register("cachos_duplos", () -> new TreeDecoratorType<>(CachosDuplos.CODEC));
}
