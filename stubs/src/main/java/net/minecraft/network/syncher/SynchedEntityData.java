// Stand-in for Minecraft's SynchedEntityData: only what this mod calls.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.entity.Entity;

/**
 * The entity's synched values as a plain map from accessor id to value. Setting a changed value
 * tells the entity through onSyncedDataUpdated, as the host does on both sides.
 */
public class SynchedEntityData {
    private static final Map<Class<?>, Integer> ENTITY_ID_POOL = new HashMap<>();

    private final Entity entity;
    private final Map<Integer, Object> values = new LinkedHashMap<>();
    private final Map<Integer, EntityDataAccessor<?>> accessors = new LinkedHashMap<>();
    private boolean isDirty;

    public SynchedEntityData(Entity entity) {
        this.entity = entity;
    }

    /** Gives the next free id for a class, counting the ids its superclasses took. */
    public static <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> clazz, EntityDataSerializer<T> serializer) { // defineId
        synchronized (ENTITY_ID_POOL) {
            int id;
            if (ENTITY_ID_POOL.containsKey(clazz)) {
                id = ENTITY_ID_POOL.get(clazz) + 1;
            } else {
                int parentMax = -1;
                Class<?> c = clazz;
                while (c != Entity.class && c != null) {
                    c = c.getSuperclass();
                    if (ENTITY_ID_POOL.containsKey(c)) {
                        parentMax = ENTITY_ID_POOL.get(c);
                        break;
                    }
                }
                id = parentMax + 1;
            }
            ENTITY_ID_POOL.put(clazz, id);
            return serializer.m_135021_(id);
        }
    }

    public <T> void m_135372_(EntityDataAccessor<T> key, T value) { // define
        int id = key.m_135015_();
        if (this.values.containsKey(id)) {
            throw new IllegalArgumentException("Duplicate id value for " + id + "!");
        }
        this.values.put(id, value);
        this.accessors.put(id, key);
    }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) { // get
        int id = key.m_135015_();
        if (!this.values.containsKey(id)) {
            throw new IllegalArgumentException("Unknown entity data: " + key);
        }
        return (T) this.values.get(id);
    }

    public <T> void m_135381_(EntityDataAccessor<T> key, T value) { // set
        this.m_276349_(key, value, false);
    }

    public <T> void m_276349_(EntityDataAccessor<T> key, T value, boolean force) { // set
        int id = key.m_135015_();
        if (!this.values.containsKey(id)) {
            throw new IllegalArgumentException("Unknown entity data: " + key);
        }
        Object old = this.values.get(id);
        if (force || !java.util.Objects.equals(old, value)) {
            this.values.put(id, value);
            this.isDirty = true;
            this.entity.m_7350_(key);
        }
    }

    public boolean m_135379_(EntityDataAccessor<?> key) { // hasItem
        return this.values.containsKey(key.m_135015_());
    }

    public boolean m_135352_() { // isDirty
        return this.isDirty;
    }
}
