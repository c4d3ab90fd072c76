// Stand-in for Minecraft's CraftingBookCategory: only what this mod calls.
package net.minecraft.world.item.crafting;

public enum CraftingBookCategory {
    BUILDING,
    REDSTONE,
    EQUIPMENT,
    MISC;
}
