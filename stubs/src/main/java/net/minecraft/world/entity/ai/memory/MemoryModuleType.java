// Stand-in for Minecraft's MemoryModuleType: only what this mod calls.
package net.minecraft.world.entity.ai.memory;

public class MemoryModuleType<U> {
    public static final MemoryModuleType<Object> f_26326_ = new MemoryModuleType<>("look_target"); // LOOK_TARGET
    public static final MemoryModuleType<Object> f_26334_ = new MemoryModuleType<>("angry_at"); // ANGRY_AT
    public static final MemoryModuleType<Object> f_26370_ = new MemoryModuleType<>("walk_target"); // WALK_TARGET
    public static final MemoryModuleType<Object> f_26372_ = new MemoryModuleType<>("attack_target"); // ATTACK_TARGET

    private final String name;

    public MemoryModuleType(String name) {
        this.name = name;
    }

    /**
     * The game's version gives the namespaced registry key, not this bare name.
     */
    @Override
    public String toString() {
        return this.name;
    }
}
