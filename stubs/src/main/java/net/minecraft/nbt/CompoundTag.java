// Stand-in for Minecraft's CompoundTag: only what this mod calls.
package net.minecraft.nbt;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags;

    public CompoundTag() {
        // A LinkedHashMap keeps keys in insertion order here. Minecraft's CompoundTag uses a
        // HashMap, so key order in iteration, in text and in written bytes differs.
        this.tags = new LinkedHashMap<>();
    }

    @Override
    public byte m_7060_() { // getId
        return TAG_COMPOUND;
    }

    public Set<String> m_128431_() { // getAllKeys
        // The set is read-only in this stub. Minecraft returns the map's live key set, through
        // which keys can be removed.
        return Collections.unmodifiableSet(tags.keySet());
    }

    public boolean m_128456_() { // isEmpty
        return tags.isEmpty();
    }

    public Tag m_128365_(String key, Tag value) { // put
        if (value == null) throw new IllegalArgumentException("Invalid null NBT value with key " + key);
        return tags.put(key, value);
    }

    public void m_128344_(String key, byte value) { // putByte
        tags.put(key, ByteTag.m_128266_(value));
    }

    public void m_128376_(String key, short value) { // putShort
        tags.put(key, ShortTag.m_129258_(value));
    }

    public void m_128405_(String key, int value) { // putInt
        tags.put(key, IntTag.m_128679_(value));
    }

    public void putInt(String key, int value) {
        m_128405_(key, value);
    }

    public void m_128356_(String key, long value) { // putLong
        tags.put(key, LongTag.m_128882_(value));
    }

    public void putLong(String key, long value) {
        m_128356_(key, value);
    }

    public void m_128350_(String key, float value) { // putFloat
        tags.put(key, FloatTag.m_128566_(value));
    }

    public void m_128347_(String key, double value) { // putDouble
        tags.put(key, DoubleTag.m_128500_(value));
    }

    public void m_128359_(String key, String value) { // putString
        tags.put(key, StringTag.m_129297_(value));
    }

    public void m_128385_(String key, int[] value) { // putIntArray
        tags.put(key, new IntArrayTag(value));
    }

    public void m_128379_(String key, boolean value) { // putBoolean
        m_128344_(key, (byte) (value ? 1 : 0));
    }

    public void m_128362_(String key, UUID value) { // putUUID
        long most = value.getMostSignificantBits(), least = value.getLeastSignificantBits();
        m_128385_(key, new int[] {(int) (most >> 32), (int) most, (int) (least >> 32), (int) least});
    }

    public UUID m_128342_(String key) { // getUUID
        int[] a = m_128465_(key);
        if (a.length != 4) throw new IllegalArgumentException("Expected UUID-Array to be of length 4, but found " + a.length + ".");
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }

    public boolean m_128403_(String key) { // hasUUID
        Tag t = tags.get(key);
        return t instanceof IntArrayTag a && a.m_128648_().length == 4;
    }

    public Tag m_128423_(String key) { // get
        return tags.get(key);
    }

    public byte m_128435_(String key) { // getTagType
        Tag t = tags.get(key);
        return t == null ? TAG_END : t.m_7060_();
    }

    public boolean m_128441_(String key) { // contains
        return tags.containsKey(key);
    }

    public boolean contains(String key) {
        return m_128441_(key);
    }

    public boolean m_128425_(String key, int type) { // contains
        byte id = m_128435_(key);
        if (id == type) return true;
        return type == TAG_ANY_NUMERIC && id >= TAG_BYTE && id <= TAG_DOUBLE;
    }

    private NumericTag numeric(String key) {
        Tag t = tags.get(key);
        return t instanceof NumericTag n ? n : null;
    }

    public byte m_128445_(String key) { // getByte
        NumericTag n = numeric(key);
        return n == null ? 0 : n.m_7063_();
    }

    public short m_128448_(String key) { // getShort
        NumericTag n = numeric(key);
        return n == null ? 0 : n.m_7053_();
    }

    public int m_128451_(String key) { // getInt
        NumericTag n = numeric(key);
        return n == null ? 0 : n.m_7047_();
    }

    public int getInt(String key) {
        return m_128451_(key);
    }

    public long m_128454_(String key) { // getLong
        NumericTag n = numeric(key);
        return n == null ? 0L : n.m_7046_();
    }

    public long getLong(String key) {
        return m_128454_(key);
    }

    public float m_128457_(String key) { // getFloat
        NumericTag n = numeric(key);
        return n == null ? 0.0F : n.m_7057_();
    }

    public double m_128459_(String key) { // getDouble
        NumericTag n = numeric(key);
        return n == null ? 0.0 : n.m_7061_();
    }

    public boolean m_128471_(String key) { // getBoolean
        return m_128445_(key) != 0;
    }

    public String m_128461_(String key) { // getString
        Tag t = tags.get(key);
        return t instanceof StringTag ? t.m_7916_() : "";
    }

    public int[] m_128465_(String key) { // getIntArray
        Tag t = tags.get(key);
        return t instanceof IntArrayTag a ? a.m_128648_() : new int[0];
    }

    public CompoundTag m_128469_(String key) { // getCompound
        Tag t = tags.get(key);
        return t instanceof CompoundTag c ? c : new CompoundTag();
    }

    public ListTag m_128437_(String key, int elementType) { // getList
        Tag t = tags.get(key);
        if (t instanceof ListTag list && (list.isEmpty() || list.m_7264_() == elementType)) return list;
        return new ListTag();
    }

    public void m_128473_(String key) { // remove
        tags.remove(key);
    }

    public void remove(String key) {
        m_128473_(key);
    }

    @Override
    public CompoundTag m_6426_() { // copy
        CompoundTag copy = new CompoundTag();
        for (Map.Entry<String, Tag> e : tags.entrySet()) copy.tags.put(e.getKey(), e.getValue().m_6426_());
        return copy;
    }

    @Override
    public String m_7916_() { // getAsString
        // Keys are written unquoted, in insertion order, and values by their own toString.
        // Minecraft's text form sorts the keys and quotes those that need it.
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, Tag> e : tags.entrySet()) {
            if (sb.length() > 1) sb.append(',');
            sb.append(e.getKey()).append(':').append(e.getValue());
        }
        return sb.append('}').toString();
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof CompoundTag c && c.tags.equals(tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    @Override
    public String toString() {
        return m_7916_();
    }
}
