// Stand-in for Minecraft's ParticleUtils: only what this mod calls.
package net.minecraft.util;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

public class ParticleUtils {
    public static void m_272037_(Level level, BlockPos pos, RandomSource random, ParticleOptions particle) { // spawnParticleBelow
        double x = pos.m_123341_() + random.m_188500_();
        double y = pos.m_123342_() - 0.05;
        double z = pos.m_123343_() + random.m_188500_();
        level.m_7106_(particle, x, y, z, 0.0, 0.0, 0.0);
    }
}
