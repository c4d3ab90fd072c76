// Stand-in for Minecraft's RecipeSerializer: only what this mod calls.
package net.minecraft.world.item.crafting;

public interface RecipeSerializer<T> {
}
