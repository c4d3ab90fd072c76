// Stand-in for Minecraft's SetNbtFunction: only what this mod calls.
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;

public class SetNbtFunction implements LootItemFunction {
    private final CompoundTag tag;

    SetNbtFunction(CompoundTag tag) {
        this.tag = tag;
    }

    /** The tag's entries (a copy) are put into the stack's tag. */
    @Override
    public ItemStack apply(ItemStack stack, LootContext context) {
        CompoundTag copy = this.tag.m_6426_();
        for (String key : copy.m_128431_()) {
            stack.m_41784_().m_128365_(key, copy.m_128423_(key));
        }
        return stack;
    }

    public static LootItemFunction.Builder m_81187_(CompoundTag tag) { // setTag
        return () -> new SetNbtFunction(tag);
    }
}
