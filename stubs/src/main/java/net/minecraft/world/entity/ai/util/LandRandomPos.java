// Stand-in for Minecraft's LandRandomPos: only what this mod calls.
package net.minecraft.world.entity.ai.util;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class LandRandomPos {
    /** Of up to 10 random spots the mob's navigation counts as stable, each moved up out of solid blocks, the best one not in water. */
    @Nullable
    public static Vec3 m_148488_(PathfinderMob mob, int radius, int verticalRange) { // getPos
        return DefaultRandomPos.best(mob, () -> onLand(mob, DefaultRandomPos.around(mob, radius, verticalRange)));
    }

    @Nullable
    public static Vec3 m_148521_(PathfinderMob mob, int radius, int verticalRange, Vec3 avoid) { // getPosAway
        Vec3 dir = mob.m_20182_().m_82546_(avoid);
        return DefaultRandomPos.best(mob, () -> onLand(mob, DefaultRandomPos.towards(mob, radius, verticalRange, dir.f_82479_, dir.f_82481_, Math.PI / 2.0D)));
    }

    @Nullable
    private static BlockPos onLand(PathfinderMob mob, BlockPos pos) {
        if (!mob.m_21573_().m_6342_(pos)) {
            return null;
        }
        Level level = mob.m_9236_();
        while (pos.m_123342_() < level.m_151558_() && level.m_8055_(pos).m_280296_()) {
            pos = pos.m_7494_();
        }
        return level.m_6425_(pos).m_205070_(FluidTags.f_13131_) ? null : pos;
    }
}
