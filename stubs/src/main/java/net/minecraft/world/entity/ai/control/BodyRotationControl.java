// Stand-in for Minecraft's BodyRotationControl: only what this mod calls.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class BodyRotationControl implements Control {
    private final Mob mob;

    public BodyRotationControl(Mob mob) {
        this.mob = mob;
    }

    /** Keeps the body within 75 degrees of the head. */
    public void m_8121_() { // clientTick
        float diff = MoveControl.wrapDegrees(this.mob.f_20885_ - this.mob.f_20883_);
        if (diff > 75.0F) {
            this.mob.f_20883_ = this.mob.f_20885_ - 75.0F;
        } else if (diff < -75.0F) {
            this.mob.f_20883_ = this.mob.f_20885_ + 75.0F;
        }
    }
}
