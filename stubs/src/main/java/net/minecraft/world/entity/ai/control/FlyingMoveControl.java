// Stand-in for Minecraft's FlyingMoveControl: only what this mod calls.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class FlyingMoveControl extends MoveControl {
    private final int maxTurn;
    private final boolean hoversInPlace;

    public FlyingMoveControl(Mob mob, int maxTurn, boolean hoversInPlace) {
        super(mob);
        this.maxTurn = maxTurn;
        this.hoversInPlace = hoversInPlace;
    }

    @Override
    public void m_8126_() {
        if (this.f_24981_ == Operation.MOVE_TO) {
            this.f_24981_ = Operation.WAIT;
            this.f_24974_.m_20242_(true); // flying while it has somewhere to go
            this.moveStraight(false);
        } else if (!this.hoversInPlace) {
            this.f_24974_.m_20242_(false);
        }
    }
}
