// Stand-in for Forge's BrewingRecipeRegistry: only what this mod calls.
package net.minecraftforge.common.brewing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

/** The brewing recipes added by mods, asked in the order they were added. */
public class BrewingRecipeRegistry {
    private static final List<IBrewingRecipe> recipes = new ArrayList<>();

    private BrewingRecipeRegistry() {
    }

    public static boolean addRecipe(IBrewingRecipe recipe) {
        return recipes.add(recipe);
    }

    public static List<IBrewingRecipe> getRecipes() {
        return Collections.unmodifiableList(recipes);
    }

    /** The first recipe's output for this bottle and ingredient, or an empty stack. */
    public static ItemStack getOutput(ItemStack input, ItemStack ingredient) {
        if (input.m_41619_() || input.m_41613_() != 1 || ingredient.m_41619_()) {
            return ItemStack.f_41583_;
        }
        for (IBrewingRecipe recipe : recipes) {
            ItemStack output = recipe.getOutput(input, ingredient);
            if (output != null && !output.m_41619_()) {
                return output;
            }
        }
        return ItemStack.f_41583_;
    }

    public static boolean hasOutput(ItemStack input, ItemStack ingredient) {
        return !getOutput(input, ingredient).m_41619_();
    }

    public static boolean isValidIngredient(ItemStack stack) {
        if (stack.m_41619_()) {
            return false;
        }
        for (IBrewingRecipe recipe : recipes) {
            if (recipe.isIngredient(stack)) {
                return true;
            }
        }
        return false;
    }
}
