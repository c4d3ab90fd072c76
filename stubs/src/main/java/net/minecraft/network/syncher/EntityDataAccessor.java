// Stand-in for Minecraft's EntityDataAccessor: only what this mod calls.
package net.minecraft.network.syncher;

/** The key of one synched value: its id within the entity class and its serializer. */
public class EntityDataAccessor<T> {
    private final int id;
    private final EntityDataSerializer<T> serializer;

    public EntityDataAccessor(int id, EntityDataSerializer<T> serializer) {
        this.id = id;
        this.serializer = serializer;
    }

    public int m_135015_() { // getId
        return this.id;
    }

    public EntityDataSerializer<T> m_135016_() { // getSerializer
        return this.serializer;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof EntityDataAccessor<?> o && this.id == o.id;
    }

    @Override
    public int hashCode() {
        return this.id;
    }

    @Override
    public String toString() {
        return "<entity data: " + this.id + ">";
    }
}
