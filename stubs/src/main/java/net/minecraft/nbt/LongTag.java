// Stand-in for Minecraft's LongTag: only what this mod calls.
package net.minecraft.nbt;

public class LongTag extends NumericTag {
    private final long data;

    private LongTag(long data) {
        this.data = data;
    }

    public static LongTag m_128882_(long data) { // valueOf
        return new LongTag(data);
    }

    @Override
    public Number m_7263_() {
        return data;
    }

    @Override
    public byte m_7060_() {
        return TAG_LONG;
    }

    @Override
    public LongTag m_6426_() {
        return this;
    }
}
