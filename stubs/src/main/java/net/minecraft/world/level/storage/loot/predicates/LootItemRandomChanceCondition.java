// Stand-in for Minecraft's LootItemRandomChanceCondition: only what this mod calls.
package net.minecraft.world.level.storage.loot.predicates;

public class LootItemRandomChanceCondition {
}
