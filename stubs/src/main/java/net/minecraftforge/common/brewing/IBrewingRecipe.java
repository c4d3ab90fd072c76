// Stand-in for Forge's IBrewingRecipe: only what this mod calls.
package net.minecraftforge.common.brewing;

public interface IBrewingRecipe {
}
