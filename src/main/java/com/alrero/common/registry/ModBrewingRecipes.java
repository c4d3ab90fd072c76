/*
 * Registers three brewing-stand recipes during common setup, each pairing an input potion and an
 * ingredient item with an output potion. The registrations are queued with enqueueWork, which runs
 * them on the main thread after the setup event. They read ModPotions entries through get(), so
 * those potions must already be registered by then. The nested CustomBrewingRecipe matches the
 * input by its potion and the ingredient by its item, and it builds each result on the input's own
 * item.
 */
package com.alrero.common.registry;

import com.alrero.common.item.ModItems;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import net.minecraftforge.common.brewing.IBrewingRecipe;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

/**
 * The annotation puts the static onCommonSetup on the "alrero" mod event bus, so it needs no
 * manual hookup.
 */
@Mod.EventBusSubscriber(modid = "alrero", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModBrewingRecipes {

    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        event.enqueueWork(() -> {

            // Poção base + Lágrima da Sereia Feliz = Poção Graça da Sereia (5 min)
            BrewingRecipeRegistry.addRecipe(new CustomBrewingRecipe(
                    PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.f_43602_),
                    new ItemStack(ModItems.LAGRIMA_SEREIA_FELIZ.get()),
                    PotionUtils.m_43549_(new ItemStack(Items.f_42589_), ModPotions.GRACA_SEREIA_POTION.get())
            ));

            // Graça da Sereia + ingrediente = Long Graça da Sereia (20 min)
            BrewingRecipeRegistry.addRecipe(new CustomBrewingRecipe(
                    PotionUtils.m_43549_(new ItemStack(Items.f_42589_), ModPotions.GRACA_SEREIA_POTION.get()),
                    new ItemStack(Items.f_42451_),
                    PotionUtils.m_43549_(new ItemStack(Items.f_42589_), ModPotions.LONG_GRACA_SEREIA_POTION.get())
            ));

            // Poção base + Lágrima da Sereia = poção vanilla
            BrewingRecipeRegistry.addRecipe(new CustomBrewingRecipe(
                    PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.f_43602_),
                    new ItemStack(ModItems.LAGRIMA_SEREIA.get()),
                    PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.f_43587_)
            ));
        });
    }

    /**
     * Classe personalizada para registrar receitas customizadas no BrewingStand
     */
    private static class CustomBrewingRecipe implements IBrewingRecipe {
        /**
         * Only the potion of input and output and the item of ingredient are ever read. The output
         * stack's own item is ignored because getOutput rebuilds the result on the input's item.
         */
        private final ItemStack input;
        private final ItemStack ingredient;
        private final ItemStack output;

        public CustomBrewingRecipe(ItemStack input, ItemStack ingredient, ItemStack output) {
            this.input = input;
            this.ingredient = ingredient;
            this.output = output;
        }

        @Override
        public boolean isInput(ItemStack stack) {
            // Potions are compared by reference and the item is ignored, so any potion item
            // carrying the same potion passes. The first and third registered recipes share an
            // input potion and are told apart only by their ingredient.
            return !stack.m_41619_() && PotionUtils.m_43579_(stack) == PotionUtils.m_43579_(input);
        }

        @Override
        public boolean isIngredient(ItemStack stack) {
            // Matches on the item alone; the ingredient's count and tag play no part.
            return !stack.m_41619_() && stack.m_41720_() == this.ingredient.m_41720_();
        }

        @Override
        public ItemStack getOutput(ItemStack input, ItemStack ingredient) {
            // Both stacks are checked again here. A pair that fails either test yields
            // ItemStack.f_41583_. The result keeps the input's item, so a splash potion stays one.
            if (isInput(input) && isIngredient(ingredient)) {
                return PotionUtils.m_43549_(new ItemStack(input.m_41720_()), PotionUtils.m_43579_(output));
            }
            return ItemStack.f_41583_;
        }
    }
}
