// Stand-in for Minecraft's LandRandomPos: only what this mod calls.
package net.minecraft.world.entity.ai.util;

import javax.annotation.Nullable;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class LandRandomPos {
    /** Random point near the mob, kept at the mob's height (no terrain search in the stand-in). */
    @Nullable
    public static Vec3 m_148488_(PathfinderMob mob, int radius, int verticalRange) { // getPos
        Vec3 pos = DefaultRandomPos.m_148403_(mob, radius, 0);
        return pos;
    }

    @Nullable
    public static Vec3 m_148521_(PathfinderMob mob, int radius, int verticalRange, Vec3 avoid) { // getPosAway
        Vec3 dir = mob.m_20182_().m_82546_(avoid);
        return DefaultRandomPos.towards(mob, radius, 0, dir.f_82479_, dir.f_82481_, Math.PI / 2.0D);
    }
}
