/*
 * Goal for a vanilla Sheep whose persistent data has "nunca_regenera" set: at random moments it
 * starts a countdown from m_183277_(40), and when the counter equals m_183277_(4) it calls
 * m_46961_ on the Blocks.f_50034_ at the sheep's position or, failing that, replaces the
 * Blocks.f_50440_ below with Blocks.f_50493_. Both block changes only happen when
 * GameRules.f_46132_ is on, but pastarSemLa runs either way, and getEatAnimationTick exposes the
 * counter to other code.
 */
package com.alrero.common.entity;

import java.util.EnumSet;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.predicate.BlockStatePredicate;

public class OvelhaComerSemLaGoal extends Goal {

    private static final Predicate<BlockState> IS_TALL_GRASS =
            BlockStatePredicate.m_61287_(Blocks.f_50034_);

    private final Sheep sheep;
    private final Level level;
    private int eatAnimationTick;

    public OvelhaComerSemLaGoal(Sheep sheep) {
        this.sheep = sheep;
        this.level = sheep.m_9236_();
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK, Goal.Flag.JUMP));
    }

    @Override
    public boolean m_8036_() {
        if (!this.sheep.getPersistentData().m_128471_("nunca_regenera")) return false;
        // Starts only when m_188503_ yields 0, with a bound of 50 when m_6162_ is true and 800
        // otherwise, so the m_6162_ case passes this roll far more often.
        if (this.sheep.m_217043_().m_188503_(this.sheep.m_6162_() ? 50 : 800) != 0) return false;

        BlockPos pos = this.sheep.m_20183_();
        // The block at the sheep's own position is checked first, then the block below it; the
        // same order is repeated in m_8037_.
        if (IS_TALL_GRASS.test(this.level.m_8055_(pos))) return true;

        return this.level.m_8055_(pos.m_7495_()).m_60713_(Blocks.f_50440_);
    }

    @Override
    public void m_8056_() {
        this.eatAnimationTick = m_183277_(40);
        this.level.m_7605_(this.sheep, (byte) 10);
        this.sheep.m_21573_().m_26573_();
    }

    @Override
    public void m_8041_() {
        // Resetting on stop makes getEatAnimationTick read 0 after an interrupted run rather than
        // a leftover count.
        this.eatAnimationTick = 0;
    }

    @Override
    public boolean m_8045_() {
        return this.eatAnimationTick > 0;
    }

    public int getEatAnimationTick() {
        return this.eatAnimationTick;
    }

    @Override
    public void m_8037_() {
        // Math.max keeps the counter from going below 0, which also makes m_8045_ turn false.
        this.eatAnimationTick = Math.max(0, this.eatAnimationTick - 1);

        // The counter drops by one per tick, so this equality holds on a single tick per run and
        // the block change happens at most once.
        if (this.eatAnimationTick == m_183277_(4)) {
            BlockPos pos = this.sheep.m_20183_();

            // The blocks are checked again because they may have changed since m_8036_; if neither
            // matches, nothing happens and the goal just runs out.
            if (IS_TALL_GRASS.test(this.level.m_8055_(pos))) {
                if (this.level.m_46469_().m_46207_(GameRules.f_46132_)) {
                    this.level.m_46961_(pos, false);
                }
                pastarSemLa();
            } else {
                BlockPos posAbaixo = pos.m_7495_();

                if (this.level.m_8055_(posAbaixo).m_60713_(Blocks.f_50440_)) {
                    if (this.level.m_46469_().m_46207_(GameRules.f_46132_)) {
                        this.level.m_46796_(2001, posAbaixo, Block.m_49956_(Blocks.f_50440_.m_49966_()));
                        this.level.m_7731_(posAbaixo, Blocks.f_50493_.m_49966_(), 2);
                    }
                    pastarSemLa();
                }
            }
        }
    }

    /**
     * Called after either block case whether or not the game rule allowed the change, so the
     * sheep's changes never depend on that rule; m_146758_(60) applies only when m_6162_ is true.
     */
    private void pastarSemLa() {
        if (this.sheep.m_6162_()) {
            this.sheep.m_146758_(60);
        }

        this.sheep.m_5634_(1.0F);

        this.sheep.m_29878_(true);
    }
}
