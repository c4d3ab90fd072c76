// Stand-in for Minecraft's LootDataManager: only what the stand-in host reads.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolSingletonContainer;
import net.minecraft.world.level.storage.loot.predicates.LootItemBlockStatePropertyCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The loot tables of the data packs ({@code data/<namespace>/loot_tables/<path>.json}, id
 * {@code <namespace>:<path>}), each posted in LootTableLoadEvent as it is read. The files are read
 * as far as the shipped tables go: pools with a constant number of rolls, "minecraft:item" entries,
 * and the "minecraft:block_state_property" condition; anything else fails the load.
 */
public class LootDataManager {
    private final Map<ResourceLocation, LootTable> tables = new HashMap<>();

    /** Reads every table file (what the game's reload does). */
    public void reloadForStandIn(ResourceManager resources) {
        this.tables.clear();
        for (Map.Entry<ResourceLocation, JsonElement> file : SimpleJsonResourceReloadListener.scanDirectory(resources, "loot_tables").entrySet()) {
            ResourceLocation id = file.getKey();
            LootTable table = ForgeHooks.loadLootTable(id, readTable(id, file.getValue().getAsJsonObject()));
            if (table != null) {
                this.tables.put(id, table);
            }
        }
    }

    /** The table of that id; a missing one gives nothing. */
    public LootTable m_278676_(ResourceLocation id) { // getLootTable
        return this.tables.getOrDefault(id, LootTable.f_79105_);
    }

    private static LootTable readTable(ResourceLocation id, JsonObject json) {
        LootTable table = new LootTable();
        if (json.has("pools")) {
            for (JsonElement poolJson : json.getAsJsonArray("pools")) {
                JsonObject pool = poolJson.getAsJsonObject();
                // Unlike Minecraft, which also takes a number-provider object such as a uniform
                // range, "rolls" must be a plain number here. The pool's "bonus_rolls" and "name"
                // are not read, so every pool read from a file is unnamed and getPool finds none
                // of them.
                LootPool.Builder builder = LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(pool.get("rolls").getAsFloat()));
                for (JsonElement entry : pool.getAsJsonArray("entries")) {
                    builder.m_79076_(readEntry(id, entry.getAsJsonObject()));
                }
                table.addPool(builder.m_79082_());
            }
        }
        return table;
    }

    private static LootPoolSingletonContainer.Builder<?> readEntry(ResourceLocation id, JsonObject json) {
        if (!"minecraft:item".equals(json.get("type").getAsString()) || json.has("functions")) {
            throw new JsonParseException("Loot table " + id + ": only plain \"minecraft:item\" entries are read");
        }
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(json.get("name").getAsString()));
        if (item == null || item == Items.f_41852_) {
            throw new JsonParseException("Loot table " + id + ": unknown item " + json.get("name"));
        }
        // An entry's "weight" and "quality" are not read. Its pool picks it as often as any other
        // usable entry, unlike Minecraft, which weighs the pick.
        LootPoolSingletonContainer.Builder<?> entry = LootItem.m_79579_(item);
        if (json.has("conditions")) {
            for (JsonElement conditionJson : json.getAsJsonArray("conditions")) {
                JsonObject condition = conditionJson.getAsJsonObject();
                if (!"minecraft:block_state_property".equals(condition.get("condition").getAsString())) {
                    throw new JsonParseException("Loot table " + id + ": condition " + condition.get("condition") + " is not read");
                }
                Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(condition.get("block").getAsString()));
                if (block == null || block == Blocks.f_50016_) {
                    throw new JsonParseException("Loot table " + id + ": unknown block " + condition.get("block"));
                }
                Map<String, String> values = new HashMap<>();
                // Each property value must be a plain string here, while Minecraft also accepts a
                // min/max range object.
                condition.getAsJsonObject("properties").entrySet().forEach(e -> values.put(e.getKey(), e.getValue().getAsString()));
                entry.m_79080_(LootItemBlockStatePropertyCondition.forStandIn(block, values));
            }
        }
        return entry;
    }
}
