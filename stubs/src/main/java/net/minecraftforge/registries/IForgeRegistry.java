// Stand-in for Forge's IForgeRegistry: only what this mod calls.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Set;

import com.mojang.serialization.Codec;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> extends Iterable<V> {
    /** The registry's own name, e.g. "minecraft:item". */
    String getName();

    void register(ResourceLocation key, V value);

    boolean containsKey(ResourceLocation key);

    boolean containsValue(V value);

    boolean isEmpty();

    V getValue(ResourceLocation key);

    ResourceLocation getKey(V value);

    Set<ResourceLocation> getKeys();

    Collection<V> getValues();

    /** Entries by name, as data files name them. */
    default Codec<V> getCodec() {
        return ResourceLocation.f_135803_.xmap(name -> {
            V value = this.getValue(name);
            if (value == null) throw new IllegalArgumentException("Unknown entry " + name + " in " + this.getName());
            return value;
        }, this::getKey);
    }
}
