// Stand-in for Minecraft's LongArrayTag: only what this mod calls.
package net.minecraft.nbt;

import java.util.Arrays;

public class LongArrayTag implements Tag {
    private long[] data;

    public LongArrayTag(long[] data) {
        this.data = data;
    }

    public long[] m_128851_() { // getAsArray
        return data;
    }

    public int size() {
        return data.length;
    }

    @Override
    public byte m_7060_() {
        return TAG_LONG_ARRAY;
    }

    @Override
    public LongArrayTag m_6426_() {
        return new LongArrayTag(data.clone());
    }

    @Override
    public String m_7916_() {
        // [1, 2] here; Minecraft's text form is [L;1L,2L].
        return Arrays.toString(data);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LongArrayTag t && Arrays.equals(t.data, data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }

    @Override
    public String toString() {
        return m_7916_();
    }
}
