// Stand-in for Minecraft's LootTable: only what this mod calls.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/** A list of pools, rolled in order. */
public class LootTable {
    public static final LootTable f_79105_ = new LootTable(); // EMPTY: what a missing table answers

    private final List<LootPool> pools = new ArrayList<>();

    /** The items every pool gives, in order. */
    public List<ItemStack> getRandomItems(LootContext context) {
        List<ItemStack> items = new ArrayList<>();
        for (LootPool pool : this.pools) {
            pool.addRandomItems(stack -> {
                if (!stack.m_41619_()) {
                    items.add(stack);
                }
            }, context);
        }
        return items;
    }

    /** Fills a container: each item goes into a random empty slot; with none left the rest is lost. */
    public void fill(Container container, LootContext context) {
        for (ItemStack stack : this.getRandomItems(context)) {
            List<Integer> empty = new ArrayList<>();
            for (int slot = 0; slot < container.m_6643_(); slot++) {
                if (container.m_8020_(slot).m_41619_()) {
                    empty.add(slot);
                }
            }
            if (empty.isEmpty()) {
                return;
            }
            container.m_6836_(empty.get(context.m_230907_().m_188503_(empty.size())), stack);
        }
    }

    public void addPool(LootPool pool) {
        for (LootPool existing : this.pools) {
            if (existing.getName() != null && existing.getName().equals(pool.getName())) {
                throw new RuntimeException("Attempted to add a duplicate pool to loot table: " + pool.getName());
            }
        }
        this.pools.add(pool);
    }

    @Nullable
    public LootPool getPool(String name) {
        for (LootPool pool : this.pools) {
            if (name.equals(pool.getName())) {
                return pool;
            }
        }
        return null;
    }
}
