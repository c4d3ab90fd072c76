/*
 * Makes the albatross follow the nearest player within 14 blocks who holds an item passing m_6898_
 * in either hand, unless isVoando, isPhotoMode or m_21825_ holds. m_8036_ finds and stores that
 * player, m_8045_ keeps re-checking the same player, and m_8037_ steers toward them each tick.
 * m_8041_ clears the player and sets a cooldown that m_8036_ counts down before searching again.
 */
package com.alrero.common.entity;

import java.util.EnumSet;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class AlbatrozSeguirComidaGoal extends Goal {
    /**
     * 14-block search range; m_8045_ matches it by dropping the player beyond 196, which is 14
     * squared.
     */
    private static final TargetingConditions TEMPT_TARGETING =
            TargetingConditions.m_148353_().m_26883_(14.0D).m_148355_();

    private final EntityAlbatroz albatroz;
    private final double speedModifier;
    private Player player;
    /**
     * Decremented once per m_8036_ call while positive and set to 20 in m_8041_, so about 20
     * checks return false before another search.
     */
    private int calmDown;

    public AlbatrozSeguirComidaGoal(EntityAlbatroz albatroz, double speedModifier) {
        this.albatroz = albatroz;
        this.speedModifier = speedModifier;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (this.calmDown > 0) {
            this.calmDown--;
            return false;
        }

        if (albatroz.isVoando() || albatroz.isPhotoMode() || albatroz.m_21825_()) return false;

        // Stored for m_8045_ and m_8037_; null means no nearby player matched, so the goal does
        // not start.
        this.player = albatroz.m_9236_().m_45946_(TEMPT_TARGETING, albatroz);
        if (this.player == null) return false;

        return albatroz.m_6898_(this.player.m_21205_()) || albatroz.m_6898_(this.player.m_21206_());
    }

    @Override
    public boolean m_8045_() {
        if (albatroz.isVoando() || albatroz.isPhotoMode() || albatroz.m_21825_()) return false;

        if (this.player == null || !this.player.m_6084_()) return false;

        if (albatroz.m_20280_(this.player) > 196.0D) return false;

        return albatroz.m_6898_(this.player.m_21205_()) || albatroz.m_6898_(this.player.m_21206_());
    }

    @Override
    public void m_8056_() {
        this.calmDown = 0;
    }

    @Override
    public void m_8041_() {
        this.player = null;
        this.albatroz.m_21573_().m_26573_();
        this.calmDown = 1 * 20;
    }

    @Override
    public void m_8037_() {
        this.albatroz.m_21563_().m_24960_(this.player,
                (float) (this.albatroz.m_8085_() + 20), (float) this.albatroz.m_8132_());

        double distSqr = this.albatroz.m_20280_(this.player);

        // Within 2.5 blocks (6.25 squared) navigation stops, leaving the bird in place but still
        // facing the player.
        if (distSqr < 2.5D * 2.5D) {
            this.albatroz.m_21573_().m_26573_();
            return;
        }

        if (this.albatroz.m_20069_()) {
            Vec3 dir = this.player.m_20182_().m_82546_(this.albatroz.m_20182_()).m_82541_();

            // atan2 gives the heading from +X; subtracting 90 converts it to yaw, and m_14148_
            // caps turning at 15 degrees per tick.
            float anguloDesejado = (float) (Mth.m_14136_(dir.f_82481_, dir.f_82479_) * (180D / Math.PI)) - 90.0F;
            float yawSuave = Mth.m_14148_(this.albatroz.m_146908_(), anguloDesejado, 15.0F);
            this.albatroz.m_146922_(yawSuave);
            this.albatroz.f_20883_ = yawSuave;
            this.albatroz.f_20885_ = yawSuave;

            // The player counts as on land when out of water and no more than 0.25 below the bird.
            boolean jogadorNaTerra = !this.player.m_20069_()
                    && this.player.m_20186_() >= this.albatroz.m_20186_() - 0.25;

            // When blocked sideways or heading to land, a fixed 0.28 upward velocity lifts the
            // bird while navigation also paths to the player.
            if (this.albatroz.f_19862_ || jogadorNaTerra) {
                this.albatroz.m_20334_(this.albatroz.m_20184_().f_82479_ + dir.f_82479_ * 0.05,
                        0.28,
                        this.albatroz.m_20184_().f_82481_ + dir.f_82481_ * 0.05);
                this.albatroz.m_21573_().m_5624_(this.player, this.speedModifier);
            } else {
                // In open water the push adds to current velocity; speedModifier 1.2 adds 0.048
                // per tick along the direction.
                double velNado = 0.04 * this.speedModifier;
                this.albatroz.m_20256_(this.albatroz.m_20184_().m_82520_(
                        dir.f_82479_ * velNado,
                        0,
                        dir.f_82481_ * velNado));
            }
        } else {
            this.albatroz.m_21573_().m_5624_(this.player, this.speedModifier);
        }
    }
}
