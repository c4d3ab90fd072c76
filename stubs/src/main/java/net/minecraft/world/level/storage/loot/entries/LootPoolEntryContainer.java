// Stand-in for Minecraft's LootPoolEntryContainer: only what this mod calls.
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class LootPoolEntryContainer {
    protected final List<LootItemCondition> f_79636_; // conditions

    protected LootPoolEntryContainer(List<LootItemCondition> conditions) {
        this.f_79636_ = List.copyOf(conditions);
    }

    /** Whether every condition of the entry holds, so that its pool may choose it. */
    public final boolean m_79639_(LootContext context) { // canRun
        for (LootItemCondition condition : this.f_79636_) {
            if (!condition.test(context)) {
                return false;
            }
        }
        return true;
    }

    /** The entry was chosen: its items go to the output. */
    public abstract void createItemStacksForStandIn(Consumer<ItemStack> output, LootContext context);

    public abstract static class Builder<T extends Builder<T>> {
        protected final List<LootItemCondition> conditions = new ArrayList<>();

        protected abstract T m_6897_(); // getThis

        public T m_79080_(LootItemCondition.Builder condition) { // when
            this.conditions.add(condition.m_6409_());
            return this.m_6897_();
        }

        public abstract LootPoolEntryContainer m_7512_(); // build
    }
}
