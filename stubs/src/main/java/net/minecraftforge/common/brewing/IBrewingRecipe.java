// Stand-in for Forge's IBrewingRecipe: only what this mod calls.
package net.minecraftforge.common.brewing;

import net.minecraft.world.item.ItemStack;

/** One brewing stand recipe: which bottle, which ingredient, what comes out. */
public interface IBrewingRecipe {
    boolean isInput(ItemStack input);

    boolean isIngredient(ItemStack ingredient);

    /** The result, or an empty stack when this recipe does not apply. */
    ItemStack getOutput(ItemStack input, ItemStack ingredient);
}
