// Stand-in for Minecraft's ByteArrayTag: only what this mod calls.
package net.minecraft.nbt;

import java.util.Arrays;

public class ByteArrayTag implements Tag {
    private byte[] data;

    public ByteArrayTag(byte[] data) {
        this.data = data;
    }

    public byte[] m_128227_() { // getAsArray
        return data;
    }

    public int size() {
        return data.length;
    }

    @Override
    public byte m_7060_() {
        return TAG_BYTE_ARRAY;
    }

    @Override
    public ByteArrayTag m_6426_() {
        return new ByteArrayTag(data.clone());
    }

    @Override
    public String m_7916_() {
        // Gives Arrays.toString text such as [1, 2] in this stub, where Minecraft gives SNBT such
        // as [B;1B,2B].
        return Arrays.toString(data);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ByteArrayTag t && Arrays.equals(t.data, data);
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
