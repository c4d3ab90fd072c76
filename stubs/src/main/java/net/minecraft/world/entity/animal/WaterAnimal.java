// Stand-in for Minecraft's WaterAnimal: only what this mod calls.
package net.minecraft.world.entity.animal;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;

/**
 * Vanilla makes a water animal lose air and take drowning damage out of water each tick; this stub
 * has no air handling.
 */
public abstract class WaterAnimal extends PathfinderMob {
    protected WaterAnimal(EntityType<? extends WaterAnimal> type, Level level) {
        super(type, level);
    }

    public boolean m_6040_() { // canBreatheUnderwater
        return true;
    }

    public int m_8100_() { // getAmbientSoundInterval
        return 120;
    }

    public boolean m_6063_() { // isPushedByFluid
        return false;
    }

    public static boolean m_218282_(EntityType<? extends WaterAnimal> type, LevelAccessor level, MobSpawnType reason, BlockPos pos,
            RandomSource random) { // checkSurfaceWaterAnimalSpawnRules
        int seaLevel = level.m_5736_();
        int min = seaLevel - 13;
        return pos.m_123342_() >= min && pos.m_123342_() <= seaLevel && level.m_6425_(pos.m_7495_()).m_205070_(FluidTags.f_13131_)
                && level.m_8055_(pos.m_7494_()).m_60713_(Blocks.f_49990_);
    }
}
