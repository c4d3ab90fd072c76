// Stand-in for Minecraft's DoubleTag: only what this mod calls.
package net.minecraft.nbt;

public class DoubleTag extends NumericTag {
    private final double data;

    private DoubleTag(double data) {
        this.data = data;
    }

    public static DoubleTag m_128500_(double data) { // valueOf
        // New each call; Minecraft shares one zero tag.
        return new DoubleTag(data);
    }

    @Override
    public Number m_7263_() {
        return data;
    }

    @Override
    public byte m_7060_() {
        return TAG_DOUBLE;
    }

    @Override
    public DoubleTag m_6426_() {
        return this;
    }
}
