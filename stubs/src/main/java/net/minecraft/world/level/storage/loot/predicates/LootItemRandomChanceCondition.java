// Stand-in for Minecraft's LootItemRandomChanceCondition: only what this mod calls.
package net.minecraft.world.level.storage.loot.predicates;

public class LootItemRandomChanceCondition implements LootItemCondition {
    final float probability;

    LootItemRandomChanceCondition(float probability) {
        this.probability = probability;
    }

    public static LootItemCondition.Builder m_81927_(float probability) { // randomChance
        return () -> new LootItemRandomChanceCondition(probability);
    }
}
