// Stand-in for Minecraft's LevelHeightAccessor: only what this mod calls.
package net.minecraft.world.level;

public interface LevelHeightAccessor {
    default int m_141937_() { // getMinBuildHeight
        return -64;
    }

    default int m_151558_() { // getMaxBuildHeight
        return 320;
    }
}
