// Stand-in for Minecraft's QuartPos: only what this mod calls.
package net.minecraft.core;

public final class QuartPos {
    private QuartPos() {
    }

    public static int m_175400_(int blockCoord) { // fromBlock
        return blockCoord >> 2;
    }
}
