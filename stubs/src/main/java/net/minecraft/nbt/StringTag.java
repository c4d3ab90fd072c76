// Stand-in for Minecraft's StringTag: only what this mod calls.
package net.minecraft.nbt;

public class StringTag implements Tag {
    private final String data;

    private StringTag(String data) {
        // Null is kept here; Minecraft's StringTag rejects a null string.
        this.data = data;
    }

    public static StringTag m_129297_(String data) { // valueOf
        return new StringTag(data);
    }

    @Override
    public byte m_7060_() {
        return TAG_STRING;
    }

    @Override
    public StringTag m_6426_() {
        return this;
    }

    @Override
    public String m_7916_() {
        return data;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StringTag s && s.data.equals(data);
    }

    @Override
    public int hashCode() {
        return data.hashCode();
    }

    @Override
    public String toString() {
        return '"' + data.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }
}
