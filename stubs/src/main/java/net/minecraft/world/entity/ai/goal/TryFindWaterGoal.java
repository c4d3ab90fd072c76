// Stand-in for Minecraft's TryFindWaterGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class TryFindWaterGoal extends Goal {
    private final PathfinderMob mob;

    public TryFindWaterGoal(PathfinderMob mob) {
        this.mob = mob;
    }

    /** No search for water blocks in the stand-in. */
    @Override
    public boolean m_8036_() {
        return false;
    }
}
