// Stand-in for Minecraft's IntTag: only what this mod calls.
package net.minecraft.nbt;

public class IntTag extends NumericTag {
    private final int data;

    private IntTag(int data) {
        this.data = data;
    }

    public static IntTag m_128679_(int data) { // valueOf
        return new IntTag(data);
    }

    @Override
    public Number m_7263_() {
        return data;
    }

    @Override
    public byte m_7060_() {
        return TAG_INT;
    }

    @Override
    public IntTag m_6426_() {
        return this;
    }
}
