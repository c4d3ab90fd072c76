// Stand-in for Minecraft's WaterBoundPathNavigation: only what this mod calls.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class WaterBoundPathNavigation extends PathNavigation {
    public WaterBoundPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }

    /** A swimmer's spot need only not be inside a solid block. */
    @Override
    public boolean m_6342_(BlockPos pos) { // isStableDestination
        return !this.f_26495_.m_8055_(pos).m_60804_(this.f_26495_, pos);
    }
}
