// Stand-in for Minecraft's BlockState: only what this mod calls.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;

import com.google.common.collect.ImmutableMap;
import com.mojang.serialization.Codec;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Adds to BlockStateBase only the state's own self-reference and a codec that turns a block state
 * into a map of block name and property values and back.
 */
public class BlockState extends BlockBehaviour.BlockStateBase {
    /** A state as data files write it: {"Name": block, "Properties": {name: value}}, unnamed properties at the default. */
    public static final Codec<BlockState> CODEC = Codec.of(input -> {
        if (!(input instanceof Map<?, ?> map)) throw new IllegalArgumentException("Not a block state: " + input);
        Block block = ForgeRegistries.BLOCKS.getCodec().decode(map.get("Name"));
        BlockState state = block.m_49966_();
        if (map.get("Properties") instanceof Map<?, ?> properties) {
            for (Map.Entry<?, ?> entry : properties.entrySet()) {
                Property<?> property = block.m_49965_().m_61081_(String.valueOf(entry.getKey()));
                // An unknown property name throws here, where Minecraft's codec skips names the
                // block does not have.
                if (property == null) throw new IllegalArgumentException("No property " + entry.getKey() + " on " + block);
                state = with(state, property, String.valueOf(entry.getValue()));
            }
        }
        return state;
    }, state -> {
        Map<String, Object> properties = new LinkedHashMap<>();
        state.m_60734_().m_49965_().m_61092_().forEach(p -> properties.put(p.m_61708_(), name(state, p)));
        return Map.of("Name", ForgeRegistries.BLOCKS.getKey(state.m_60734_()).toString(), "Properties", properties);
    });

    public BlockState(Block owner, ImmutableMap<Property<?>, Comparable<?>> values) {
        super(owner, values);
    }

    @Override
    protected BlockState m_7160_() {
        return this;
    }

    private static <T extends Comparable<T>> BlockState with(BlockState state, Property<T> property, String value) {
        return state.m_61124_(property, property.m_6215_(value).orElseThrow(() -> new IllegalArgumentException("No value " + value + " for " + property)));
    }

    private static <T extends Comparable<T>> String name(BlockState state, Property<T> property) {
        return property.m_6940_(state.m_61143_(property));
    }
}
