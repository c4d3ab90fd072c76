// Stand-in for Minecraft's EatBlockGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.Mob;

public class EatBlockGoal extends Goal {
    private final Mob mob;
    private int eatAnimationTick;

    public EatBlockGoal(Mob mob) {
        this.mob = mob;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK, Goal.Flag.JUMP));
    }

    /** Grass eating is not modelled in the stand-in. */
    @Override
    public boolean m_8036_() {
        return false;
    }

    public int m_25213_() { // getEatAnimationTick
        return this.eatAnimationTick;
    }
}
