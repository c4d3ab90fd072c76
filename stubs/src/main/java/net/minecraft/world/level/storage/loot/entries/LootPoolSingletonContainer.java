// Stand-in for Minecraft's LootPoolSingletonContainer: only what this mod calls.
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/**
 * Unlike Minecraft's class, this one keeps no weight or quality.
 */
public abstract class LootPoolSingletonContainer extends LootPoolEntryContainer {
    protected final List<LootItemFunction> f_79675_; // functions

    protected LootPoolSingletonContainer(List<LootItemCondition> conditions, List<LootItemFunction> functions) {
        super(conditions);
        this.f_79675_ = List.copyOf(functions);
    }

    protected abstract void m_6948_(Consumer<ItemStack> output, LootContext context); // createItemStack

    /** Each stack made goes through the functions in order. */
    @Override
    public void createItemStacksForStandIn(Consumer<ItemStack> output, LootContext context) {
        this.m_6948_(stack -> {
            for (LootItemFunction function : this.f_79675_) {
                stack = function.apply(stack, context);
            }
            output.accept(stack);
        }, context);
    }

    public abstract static class Builder<T extends Builder<T>> extends LootPoolEntryContainer.Builder<T> {
        protected final List<LootItemFunction> functions = new ArrayList<>();

        public T m_79078_(LootItemFunction.Builder function) { // apply
            this.functions.add(function.m_7453_());
            return this.m_6897_();
        }
    }
}
