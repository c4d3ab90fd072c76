// Stand-in for Minecraft's LootItemRandomChanceCondition: only what this mod calls.
package net.minecraft.world.level.storage.loot.predicates;

import net.minecraft.world.level.storage.loot.LootContext;

public class LootItemRandomChanceCondition implements LootItemCondition {
    final float probability;

    LootItemRandomChanceCondition(float probability) {
        this.probability = probability;
    }

    @Override
    public boolean test(LootContext context) {
        return context.m_230907_().m_188501_() < this.probability;
    }

    public static LootItemCondition.Builder m_81927_(float probability) { // randomChance
        return () -> new LootItemRandomChanceCondition(probability);
    }
}
