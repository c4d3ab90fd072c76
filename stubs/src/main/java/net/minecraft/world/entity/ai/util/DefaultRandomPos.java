// Stand-in for Minecraft's DefaultRandomPos: only what this mod calls.
package net.minecraft.world.entity.ai.util;

import javax.annotation.Nullable;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class DefaultRandomPos {
    /** A random point within horizontal range and vertical range of the mob, no terrain test. */
    @Nullable
    public static Vec3 m_148403_(PathfinderMob mob, int radius, int verticalRange) { // getPos
        RandomSource random = mob.m_217043_();
        double dx = random.m_188503_(2 * radius + 1) - radius;
        double dy = random.m_188503_(2 * verticalRange + 1) - verticalRange;
        double dz = random.m_188503_(2 * radius + 1) - radius;
        return new Vec3(Math.floor(mob.m_20185_() + dx) + 0.5D, Math.floor(mob.m_20186_() + dy), Math.floor(mob.m_20189_() + dz) + 0.5D);
    }

    @Nullable
    public static Vec3 m_148412_(PathfinderMob mob, int radius, int verticalRange, Vec3 target, double maxAngle) { // getPosTowards
        Vec3 dir = target.m_82546_(mob.m_20182_());
        return towards(mob, radius, verticalRange, dir.f_82479_, dir.f_82481_, maxAngle);
    }

    @Nullable
    public static Vec3 m_148407_(PathfinderMob mob, int radius, int verticalRange, Vec3 avoid) { // getPosAway
        Vec3 dir = mob.m_20182_().m_82546_(avoid);
        return towards(mob, radius, verticalRange, dir.f_82479_, dir.f_82481_, Math.PI / 2.0D);
    }

    static Vec3 towards(PathfinderMob mob, int radius, int verticalRange, double dirX, double dirZ, double maxAngle) {
        RandomSource random = mob.m_217043_();
        double base = Math.atan2(dirZ, dirX);
        double angle = base + (random.m_188500_() * 2.0D - 1.0D) * maxAngle;
        double dist = Math.sqrt(random.m_188500_()) * radius;
        double dy = random.m_188503_(2 * verticalRange + 1) - verticalRange;
        return new Vec3(Math.floor(mob.m_20185_() + Math.cos(angle) * dist) + 0.5D, Math.floor(mob.m_20186_() + dy),
                Math.floor(mob.m_20189_() + Math.sin(angle) * dist) + 0.5D);
    }
}
