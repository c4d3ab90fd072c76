// Stand-in for Minecraft's ChunkPos: only what this mod calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public class ChunkPos {
    public final int f_45578_; // x
    public final int f_45579_; // z

    public ChunkPos(int x, int z) {
        this.f_45578_ = x;
        this.f_45579_ = z;
    }

    public ChunkPos(BlockPos pos) {
        this(pos.m_123341_() >> 4, pos.m_123343_() >> 4);
    }

    public int m_45604_() { // getMinBlockX
        return this.f_45578_ << 4;
    }

    public int m_45605_() { // getMinBlockZ
        return this.f_45579_ << 4;
    }

    public int m_151390_() { // getMiddleBlockX
        return (this.f_45578_ << 4) + 8;
    }

    public int m_151393_() { // getMiddleBlockZ
        return (this.f_45579_ << 4) + 8;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ChunkPos pos && pos.f_45578_ == this.f_45578_ && pos.f_45579_ == this.f_45579_;
    }

    @Override
    public int hashCode() {
        // Minecraft mixes x and z with its own constants; 31 * x + z gives other hash values and
        // hash order.
        return 31 * this.f_45578_ + this.f_45579_;
    }

    @Override
    public String toString() {
        return "[" + this.f_45578_ + ", " + this.f_45579_ + "]";
    }
}
