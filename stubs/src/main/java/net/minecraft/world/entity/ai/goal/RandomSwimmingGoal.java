// Stand-in for Minecraft's RandomSwimmingGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

import javax.annotation.Nullable;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.phys.Vec3;

public class RandomSwimmingGoal extends RandomStrollGoal {
    public RandomSwimmingGoal(PathfinderMob mob, double speedModifier, int interval) {
        super(mob, speedModifier, interval);
    }

    @Nullable
    @Override
    protected Vec3 m_7037_() {
        // The game picks a swimmable position here instead.
        return DefaultRandomPos.m_148403_(this.f_25725_, 10, 7);
    }
}
