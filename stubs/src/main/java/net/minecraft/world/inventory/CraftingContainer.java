// Stand-in for Minecraft's CraftingContainer: only what this mod calls.
package net.minecraft.world.inventory;

public interface CraftingContainer {
}
