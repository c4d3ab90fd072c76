// Stand-in for Minecraft's LootPool: only what this mod calls.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public class LootPool {
    @Nullable
    private final String name;
    private final NumberProvider rolls;
    private final List<LootPoolEntryContainer> entries;

    LootPool(@Nullable String name, NumberProvider rolls, List<LootPoolEntryContainer> entries) {
        this.name = name;
        this.rolls = rolls;
        this.entries = List.copyOf(entries);
    }

    @Nullable
    public String getName() {
        return this.name;
    }

    /** Each roll picks one of the entries whose conditions hold, at random, and adds its items. */
    public void addRandomItems(Consumer<ItemStack> output, LootContext context) {
        // Only these rolls are counted. Unlike Minecraft, the stub does not add bonus rolls scaled
        // by luck, and it has no pool-level conditions or functions to test or apply.
        int rolls = this.rolls.m_142683_(context);
        for (int i = 0; i < rolls; i++) {
            List<LootPoolEntryContainer> usable = new ArrayList<>();
            for (LootPoolEntryContainer entry : this.entries) {
                if (entry.m_79639_(context)) {
                    usable.add(entry);
                }
            }
            if (!usable.isEmpty()) {
                // Every usable entry is equally likely here (e.g. two entries give 1 in 2 each),
                // unlike Minecraft, which picks by entry weight and quality.
                usable.get(context.m_230907_().m_188503_(usable.size())).createItemStacksForStandIn(output, context);
            }
        }
    }

    public static Builder m_79043_() { // lootPool
        return new Builder();
    }

    public static class Builder {
        private final List<LootPoolEntryContainer> entries = new ArrayList<>();
        private NumberProvider rolls = ConstantValue.m_165692_(1.0F);
        @Nullable
        private String name;

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder m_165133_(NumberProvider rolls) { // setRolls
            this.rolls = rolls;
            return this;
        }

        public Builder m_79076_(LootPoolEntryContainer.Builder<?> entry) { // add
            this.entries.add(entry.m_7512_());
            return this;
        }

        public LootPool m_79082_() { // build
            return new LootPool(this.name, this.rolls, this.entries);
        }
    }
}
