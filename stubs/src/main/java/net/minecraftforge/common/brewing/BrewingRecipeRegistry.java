// Stand-in for Forge's BrewingRecipeRegistry: only what this mod calls.
package net.minecraftforge.common.brewing;

public class BrewingRecipeRegistry {
}
