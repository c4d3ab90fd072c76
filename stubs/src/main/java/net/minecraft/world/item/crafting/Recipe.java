// Stand-in for Minecraft's Recipe: only what this mod calls.
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface Recipe<C extends Container> {
    boolean m_5818_(C container, Level level); // matches

    ItemStack m_5874_(C container, RegistryAccess access); // assemble

    boolean m_8004_(int width, int height); // canCraftInDimensions

    ItemStack m_8043_(RegistryAccess access); // getResultItem

    default NonNullList<ItemStack> m_7457_(C container) { // getRemainingItems
        NonNullList<ItemStack> remainders = NonNullList.m_122780_(container.m_6643_(), ItemStack.f_41583_);
        for (int i = 0; i < remainders.size(); i++) {
            ItemStack stack = container.m_8020_(i);
            if (stack.m_41720_().hasCraftingRemainingItem(stack)) {
                remainders.set(i, stack.m_41720_().getCraftingRemainingItem(stack));
            }
        }
        return remainders;
    }

    default boolean m_5598_() { // isSpecial
        return false;
    }

    ResourceLocation m_6423_(); // getId

    RecipeSerializer<?> m_7707_(); // getSerializer

    RecipeType<?> m_6671_(); // getType
}
