// Stand-in for Minecraft's DimensionDataStorage: only what this mod calls.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Saved data by name. Saving writes each dirty entry to a tag kept in memory (the stand-in's
 * disk); a name asked for again after the cache is cleared is loaded back from that tag.
 */
public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    private final Map<String, CompoundTag> saved = new HashMap<>();

    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) { // computeIfAbsent
        T data = this.m_164858_(load, name);
        if (data != null) {
            return data;
        }
        T created = create.get();
        this.m_164855_(name, created);
        return created;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164858_(Function<CompoundTag, T> load, String name) { // get
        SavedData data = this.cache.get(name);
        if (data == null && this.saved.containsKey(name)) {
            data = load.apply(this.saved.get(name).m_6426_());
            this.cache.put(name, data);
        }
        return (T) data;
    }

    public void m_164855_(String name, SavedData data) { // set
        this.cache.put(name, data);
    }

    public void m_78151_() { // save
        for (Map.Entry<String, SavedData> entry : this.cache.entrySet()) {
            if (entry.getValue().m_77764_()) {
                this.saved.put(entry.getKey(), entry.getValue().m_7176_(new CompoundTag()));
                entry.getValue().m_77760_(false);
            }
        }
    }

    /** Forgets the loaded objects, as after a restart; saved tags stay. */
    public void clearCache() {
        this.cache.clear();
    }

    @Nullable
    public CompoundTag savedTag(String name) {
        return this.saved.get(name);
    }
}
