/*
 * Goal for an EntityCanibal that holds it still while isCongeladoFoto() is true, and otherwise
 * keeps it facing and moving toward the player that m_45930_ returns within 32.0 if that player
 * holds Items.f_42751_ in either hand. m_8036_ stores that player in jogadorComGraveto, m_8045_
 * and m_8037_ read it, and m_8041_ clears it.
 */
package com.alrero.common.entity;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;

public class ModoFotoCanibalGoal extends Goal {

    private final EntityCanibal canibal;
    private Player jogadorComGraveto;

    public ModoFotoCanibalGoal(EntityCanibal canibal) {
        this.canibal = canibal;
        // Claiming MOVE, LOOK and JUMP keeps other goals that need those controls from running
        // alongside this one.
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK, Goal.Flag.JUMP));
    }

    @Override
    public boolean m_8036_() {
        // When frozen the goal starts without setting jogadorComGraveto, so it can stay null for
        // the whole run.
        if (canibal.isCongeladoFoto()) {
            return true;
        }
        Player player = this.canibal.m_9236_().m_45930_(this.canibal, 32.0D);
        if (player != null && (player.m_21205_().m_150930_(Items.f_42751_) ||
                player.m_21206_().m_150930_(Items.f_42751_))) {
            this.jogadorComGraveto = player;
            return true;
        }
        return false;
    }

    @Override
    public boolean m_8045_() {
        if (canibal.isCongeladoFoto()) {
            return true;
        }
        // Outside the frozen state the goal ends once jogadorComGraveto is null, m_6084_ returns
        // false, or neither hand holds Items.f_42751_ any more.
        if (jogadorComGraveto == null || !jogadorComGraveto.m_6084_()) {
            return false;
        }
        return (jogadorComGraveto.m_21205_().m_150930_(Items.f_42751_) ||
                jogadorComGraveto.m_21206_().m_150930_(Items.f_42751_));
    }

    @Override
    public void m_8056_() {
        this.canibal.m_21573_().m_26573_();
        this.canibal.m_6710_(null);
    }

    @Override
    public void m_8041_() {
        this.jogadorComGraveto = null;
        this.canibal.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        // Returning here skips the look and move step, so a frozen canibal ignores the player even
        // if one was stored.
        if (canibal.isCongeladoFoto()) {
            canibal.m_21573_().m_26573_();
            return;
        }

        if (jogadorComGraveto != null) {
            this.canibal.m_21563_().m_24960_(jogadorComGraveto, 30.0F, this.canibal.m_8132_());
            double distSq = this.canibal.m_20280_(jogadorComGraveto);

            // Above 6.0 the move call is repeated on every tick with 1.25, so the path follows the
            // player; at 6.0 or less m_26573_ stops it while it keeps looking.
            if (distSq > 6.0D) {
                this.canibal.m_21573_().m_5624_(jogadorComGraveto, 1.25D);
            } else {
                this.canibal.m_21573_().m_26573_();
            }
        }
    }
}
