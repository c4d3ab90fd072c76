// Stand-in for Minecraft's SimpleCraftingRecipeSerializer: only what this mod calls.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

public class SimpleCraftingRecipeSerializer<T extends CraftingRecipe> implements RecipeSerializer<T> {
    private final Factory<T> constructor;

    public SimpleCraftingRecipeSerializer(Factory<T> constructor) {
        this.constructor = constructor;
    }

    @Override
    public T m_6729_(ResourceLocation id, JsonObject json) {
        CraftingBookCategory category = CraftingBookCategory.MISC;
        if (json.has("category")) {
            String name = json.get("category").getAsString();
            for (CraftingBookCategory candidate : CraftingBookCategory.values()) {
                if (candidate.name().equalsIgnoreCase(name)) {
                    category = candidate;
                }
            }
        }
        return this.constructor.m_246030_(id, category);
    }

    @Override
    public T m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
        return this.constructor.m_246030_(id, CraftingBookCategory.values()[buffer.readInt()]);
    }

    @Override
    public void m_6178_(FriendlyByteBuf buffer, T recipe) {
        // Writes the category ordinal as a fixed four-byte int, and m_8005_ reads it back the same
        // way; Minecraft uses writeEnum and readEnum, which use a var-int, so these bytes differ
        // from the game's.
        buffer.writeInt(recipe.m_245232_().ordinal());
    }

    @FunctionalInterface
    public interface Factory<T extends CraftingRecipe> {
        T m_246030_(ResourceLocation id, CraftingBookCategory category); // create
    }
}
