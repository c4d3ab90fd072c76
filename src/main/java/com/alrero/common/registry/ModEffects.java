/*
 * Registers the mod's eight mob effects through one DeferredRegister bound to the Forge mob-effect
 * registry. Each RegistryObject field is created when the class loads, but its supplier runs only
 * when the registry fires, after register has attached EFFECTS to the mod event bus. ModPotions
 * builds its potions from these objects with get(), so it depends on this registration having
 * taken place.
 */
package com.alrero.common.registry;

import com.alrero.common.effect.AbracoLulaEffect;
import com.alrero.common.effect.AuraDeMedoEffect;
import com.alrero.common.effect.CheirandoSangueEffect;
import com.alrero.common.effect.CuraCanibalismoEffect;
import com.alrero.common.effect.GracaSereiaEffect;
import com.alrero.common.effect.LiderTriboEffect;
import com.alrero.common.effect.PazAquaticaEffect;
import com.alrero.common.effect.VozFracaEffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Each name becomes the effect's id under the "alrero" namespace. Renaming one changes
 * that id, so anything stored under the old id no longer resolves.
 */
public class ModEffects {

    /**
     * Every id declared below lands under the "alrero" namespace, the same mod id the brewing
     * subscriber uses.
     */
    public static final DeferredRegister<MobEffect> EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "alrero");

    /**
     * The registry calls the constructor reference when it fires, so no effect instance exists
     * before then.
     */
    public static final RegistryObject<MobEffect> PAZ_AQUATICA =
            EFFECTS.register("paz_aquatica", PazAquaticaEffect::new);

    public static final RegistryObject<MobEffect> AURA_MEDO =
            EFFECTS.register("aura_medo", AuraDeMedoEffect::new);

    public static final RegistryObject<MobEffect> ABRACO_LULA =
            EFFECTS.register("abraco_lula", AbracoLulaEffect::new);

    public static final RegistryObject<MobEffect> GRACA_SEREIA =
            EFFECTS.register("graca_sereia", GracaSereiaEffect::new);

    public static final RegistryObject<MobEffect> VOZ_FRACA =
            EFFECTS.register("voz_fraca", VozFracaEffect::new);

    public static final RegistryObject<MobEffect> CHEIRANDO_SANGUE =
            EFFECTS.register("cheirando_sangue", CheirandoSangueEffect::new);

    public static final RegistryObject<MobEffect> LIDER_TRIBO =
            EFFECTS.register("lider_tribo", LiderTriboEffect::new);

    public static final RegistryObject<MobEffect> CURA_CANIBALISMO =
            EFFECTS.register("cura_canibalismo", CuraCanibalismoEffect::new);


    /**
     * Must be called with the mod event bus while the mod is being constructed; if it is never
     * called, none of these effects is registered and every get() on them fails.
     */
    public static void register(IEventBus eventBus) {
        EFFECTS.register(eventBus);
    }
}
