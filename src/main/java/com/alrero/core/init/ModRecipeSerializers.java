/*
 * Registers a single crafting-recipe serializer, escafandro_tanque, whose recipes are created
 * through EscafandroTanqueRecipe's constructor.
 */
package com.alrero.core.init;

import com.alrero.common.recipe.EscafandroTanqueRecipe;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModRecipeSerializers {

    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "alrero");

    /**
     * A SimpleCraftingRecipeSerializer reads no ingredient list or result from the recipe JSON, so
     * matching and output come entirely from EscafandroTanqueRecipe's own code.
     */
    public static final RegistryObject<SimpleCraftingRecipeSerializer<EscafandroTanqueRecipe>> ESCAFANDRO_TANQUE =
            RECIPE_SERIALIZERS.register("escafandro_tanque", () -> new SimpleCraftingRecipeSerializer<>(EscafandroTanqueRecipe::new));
}
