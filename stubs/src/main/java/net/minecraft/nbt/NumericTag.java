// Stand-in for Minecraft's NumericTag: only what this mod calls.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    public abstract Number m_7263_(); // getAsNumber

    public long m_7046_() { // getAsLong
        return m_7263_().longValue();
    }

    public int m_7047_() { // getAsInt
        return m_7263_().intValue();
    }

    public short m_7053_() { // getAsShort
        return m_7263_().shortValue();
    }

    public byte m_7063_() { // getAsByte
        return m_7263_().byteValue();
    }

    public double m_7061_() { // getAsDouble
        return m_7263_().doubleValue();
    }

    public float m_7057_() { // getAsFloat
        return m_7263_().floatValue();
    }

    @Override
    public String m_7916_() {
        // Plain number text here, 1 or 1.5, while Minecraft adds type suffixes, as 1b or 1.5d.
        return String.valueOf(m_7263_());
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((NumericTag) o).m_7263_().equals(m_7263_());
    }

    @Override
    public int hashCode() {
        return m_7263_().hashCode();
    }

    @Override
    public String toString() {
        return m_7916_();
    }
}
