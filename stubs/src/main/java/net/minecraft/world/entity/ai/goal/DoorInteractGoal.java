// Stand-in for Minecraft's DoorInteractGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public abstract class DoorInteractGoal extends Goal {
    protected final Mob f_25189_; // mob

    public DoorInteractGoal(Mob mob) {
        this.f_25189_ = mob;
    }

    /** Doors along a path are not looked for: pathfinding stays plain in the stand-in. */
    @Override
    public boolean m_8036_() {
        return false;
    }
}
