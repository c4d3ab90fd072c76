// Stand-in for Minecraft's Rarity: only what this mod calls.
package net.minecraft.world.item;

public enum Rarity {
    COMMON,
    UNCOMMON,
    RARE,
    EPIC;
}
