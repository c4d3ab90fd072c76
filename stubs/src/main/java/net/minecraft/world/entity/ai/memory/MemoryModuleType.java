// Stand-in for Minecraft's MemoryModuleType: only what this mod calls.
package net.minecraft.world.entity.ai.memory;

public class MemoryModuleType<U> {
}
