// Stand-in for Minecraft's FoodProperties: only what this mod calls.
package net.minecraft.world.food;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.world.effect.MobEffectInstance;

public class FoodProperties {
    private final int nutrition;
    private final float saturationModifier;
    private final boolean isMeat;
    private final boolean canAlwaysEat;
    private final boolean fastFood;
    private final List<Map.Entry<Supplier<MobEffectInstance>, Float>> effects;

    private FoodProperties(Builder builder) {
        this.nutrition = builder.nutrition;
        this.saturationModifier = builder.saturationModifier;
        this.isMeat = builder.isMeat;
        this.canAlwaysEat = builder.canAlwaysEat;
        this.fastFood = builder.fastFood;
        this.effects = List.copyOf(builder.effects);
    }

    public int m_38744_() { // getNutrition
        return this.nutrition;
    }

    public float m_38745_() { // getSaturationModifier
        return this.saturationModifier;
    }

    public boolean m_38746_() { // isMeat
        return this.isMeat;
    }

    public boolean m_38747_() { // canAlwaysEat
        return this.canAlwaysEat;
    }

    public boolean m_38748_() { // isFastFood
        return this.fastFood;
    }

    /**
     * Entries here are Map.Entry, where Minecraft gives Pair.
     */
    public List<Map.Entry<MobEffectInstance, Float>> m_38749_() { // getEffects (with their chances)
        List<Map.Entry<MobEffectInstance, Float>> out = new ArrayList<>();
        for (Map.Entry<Supplier<MobEffectInstance>, Float> entry : this.effects) {
            out.add(Map.entry(entry.getKey().get(), entry.getValue()));
        }
        return out;
    }

    public static class Builder {
        private int nutrition;
        private float saturationModifier;
        private boolean isMeat;
        private boolean canAlwaysEat;
        private boolean fastFood;
        private final List<Map.Entry<Supplier<MobEffectInstance>, Float>> effects = new ArrayList<>();

        public Builder m_38760_(int nutrition) { // nutrition
            this.nutrition = nutrition;
            return this;
        }

        public Builder m_38758_(float saturationModifier) { // saturationMod
            this.saturationModifier = saturationModifier;
            return this;
        }

        public Builder m_38757_() { // meat
            this.isMeat = true;
            return this;
        }

        public Builder m_38765_() { // alwaysEat
            this.canAlwaysEat = true;
            return this;
        }

        public Builder m_38766_() { // fast
            this.fastFood = true;
            return this;
        }

        public Builder m_38762_(MobEffectInstance effect, float probability) { // effect
            this.effects.add(Map.entry(() -> effect, probability));
            return this;
        }

        /**
         * A null supplier throws NullPointerException here, from Map.entry; Forge's builder takes
         * it, and its getEffects then gives a null effect.
         */
        public Builder effect(Supplier<MobEffectInstance> effect, float probability) {
            this.effects.add(Map.entry(effect, probability));
            return this;
        }

        public FoodProperties m_38767_() { // build
            return new FoodProperties(this);
        }
    }
}
