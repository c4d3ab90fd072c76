// Stand-in for Minecraft's Mth: only what this mod calls.
package net.minecraft.util;

/**
 * sin, cos and atan2 call java.lang.Math directly, so they give exact results, while Minecraft's
 * Mth reads sin and cos from a lookup table and uses its own approximation for atan2, so results
 * can differ slightly.
 */
public class Mth {
    public static final float f_144850_ = (float) Math.PI / 180F; // DEG_TO_RAD

    public static float m_14031_(float value) { // sin
        return (float) Math.sin(value);
    }

    public static float m_14089_(float value) { // cos
        return (float) Math.cos(value);
    }

    public static int m_14107_(double value) { // floor
        return (int) Math.floor(value);
    }

    public static int m_14165_(double value) { // ceil
        return (int) Math.ceil(value);
    }

    public static int m_14045_(int value, int min, int max) { // clamp
        return value < min ? min : Math.min(value, max);
    }

    public static float m_14036_(float value, float min, float max) { // clamp
        return value < min ? min : Math.min(value, max);
    }

    public static double m_14008_(double value, double min, double max) { // clamp
        return value < min ? min : Math.min(value, max);
    }

    public static float m_14179_(float delta, float start, float end) { // lerp
        return start + delta * (end - start);
    }

    public static float m_14177_(float degrees) { // wrapDegrees
        float f = degrees % 360.0F;
        if (f >= 180.0F) f -= 360.0F;
        if (f < -180.0F) f += 360.0F;
        return f;
    }

    public static float m_14118_(float from, float to) { // degreesDifference
        return m_14177_(to - from);
    }

    public static float m_14121_(float current, float target, float step) { // approach
        step = Math.abs(step);
        return current < target ? m_14036_(current + step, current, target) : m_14036_(current - step, target, current);
    }

    public static float m_14148_(float current, float target, float step) { // approachDegrees
        float diff = m_14118_(current, target);
        return m_14121_(current, current + diff, step);
    }

    public static float m_14189_(float delta, float start, float end) { // rotLerp
        return start + delta * m_14177_(end - start);
    }

    public static double m_14136_(double y, double x) { // atan2
        return Math.atan2(y, x);
    }
}
