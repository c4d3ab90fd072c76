// Stand-in for Minecraft's StatType: only what this mod calls.
package net.minecraft.stats;

import java.util.IdentityHashMap;
import java.util.Map;

public class StatType<T> {
    private final Map<T, Stat<T>> stats = new IdentityHashMap<>();

    public synchronized Stat<T> m_12902_(T value) { // get
        return stats.computeIfAbsent(value, Stat::new);
    }
}
