// Stand-in for Minecraft's LevelTickAccess: only what this mod calls.
package net.minecraft.world.ticks;

import net.minecraft.core.BlockPos;

public interface LevelTickAccess<T> {
    boolean m_183582_(BlockPos pos, T type); // willTickThisTick
}
