// Stand-in for Minecraft's SimpleCraftingRecipeSerializer: only what this mod calls.
package net.minecraft.world.item.crafting;

public class SimpleCraftingRecipeSerializer<T extends net.minecraft.world.item.crafting.CraftingRecipe> {
}
