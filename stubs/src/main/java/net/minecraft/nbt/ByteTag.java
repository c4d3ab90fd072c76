// Stand-in for Minecraft's ByteTag: only what this mod calls.
package net.minecraft.nbt;

public class ByteTag extends NumericTag {
    private final byte data;

    private ByteTag(byte data) {
        this.data = data;
    }

    public static ByteTag m_128266_(byte data) { // valueOf
        return new ByteTag(data);
    }

    @Override
    public Number m_7263_() {
        return data;
    }

    @Override
    public byte m_7060_() {
        return TAG_BYTE;
    }

    @Override
    public ByteTag m_6426_() {
        return this;
    }
}
