/*
 * Registers the mod's potions, each wrapping one ModEffects effect at amplifier 0 for a fixed
 * duration in ticks. Effects are fetched inside the suppliers, so ModEffects get() runs only when
 * the potion registry fires, not when this class loads. register attaches the DeferredRegister to
 * the mod event bus. Every field, including those declared after register, is already queued by
 * then, because static fields initialize when the class loads, before register's body runs.
 */
package com.alrero.common.registry;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModPotions {
    public static final DeferredRegister<Potion> POTIONS =
            DeferredRegister.create(ForgeRegistries.POTIONS, "alrero");

    /**
     * Durations are in ticks at 20 per second, so 6000 is 5 minutes and the long variant's 24000
     * is 20 minutes; amplifier 0 is the first level.
     */
    public static final RegistryObject<Potion> GRACA_SEREIA_POTION =
            POTIONS.register("graca_sereia_potion", () -> new Potion(
                    new MobEffectInstance(ModEffects.GRACA_SEREIA.get(), 6000, 0)));

    public static final RegistryObject<Potion> LONG_GRACA_SEREIA_POTION =
            POTIONS.register("long_graca_sereia_potion", () -> new Potion(
                    new MobEffectInstance(ModEffects.GRACA_SEREIA.get(), 24000, 0)));

    public static final RegistryObject<Potion> VOZ_FRACA_POTION =
            POTIONS.register("voz_fraca_potion", () -> new Potion(
                    new MobEffectInstance(ModEffects.VOZ_FRACA.get(), 600, 0))); // 30s

    /**
     * 3600 ticks is 3 minutes.
     */
    public static final RegistryObject<Potion> LONG_VOZ_FRACA_POTION =
            POTIONS.register("long_voz_fraca_potion", () -> new Potion(
                    new MobEffectInstance(ModEffects.VOZ_FRACA.get(), 3600, 0)));

    public static final RegistryObject<Potion> DAY_VOZ_FRACA_POTION =
            POTIONS.register("day_voz_fraca_potion", () -> new Potion(
                    new MobEffectInstance(ModEffects.VOZ_FRACA.get(), 24000, 0))); // 1 Minecraft day

    public static void register(IEventBus eventBus) {
        POTIONS.register(eventBus);
    }

    /**
     * These entries are declared after register but still queued in time. 900 ticks is 45 seconds,
     * and the long form's 2400 is 2 minutes.
     */
    public static final RegistryObject<Potion> CHEIRANDO_SANGUE_POTION =
            POTIONS.register("cheirando_sangue_potion", () -> new Potion(
                    new MobEffectInstance(ModEffects.CHEIRANDO_SANGUE.get(), 900, 0)));

    public static final RegistryObject<Potion> LONG_CHEIRANDO_SANGUE_POTION =
            POTIONS.register("long_cheirando_sangue_potion", () -> new Potion(
                    new MobEffectInstance(ModEffects.CHEIRANDO_SANGUE.get(), 2400, 0)));

    /**
     * 200 ticks is 10 seconds.
     */
    public static final RegistryObject<Potion> CURA_CANIBALISMO_POTION =
            POTIONS.register("cura_canibalismo_potion", () -> new Potion(
                    new MobEffectInstance(ModEffects.CURA_CANIBALISMO.get(), 200, 0)));
}
