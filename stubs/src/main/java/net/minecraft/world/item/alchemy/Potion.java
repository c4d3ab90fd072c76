// Stand-in for Minecraft's Potion: only what this mod calls.
package net.minecraft.world.item.alchemy;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.registries.ForgeRegistries;

public class Potion {
    @Nullable
    private final String f_43482_; // name
    private final List<MobEffectInstance> f_43483_; // effects

    public Potion(MobEffectInstance... effects) {
        this(null, effects);
    }

    public Potion(@Nullable String name, MobEffectInstance... effects) {
        this.f_43482_ = name;
        this.f_43483_ = List.of(effects);
    }

    public static Potion m_43489_(String name) { // byName
        ResourceLocation id = ResourceLocation.m_135820_(name);
        if (id == null) {
            return Potions.f_43598_;
        }
        Potion vanilla = Potions.VANILLA.get(id);
        if (vanilla != null) {
            return vanilla;
        }
        Potion registered = ForgeRegistries.POTIONS.getValue(id);
        return registered != null ? registered : Potions.f_43598_;
    }

    @Nullable
    static ResourceLocation idOf(Potion potion) {
        for (java.util.Map.Entry<ResourceLocation, Potion> entry : Potions.VANILLA.entrySet()) {
            if (entry.getValue() == potion) {
                return entry.getKey();
            }
        }
        return ForgeRegistries.POTIONS.getKey(potion);
    }

    public String m_43492_(String prefix) { // getName
        if (this.f_43482_ != null) {
            return prefix + this.f_43482_;
        }
        ResourceLocation id = idOf(this);
        return prefix + (id == null ? "empty" : id.m_135815_());
    }

    public List<MobEffectInstance> m_43488_() { // getEffects
        return this.f_43483_;
    }

    public boolean m_43491_() { // hasInstantEffects
        for (MobEffectInstance effect : this.f_43483_) {
            if (effect.m_19544_().m_8093_()) {
                return true;
            }
        }
        return false;
    }
}
