// Stand-in for Minecraft's FloatTag: only what this mod calls.
package net.minecraft.nbt;

public class FloatTag extends NumericTag {
    private final float data;

    private FloatTag(float data) {
        this.data = data;
    }

    public static FloatTag m_128566_(float data) { // valueOf
        // New each call; Minecraft shares one zero tag.
        return new FloatTag(data);
    }

    @Override
    public Number m_7263_() {
        return data;
    }

    @Override
    public byte m_7060_() {
        return TAG_FLOAT;
    }

    @Override
    public FloatTag m_6426_() {
        return this;
    }
}
