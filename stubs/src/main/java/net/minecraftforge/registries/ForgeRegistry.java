// Stand-in for Forge's ForgeRegistry: only what this mod calls.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

/**
 * A registry as a plain ordered map from name to value, with the reverse lookup. When it stands
 * for one of the game's registries, that registry is kept in step: entries added here are added
 * there too, and names or values not found here are looked up there (the game's own entries).
 */
public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final String name;
    private final Registry<V> vanilla;
    private final Map<ResourceLocation, V> byKey = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> byValue = new IdentityHashMap<>();

    public ForgeRegistry(String name) {
        this(name, null);
    }

    public ForgeRegistry(String name, Registry<V> vanilla) {
        this.name = name;
        this.vanilla = vanilla;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public synchronized void register(ResourceLocation key, V value) {
        if (key == null || value == null) {
            throw new IllegalArgumentException("Null key or value in registry " + name);
        }
        if (byKey.containsKey(key)) {
            throw new IllegalStateException("Duplicate key " + key + " in registry " + name);
        }
        byKey.put(key, value);
        byValue.put(value, key);
        if (vanilla != null && vanilla.m_7745_(key) == null) {
            vanilla.register(key, value);
        }
    }

    @Override
    public synchronized boolean containsKey(ResourceLocation key) {
        return byKey.containsKey(key) || vanilla != null && vanilla.m_7804_(key);
    }

    @Override
    public synchronized boolean containsValue(V value) {
        return byValue.containsKey(value) || vanilla != null && vanilla.m_7981_(value) != null;
    }

    @Override
    public synchronized boolean isEmpty() {
        return byKey.isEmpty();
    }

    @Override
    public synchronized V getValue(ResourceLocation key) {
        V value = byKey.get(key);
        return value == null && vanilla != null && key != null ? vanilla.m_7745_(key) : value;
    }

    @Override
    public synchronized ResourceLocation getKey(V value) {
        ResourceLocation key = byValue.get(value);
        return key == null && vanilla != null && value != null ? vanilla.m_7981_(value) : key;
    }

    @Override
    public synchronized Set<ResourceLocation> getKeys() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(byKey.keySet()));
    }

    @Override
    public synchronized Collection<V> getValues() {
        return Collections.unmodifiableList(new ArrayList<>(byKey.values()));
    }

    @Override
    public Iterator<V> iterator() {
        return getValues().iterator();
    }

    @Override
    public String toString() {
        return "Registry[" + name + "]";
    }
}
