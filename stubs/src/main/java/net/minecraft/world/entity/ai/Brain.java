// Stand-in for Minecraft's Brain: only what this mod calls.
package net.minecraft.world.entity.ai;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public class Brain<E extends LivingEntity> {
    private final Map<MemoryModuleType<?>, Object> memories = new HashMap<>();

    public Brain() {
    }

    /**
     * Stores a memory of any type in this stub, unlike Minecraft, whose Brain ignores memory types
     * it was not built with.
     */
    public <U> void m_21879_(MemoryModuleType<U> type, U value) { // setMemory
        if (value == null) {
            this.memories.remove(type);
        } else {
            this.memories.put(type, value);
        }
    }

    @SuppressWarnings("unchecked")
    public <U> Optional<U> m_21952_(MemoryModuleType<U> type) { // getMemory
        return Optional.ofNullable((U) this.memories.get(type));
    }

    public boolean m_21874_(MemoryModuleType<?> type) { // hasMemoryValue
        return this.memories.containsKey(type);
    }

    public <U> void m_21936_(MemoryModuleType<U> type) { // eraseMemory
        this.memories.remove(type);
    }
}
