// Stand-in for Minecraft's BoundingBox: only what this mod calls.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.BlockPos;

/** An axis-aligned box of block positions, both corners inclusive. */
public class BoundingBox {
    private final int minX;
    private final int minY;
    private final int minZ;
    private final int maxX;
    private final int maxY;
    private final int maxZ;

    public BoundingBox(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        // Minecraft's box also swaps inverted corners, but it logs an error about the inverted
        // bounds first; this stub swaps them silently.
        this.minX = Math.min(minX, maxX);
        this.minY = Math.min(minY, maxY);
        this.minZ = Math.min(minZ, maxZ);
        this.maxX = Math.max(minX, maxX);
        this.maxY = Math.max(minY, maxY);
        this.maxZ = Math.max(minZ, maxZ);
    }

    public int m_162395_() { // minX
        return this.minX;
    }

    public int m_162396_() { // minY
        return this.minY;
    }

    public int m_162398_() { // minZ
        return this.minZ;
    }

    public int m_162399_() { // maxX
        return this.maxX;
    }

    public int m_162400_() { // maxY
        return this.maxY;
    }

    public int m_162401_() { // maxZ
        return this.maxZ;
    }

    public BlockPos m_162394_() { // getCenter
        return new BlockPos(this.minX + (this.maxX - this.minX + 1) / 2, this.minY + (this.maxY - this.minY + 1) / 2, this.minZ + (this.maxZ - this.minZ + 1) / 2);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BoundingBox box && box.minX == this.minX && box.minY == this.minY && box.minZ == this.minZ
                && box.maxX == this.maxX && box.maxY == this.maxY && box.maxZ == this.maxZ;
    }

    @Override
    public int hashCode() {
        int h = this.minX;
        h = 31 * h + this.minY;
        h = 31 * h + this.minZ;
        h = 31 * h + this.maxX;
        h = 31 * h + this.maxY;
        return 31 * h + this.maxZ;
    }

    @Override
    public String toString() {
        return "BoundingBox[" + this.minX + ", " + this.minY + ", " + this.minZ + " -> " + this.maxX + ", " + this.maxY + ", " + this.maxZ + "]";
    }
}
