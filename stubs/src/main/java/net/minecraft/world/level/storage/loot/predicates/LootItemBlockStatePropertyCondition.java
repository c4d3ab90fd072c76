// Stand-in for Minecraft's LootItemBlockStatePropertyCondition: only what the stand-in host's loot tables read.
package net.minecraft.world.level.storage.loot.predicates;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.storage.loot.LootContext;

/** "minecraft:block_state_property": the state broken is of the block and has each property at the value named. */
public class LootItemBlockStatePropertyCondition implements LootItemCondition {
    private final Block block;
    private final Map<Property<?>, String> properties;

    LootItemBlockStatePropertyCondition(Block block, Map<Property<?>, String> properties) {
        this.block = block;
        this.properties = Map.copyOf(properties);
    }

    @Override
    public boolean test(LootContext context) {
        BlockState state = context.blockStateForStandIn();
        if (state == null || !state.m_60713_(this.block)) {
            return false;
        }
        for (Map.Entry<Property<?>, String> property : this.properties.entrySet()) {
            if (!valueName(state, property.getKey()).equals(property.getValue())) {
                return false;
            }
        }
        return true;
    }

    private static <T extends Comparable<T>> String valueName(BlockState state, Property<T> property) {
        return property.m_6940_(state.m_61143_(property));
    }

    /** As a table file names it: the block, and property names with the values wanted. */
    public static LootItemCondition.Builder forStandIn(Block block, Map<String, String> values) {
        Map<Property<?>, String> properties = new HashMap<>();
        values.forEach((name, value) -> {
            Property<?> property = block.m_49965_().m_61081_(name);
            if (property == null) {
                throw new IllegalArgumentException("Block " + block + " has no property " + name);
            }
            properties.put(property, value);
        });
        return () -> new LootItemBlockStatePropertyCondition(block, properties);
    }
}
