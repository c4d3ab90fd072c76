/*
 * Checks the mod's data files through the game's own lookups rather than by reading them directly.
 * The recipe manager must find the tank-into-suit recipe for a crafting grid and reject a grid
 * with an extra item. The loaded descriptor must give the expected mod id and dependency order.
 * The language must hold a translation for each entry of the mod's block, item, entity, effect and
 * enchantment registers. Both tests use the fresh server, level and player that GameTestBase
 * starts before each test.
 */
package com.alrero;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import com.alrero.common.entity.ModEntities;
import com.alrero.common.item.ModItems;
import com.alrero.common.recipe.EscafandroTanqueRecipe;
import com.alrero.common.registry.ModEffects;
import com.alrero.core.init.ModBlocks;
import com.alrero.core.init.ModEnchantments;

import net.minecraft.locale.Language;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

/** The mod's data files as the host reads them: descriptor, recipes, lang. */
class DataFilesTest extends GameTestBase {

    @Test
    void tankRecipeIsFoundThroughTheRecipeManager() {
        // In a 3 by 3 grid, cell 0 is the top-left and cell 4 the centre, so the chestplate and
        // the tank sit apart with empty cells around them.
        TransientCraftingContainer grid = new TransientCraftingContainer(player.f_36095_, 3, 3);
        grid.m_6836_(0, new ItemStack(ModItems.ESCAFANDRO_CHESTPLATE.get()));
        ItemStack tank = new ItemStack(ModItems.TANQUE_OXIGENIO.get());
        tank.m_41784_().m_128405_("stage", 3);
        grid.m_6836_(4, tank);

        CraftingRecipe recipe = server.m_129894_().m_44015_(RecipeType.f_44107_, grid, level).orElseThrow();
        assertTrue(recipe instanceof EscafandroTanqueRecipe);
        ItemStack suit = recipe.m_5874_(grid, level.m_9598_());
        assertEquals(ModItems.ESCAFANDRO_CHESTPLATE_TANQUE1.get(), suit.m_41720_());
        // A tank whose stage tag is 3 must come out as a suit holding 3000 Oxigenio.
        assertEquals(3000, suit.m_41783_().m_128451_("Oxigenio"));

        // A banana in cell 1, beside the two parts, must leave no recipe matching, so the recipe
        // does not accept extra ingredients.
        grid.m_6836_(1, new ItemStack(ModItems.BANANA.get()));
        assertTrue(server.m_129894_().m_44015_(RecipeType.f_44107_, grid, level).isEmpty());
    }

    @Test
    void descriptorAndLangAreRead() {
        ModLoader.LoadedMod loaded = ModLoader.load(AlreRo.class, Dist.DEDICATED_SERVER);
        assertEquals("alrero", loaded.descriptor.getMods().get(0).get("modId"));
        // The dependencies are compared as an ordered list, so the descriptor must hold exactly
        // these mod ids in exactly this order.
        assertEquals(List.of("forge", "minecraft", "geckolib", "terrablender", "midnightlib"),
                loaded.descriptor.getDependencies("alrero").stream().map(d -> d.get("modId")).collect(Collectors.toList()));

        Language lang = Language.m_128107_();
        List<String> keys = new ArrayList<>();
        // Collects the translation key of each entry in the five registers; the assertion then
        // lists the keys the language lacks, so a failure names them.
        ModBlocks.BLOCKS.getEntries().forEach(b -> keys.add(b.get().m_7705_()));
        ModItems.ITEMS.getEntries().forEach(i -> keys.add(i.get().m_5524_()));
        ModEntities.ENTITIES.getEntries().forEach(e -> keys.add(e.get().m_20675_()));
        ModEffects.EFFECTS.getEntries().forEach(e -> keys.add(e.get().m_19481_()));
        ModEnchantments.ENCHANTMENTS.getEntries().forEach(e -> keys.add(e.get().m_44704_()));
        assertEquals(List.of(), keys.stream().filter(k -> !lang.m_6722_(k)).collect(Collectors.toList()));
    }
}
