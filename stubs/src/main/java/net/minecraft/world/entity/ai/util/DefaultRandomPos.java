// Stand-in for Minecraft's DefaultRandomPos: only what this mod calls.
package net.minecraft.world.entity.ai.util;

import java.util.function.Supplier;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class DefaultRandomPos {
    /** Of up to 10 random spots within the ranges, the best one the mob's navigation counts as stable and that is not inside a solid block. */
    @Nullable
    public static Vec3 m_148403_(PathfinderMob mob, int radius, int verticalRange) { // getPos
        return best(mob, () -> standable(mob, around(mob, radius, verticalRange)));
    }

    @Nullable
    public static Vec3 m_148412_(PathfinderMob mob, int radius, int verticalRange, Vec3 target, double maxAngle) { // getPosTowards
        Vec3 dir = target.m_82546_(mob.m_20182_());
        return best(mob, () -> standable(mob, towards(mob, radius, verticalRange, dir.f_82479_, dir.f_82481_, maxAngle)));
    }

    @Nullable
    public static Vec3 m_148407_(PathfinderMob mob, int radius, int verticalRange, Vec3 avoid) { // getPosAway
        Vec3 dir = mob.m_20182_().m_82546_(avoid);
        return best(mob, () -> standable(mob, towards(mob, radius, verticalRange, dir.f_82479_, dir.f_82481_, Math.PI / 2.0D)));
    }

    static BlockPos around(PathfinderMob mob, int radius, int verticalRange) {
        RandomSource random = mob.m_217043_();
        double dx = random.m_188503_(2 * radius + 1) - radius;
        double dy = random.m_188503_(2 * verticalRange + 1) - verticalRange;
        double dz = random.m_188503_(2 * radius + 1) - radius;
        return BlockPos.m_274561_(mob.m_20185_() + dx, mob.m_20186_() + dy, mob.m_20189_() + dz);
    }

    /**
     * The game spreads the distance up to radius times the square root of two and drops spots
     * outside the square of half-width radius. Here the distance stops at radius and no spot is
     * dropped.
     */
    static BlockPos towards(PathfinderMob mob, int radius, int verticalRange, double dirX, double dirZ, double maxAngle) {
        RandomSource random = mob.m_217043_();
        double base = Math.atan2(dirZ, dirX);
        double angle = base + (random.m_188500_() * 2.0D - 1.0D) * maxAngle;
        double dist = Math.sqrt(random.m_188500_()) * radius;
        double dy = random.m_188503_(2 * verticalRange + 1) - verticalRange;
        return BlockPos.m_274561_(mob.m_20185_() + Math.cos(angle) * dist, mob.m_20186_() + dy, mob.m_20189_() + Math.sin(angle) * dist);
    }

    /**
     * The game also refuses spots outside the level's height, outside a restricted home area, or
     * on blocks with a path malus. This stub checks only stability and a solid block at the spot.
     */
    @Nullable
    private static BlockPos standable(PathfinderMob mob, BlockPos pos) {
        return mob.m_21573_().m_6342_(pos) && !mob.m_9236_().m_8055_(pos).m_280296_() ? pos : null;
    }

    /** The game's RandomPos: up to 10 candidates (null when refused); the first with the mob's highest walk-target value, at its bottom centre. */
    @Nullable
    static Vec3 best(PathfinderMob mob, Supplier<BlockPos> candidate) {
        BlockPos best = null;
        float bestValue = Float.NEGATIVE_INFINITY;
        for (int i = 0; i < 10; i++) {
            BlockPos pos = candidate.get();
            float value = pos == null ? Float.NEGATIVE_INFINITY : mob.m_21692_(pos);
            if (value > bestValue) {
                best = pos;
                bestValue = value;
            }
        }
        return best == null ? null : Vec3.m_82539_(best);
    }
}
