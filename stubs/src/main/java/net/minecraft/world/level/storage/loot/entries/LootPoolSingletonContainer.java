// Stand-in for Minecraft's LootPoolSingletonContainer: only what this mod calls.
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class LootPoolSingletonContainer extends LootPoolEntryContainer {
    protected final List<LootItemFunction> f_79675_; // functions

    protected LootPoolSingletonContainer(List<LootItemCondition> conditions, List<LootItemFunction> functions) {
        super(conditions);
        this.f_79675_ = List.copyOf(functions);
    }

    public abstract static class Builder<T extends Builder<T>> extends LootPoolEntryContainer.Builder<T> {
        protected final List<LootItemFunction> functions = new ArrayList<>();

        public T m_79078_(LootItemFunction.Builder function) { // apply
            this.functions.add(function.m_7453_());
            return this.m_6897_();
        }
    }
}
