// Stand-in for Minecraft's Ingredient: only what this mod calls.
package net.minecraft.world.item.crafting;

public class Ingredient {
}
