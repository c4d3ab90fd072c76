// Stand-in for Minecraft's MappedRegistry: only what this mod calls.
// A plain registry: names to values both ways, and tags as sets.
package net.minecraft.core;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byName = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();
    private final Map<ResourceLocation, Holder.Reference<T>> holders = new HashMap<>();
    private final Map<TagKey<T>, Set<T>> tags = new HashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    @Override
    public ResourceKey<? extends Registry<T>> m_123023_() {
        return key;
    }

    @Override
    public synchronized T register(ResourceLocation name, T value) {
        T old = byName.put(name, value);
        if (old != null) byValue.remove(old);
        byValue.put(value, name);
        Holder.Reference<T> holder = holders.get(name);
        if (holder == null) {
            holders.put(name, new Holder.Reference<>(ResourceKey.m_135785_(key, name), value, this));
        } else {
            holder.bindValue(value);
        }
        return value;
    }

    @Override
    public ResourceLocation m_7981_(T value) {
        return byValue.get(value);
    }

    @Override
    public Optional<ResourceKey<T>> m_7854_(T value) {
        ResourceLocation name = byValue.get(value);
        return name == null ? Optional.empty() : Optional.of(ResourceKey.m_135785_(key, name));
    }

    @Override
    public T m_7745_(ResourceLocation name) {
        return name == null ? null : byName.get(name);
    }

    @Override
    public T m_6246_(ResourceKey<T> resourceKey) {
        // Looks up by location alone, so a key naming another registry with the same location
        // still finds the value; Minecraft's registry maps by the whole key. The holder lookup
        // below does the same.
        return resourceKey == null ? null : byName.get(resourceKey.m_135782_());
    }

    @Override
    public boolean m_7804_(ResourceLocation name) {
        return byName.containsKey(name);
    }

    @Override
    public Set<ResourceLocation> m_6566_() {
        return Collections.unmodifiableSet(byName.keySet());
    }

    @Override
    public Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> resourceKey) {
        return Optional.ofNullable(holders.get(resourceKey.m_135782_()));
    }

    @Override
    public Holder<T> m_263177_(T value) {
        ResourceLocation name = byValue.get(value);
        return name != null ? holders.get(name) : Holder.m_205709_(value);
    }

    @Override
    public synchronized void bindTag(TagKey<T> tag, Collection<T> members) {
        tags.put(tag, new LinkedHashSet<>(members));
    }

    @Override
    public boolean isInTag(TagKey<T> tag, T value) {
        Set<T> members = tags.get(tag);
        return members != null && members.contains(value);
    }

    @Override
    public Set<TagKey<T>> tagsOf(T value) {
        Set<TagKey<T>> out = new LinkedHashSet<>();
        for (Map.Entry<TagKey<T>, Set<T>> e : tags.entrySet()) {
            if (e.getValue().contains(value)) out.add(e.getKey());
        }
        return out;
    }

    @Override
    public Iterator<T> iterator() {
        return Collections.unmodifiableCollection(byName.values()).iterator();
    }

    @Override
    public String toString() {
        return "Registry[" + key.m_135782_() + "]";
    }
}
