// Stand-in for Minecraft's EntityDataSerializer: only what this mod calls.
package net.minecraft.network.syncher;

/** The kind of a synched value; the stand-in keeps values in memory, so it only copies them. */
public interface EntityDataSerializer<T> {
    default T m_7020_(T value) { // copy
        return value;
    }

    default EntityDataAccessor<T> m_135021_(int id) { // createAccessor
        return new EntityDataAccessor<>(id, this);
    }

    static <T> EntityDataSerializer<T> simple() {
        return new EntityDataSerializer<T>() {
        };
    }
}
