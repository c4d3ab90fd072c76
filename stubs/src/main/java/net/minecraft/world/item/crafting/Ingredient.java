// Stand-in for Minecraft's Ingredient: only what this mod calls.
package net.minecraft.world.item.crafting;

import java.util.Arrays;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

/**
 * Holds item stacks only; unlike Minecraft's, it cannot match all items of a tag.
 */
public class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient f_43901_ = new Ingredient(new ItemStack[0]); // EMPTY

    private final ItemStack[] f_43903_; // itemStacks

    protected Ingredient(ItemStack[] stacks) {
        this.f_43903_ = stacks;
    }

    public static Ingredient m_43929_(ItemLike... items) { // of
        return m_43927_(Arrays.stream(items).map(ItemStack::new).toArray(ItemStack[]::new));
    }

    public static Ingredient m_43927_(ItemStack... stacks) { // of
        ItemStack[] kept = Arrays.stream(stacks).filter(stack -> !stack.m_41619_()).toArray(ItemStack[]::new);
        return kept.length == 0 ? f_43901_ : new Ingredient(kept);
    }

    public ItemStack[] m_43908_() { // getItems
        return this.f_43903_;
    }

    @Override
    public boolean test(@Nullable ItemStack stack) {
        if (stack == null) {
            return false;
        }
        if (this.m_43947_()) {
            return stack.m_41619_();
        }
        for (ItemStack candidate : this.f_43903_) {
            if (stack.m_150930_(candidate.m_41720_())) {
                return true;
            }
        }
        return false;
    }

    public boolean m_43947_() { // isEmpty
        return this.f_43903_.length == 0;
    }
}
