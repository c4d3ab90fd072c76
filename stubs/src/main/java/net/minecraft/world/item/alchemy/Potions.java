// Stand-in for Minecraft's Potions: only what this mod calls.
package net.minecraft.world.item.alchemy;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

public class Potions {
    /** Ids of the vanilla potions below, for tags written by the stand-in. */
    static final Map<ResourceLocation, Potion> VANILLA = new HashMap<>();

    public static final Potion f_43598_ = register("empty", new Potion()); // EMPTY
    public static final Potion f_43599_ = register("water", new Potion()); // WATER
    public static final Potion f_43602_ = register("awkward", new Potion()); // AWKWARD
    public static final Potion f_43584_ = register("poison", new Potion(new MobEffectInstance(MobEffects.f_19614_, 900))); // POISON
    public static final Potion f_43587_ = register("regeneration", new Potion(new MobEffectInstance(MobEffects.f_19605_, 900))); // REGENERATION

    private static Potion register(String name, Potion potion) {
        VANILLA.put(new ResourceLocation("minecraft", name), potion);
        return potion;
    }
}
