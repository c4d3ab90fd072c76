// Stand-in for Minecraft's ShortTag: only what this mod calls.
package net.minecraft.nbt;

public class ShortTag extends NumericTag {
    private final short data;

    private ShortTag(short data) {
        this.data = data;
    }

    public static ShortTag m_129258_(short data) { // valueOf
        // New each call; Minecraft caches small values.
        return new ShortTag(data);
    }

    @Override
    public Number m_7263_() {
        return data;
    }

    @Override
    public byte m_7060_() {
        return TAG_SHORT;
    }

    @Override
    public ShortTag m_6426_() {
        return this;
    }
}
