// Stand-in for Minecraft's Stat: only what this mod calls.
package net.minecraft.stats;

public class Stat<T> {
    private final T value;

    public Stat(T value) {
        this.value = value;
    }

    public T m_12867_() { // getValue
        return this.value;
    }
}
