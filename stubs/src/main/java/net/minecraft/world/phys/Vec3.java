// Stand-in for Minecraft's Vec3: only what this mod calls.
package net.minecraft.world.phys;

import net.minecraft.core.Position;
import net.minecraft.core.Vec3i;
import net.minecraft.util.Mth;

public class Vec3 implements Position {
    public static final Vec3 f_82478_ = new Vec3(0.0, 0.0, 0.0); // ZERO

    public final double f_82479_; // x
    public final double f_82480_; // y
    public final double f_82481_; // z
    public final double x;
    public final double y;
    public final double z;

    public Vec3(double x, double y, double z) {
        this.f_82479_ = x;
        this.f_82480_ = y;
        this.f_82481_ = z;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static Vec3 m_82512_(Vec3i v) { // atCenterOf
        return new Vec3(v.m_123341_() + 0.5, v.m_123342_() + 0.5, v.m_123343_() + 0.5);
    }

    public static Vec3 m_82539_(Vec3i v) { // atBottomCenterOf
        return new Vec3(v.m_123341_() + 0.5, v.m_123342_(), v.m_123343_() + 0.5);
    }

    public static Vec3 m_82498_(float xRot, float yRot) { // directionFromRotation
        float cy = Mth.m_14089_(-yRot * Mth.f_144850_ - (float) Math.PI);
        float sy = Mth.m_14031_(-yRot * Mth.f_144850_ - (float) Math.PI);
        float cx = -Mth.m_14089_(-xRot * Mth.f_144850_);
        float sx = Mth.m_14031_(-xRot * Mth.f_144850_);
        return new Vec3(sy * cx, sx, cy * cx);
    }

    public Vec3 m_82541_() { // normalize
        double len = Math.sqrt(x * x + y * y + z * z);
        return len < 1.0E-4 ? f_82478_ : new Vec3(x / len, y / len, z / len);
    }

    public double m_82526_(Vec3 other) { // dot
        return x * other.x + y * other.y + z * other.z;
    }

    public Vec3 m_82546_(Vec3 other) { // subtract
        return m_82492_(other.x, other.y, other.z);
    }

    public Vec3 m_82492_(double dx, double dy, double dz) { // subtract
        return m_82520_(-dx, -dy, -dz);
    }

    public Vec3 m_82549_(Vec3 other) { // add
        return m_82520_(other.x, other.y, other.z);
    }

    public Vec3 m_82520_(double dx, double dy, double dz) { // add
        return new Vec3(x + dx, y + dy, z + dz);
    }

    public double m_82554_(Vec3 other) { // distanceTo
        return Math.sqrt(m_82557_(other));
    }

    public double m_82557_(Vec3 other) { // distanceToSqr
        return m_82531_(other.x, other.y, other.z);
    }

    public double m_82531_(double px, double py, double pz) { // distanceToSqr
        double dx = px - x, dy = py - y, dz = pz - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public Vec3 m_82490_(double factor) { // scale
        return m_82542_(factor, factor, factor);
    }

    public Vec3 m_82542_(double fx, double fy, double fz) { // multiply
        return new Vec3(x * fx, y * fy, z * fz);
    }

    public double m_82553_() { // length
        return Math.sqrt(m_82556_());
    }

    public double m_82556_() { // lengthSqr
        return x * x + y * y + z * z;
    }

    public double m_165924_() { // horizontalDistance
        return Math.sqrt(m_165925_());
    }

    public double m_165925_() { // horizontalDistanceSqr
        return x * x + z * z;
    }

    public Vec3 m_82524_(float angle) { // yRot
        float c = Mth.m_14089_(angle), s = Mth.m_14031_(angle);
        return new Vec3(x * c + z * s, y, z * c - x * s);
    }

    @Override
    public double m_7096_() { // x
        return x;
    }

    @Override
    public double m_7098_() { // y
        return y;
    }

    @Override
    public double m_7094_() { // z
        return z;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Vec3 v)) return false;
        return Double.compare(v.x, x) == 0 && Double.compare(v.y, y) == 0 && Double.compare(v.z, z) == 0;
    }

    @Override
    public int hashCode() {
        long h = Double.doubleToLongBits(x);
        int r = (int) (h ^ h >>> 32);
        h = Double.doubleToLongBits(y);
        r = 31 * r + (int) (h ^ h >>> 32);
        h = Double.doubleToLongBits(z);
        return 31 * r + (int) (h ^ h >>> 32);
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ", " + z + ")";
    }
}
