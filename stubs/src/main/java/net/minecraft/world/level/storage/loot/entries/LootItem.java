// Stand-in for Minecraft's LootItem: only what this mod calls.
package net.minecraft.world.level.storage.loot.entries;

public class LootItem {
}
