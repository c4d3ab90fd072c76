// Stand-in for Minecraft's LootTable: only what this mod calls.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

/** A list of pools; rolling them is not modelled. */
public class LootTable {
    private final List<LootPool> pools = new ArrayList<>();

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
