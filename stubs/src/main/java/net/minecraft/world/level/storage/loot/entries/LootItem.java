// Stand-in for Minecraft's LootItem: only what this mod calls.
package net.minecraft.world.level.storage.loot.entries;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public class LootItem extends LootPoolSingletonContainer {
    private final Item item;

    LootItem(Item item, List<LootItemCondition> conditions, List<LootItemFunction> functions) {
        super(conditions, functions);
        this.item = item;
    }

    @Override
    protected void m_6948_(Consumer<ItemStack> output, LootContext context) { // createItemStack
        output.accept(new ItemStack(this.item));
    }

    public static LootPoolSingletonContainer.Builder<?> m_79579_(ItemLike item) { // lootTableItem
        return new ItemBuilder(item.m_5456_());
    }

    /**
     * Unlike Minecraft's entry builders, this builder offers no weight or quality setters.
     */
    private static final class ItemBuilder extends LootPoolSingletonContainer.Builder<ItemBuilder> {
        private final Item item;

        private ItemBuilder(Item item) {
            this.item = item;
        }

        @Override
        protected ItemBuilder m_6897_() {
            return this;
        }

        @Override
        public LootPoolEntryContainer m_7512_() {
            return new LootItem(this.item, this.conditions, this.functions);
        }
    }
}
