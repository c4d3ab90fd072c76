// Stand-in for Forge's ForgeHooks: only what this mod calls.
package net.minecraftforge.common;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.event.AnvilUpdateEvent;
import net.minecraftforge.event.LootTableLoadEvent;

/** The hooks the game calls where mods may step in. */
public final class ForgeHooks {
    private ForgeHooks() {
    }

    /**
     * The anvil's inputs changed (the game passes its menu and output slot too): AnvilUpdateEvent.
     * False when a listener cancelled it, which leaves the anvil's output empty.
     */
    public static boolean onAnvilChange(ItemStack left, ItemStack right, String name, long baseCost, @Nullable Player player) {
        return !MinecraftForge.EVENT_BUS.post(new AnvilUpdateEvent(left, right, name, baseCost, player));
    }

    /** A loot table was read from its file: LootTableLoadEvent; the table it leaves, or null when cancelled. */
    @Nullable
    public static LootTable loadLootTable(ResourceLocation name, LootTable table) {
        LootTableLoadEvent event = new LootTableLoadEvent(name, table);
        return MinecraftForge.EVENT_BUS.post(event) ? null : event.getTable();
    }
}
