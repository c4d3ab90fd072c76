// Stand-in for Minecraft's ListTag: only what this mod calls.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();
    /**
     * Only adding sets this, so an empty list reports TAG_END. Minecraft's ListTag can keep an
     * element type while empty, as after reading NBT.
     */
    private byte type = TAG_END;

    public ListTag() {
    }

    @Override
    public byte m_7060_() { // getId
        return TAG_LIST;
    }

    public int m_7264_() { // getElementType
        return type;
    }

    private void check(Tag tag) {
        if (tag == null) throw new IllegalArgumentException("Null element in list");
        if (type != TAG_END && tag.m_7060_() != type && !list.isEmpty()) {
            throw new UnsupportedOperationException("Trying to add tag of type " + tag.m_7060_() + " to list of " + type);
        }
        type = tag.m_7060_();
    }

    @Override
    public Tag get(int index) {
        return list.get(index);
    }

    @Override
    public Tag set(int index, Tag tag) {
        check(tag);
        return list.set(index, tag);
    }

    @Override
    public void add(int index, Tag tag) {
        check(tag);
        list.add(index, tag);
    }

    @Override
    public Tag remove(int index) {
        Tag t = list.remove(index);
        if (list.isEmpty()) type = TAG_END;
        return t;
    }

    @Override
    public int size() {
        return list.size();
    }

    public CompoundTag m_128728_(int index) { // getCompound
        if (index >= 0 && index < list.size() && list.get(index) instanceof CompoundTag c) return c;
        return new CompoundTag();
    }

    @Override
    public ListTag m_6426_() { // copy
        ListTag copy = new ListTag();
        for (Tag t : list) copy.add(t.m_6426_());
        return copy;
    }

    @Override
    public String m_7916_() { // getAsString
        StringBuilder sb = new StringBuilder("[");
        for (Tag t : list) {
            if (sb.length() > 1) sb.append(',');
            sb.append(t);
        }
        return sb.append(']').toString();
    }

    @Override
    public String toString() {
        return m_7916_();
    }
}
