// Stand-in for Minecraft's TransientCraftingContainer: only what this mod calls.
package net.minecraft.world.inventory;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

/** A crafting grid of width x height slots (what the crafting table and the host's helpers use). */
public class TransientCraftingContainer implements CraftingContainer {
    private final NonNullList<ItemStack> items;
    private final int width;
    private final int height;
    private final AbstractContainerMenu menu;

    public TransientCraftingContainer(AbstractContainerMenu menu, int width, int height) {
        this.items = NonNullList.m_122780_(width * height, ItemStack.f_41583_);
        this.menu = menu;
        this.width = width;
        this.height = height;
    }

    @Override
    public int m_6643_() {
        return this.items.size();
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return slot >= this.m_6643_() ? ItemStack.f_41583_ : this.items.get(slot);
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        this.items.set(slot, stack);
    }

    @Override
    public int m_39347_() {
        return this.width;
    }

    @Override
    public int m_39346_() {
        return this.height;
    }

    @Override
    public List<ItemStack> m_280657_() {
        return List.copyOf(this.items);
    }
}
