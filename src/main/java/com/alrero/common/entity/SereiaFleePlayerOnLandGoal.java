/*
 * When the sereia is on land and a player within 6 blocks is alive and has neither Paz Aquática
 * nor Graça da Sereia, it picks the nearest such player and runs from them on a 200-tick budget.
 * It re-paths whenever navigation finishes or every 10 ticks. If the flight ends with the sereia
 * in water, the stop step targets that player and clears the entity's fleeTicks. It also refreshes
 * the shared beachSitCooldown on every start.
 */
package com.alrero.common.entity;

import com.alrero.common.registry.ModEffects;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class SereiaFleePlayerOnLandGoal extends Goal {
    private final EntitySereia sereia;
    private Player playerToAvoid;
    private int fleeTimer = 0;
    private int recalculateTicks = 0;

    public SereiaFleePlayerOnLandGoal(EntitySereia sereia) {
        this.sereia = sereia;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        // Com o pente dourado por perto e sem fuga ativa, a sereia não sente medo
        if (this.sereia.hasGoldenCombNearby() && this.sereia.fleeTicks == 0) return false;

        if (this.sereia.isPacified() || this.sereia.hasGoldenCombNearby()) return false;

        if (this.sereia.isSinging()) return false;

        // Só foge de jogadores quando está em terra
        if (this.sereia.m_20069_() || this.sereia.m_20071_()) return false;

        // The start check only proceeds on ticks divisible by 3, so the entity search runs on a
        // third of ticks and a start can lag by up to 2 ticks.
        if (this.sereia.f_19797_ % 3 != 0) {
            return false;
        }

        // Busca jogadores num raio de 6 blocos que NÃO estejam com Paz Aquática nem Graça da Sereia
        List<Player> players = this.sereia.m_9236_().m_6443_(Player.class,
                this.sereia.m_20191_().m_82400_(6.0D),
                p -> !p.m_5833_()
                        && !p.m_7500_()
                        && !p.m_21023_(ModEffects.PAZ_AQUATICA.get())
                        && !p.m_21023_(ModEffects.GRACA_SEREIA.get())
                        && p.m_6084_());

        if (!players.isEmpty()) {
            Player closest = null;
            double minDist = Double.MAX_VALUE;

            // Squared distances are compared with a strict less-than, so on a tie the player
            // earlier in the list is kept.
            for (Player p : players) {
                double dist = this.sereia.m_20280_(p);
                if (dist < minDist) {
                    minDist = dist;
                    closest = p;
                }
            }

            if (closest != null) {
                this.playerToAvoid = closest;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean m_8045_() {
        // Não foge enquanto canta
        if (this.sereia.isSinging()) return false;

        // Para a fuga se o jogador receber Graça da Sereia ou Paz Aquática
        if (this.playerToAvoid != null && (this.playerToAvoid.m_21023_(ModEffects.GRACA_SEREIA.get()) || this.playerToAvoid.m_21023_(ModEffects.PAZ_AQUATICA.get()))) {
            return false;
        }

        // fleeTimer counts down once per tick from 200, so a flight lasts at most 200 ticks. After
        // that the start check can fire again on the next tick that is a multiple of 3.
        return this.fleeTimer > 0
                && !this.sereia.m_20069_()
                && !this.sereia.m_20071_()
                && this.playerToAvoid != null
                && this.playerToAvoid.m_6084_()
                && !this.playerToAvoid.m_7500_()
                && !this.playerToAvoid.m_5833_();
    }

    @Override
    public void m_8056_() {
        this.fleeTimer = 200;
        this.recalculateTicks = 0;

        if (this.sereia.isSitting()) this.sereia.setSitting(false);
        if (this.sereia.m_5803_()) this.sereia.setSleeping(false);

        // 400 ticks is set on every start, twice the flee budget.
        this.sereia.beachSitCooldown = 400;
        this.runAway();
    }

    @Override
    public void m_8037_() {
        // Without a player, runAway would fail on the position lookup, so the tick does nothing.
        if (this.playerToAvoid == null) return;

        this.fleeTimer--;

        // Because the increment is postfix, the first tick (counter 0) repaths right after start
        // already did. When navigation is done, the || short-circuits and the counter is not
        // advanced that tick.
        if (this.sereia.m_21573_().m_26571_() || this.recalculateTicks++ % 10 == 0) {
            this.runAway();
        }
    }

    private void runAway() {
        // A random reachable spot up to 16 blocks horizontally and 7 vertically, chosen away from
        // the player; this can be null.
        Vec3 avoidPos = DefaultRandomPos
                .m_148407_(this.sereia, 16, 7, this.playerToAvoid.m_20182_());

        if (avoidPos != null) {
            this.sereia.m_21573_().m_26519_(
                    avoidPos.f_82479_, avoidPos.f_82480_, avoidPos.f_82481_, 1.6D
            );
        } else {
            Vec3 sirenPos = this.sereia.m_20182_();
            Vec3 playerPos = this.playerToAvoid.m_20182_();
            Vec3 dirAway = sirenPos.m_82546_(playerPos).m_82541_();
            // The fallback is 6 blocks straight away from the player. For example, sereia (0,64,0)
            // and player (3,64,4) give direction (-0.6,0,-0.8) and a target of (-3.6,64,-4.8).
            Vec3 fallbackPos = sirenPos.m_82549_(dirAway.m_82490_(6.0D));

            this.sereia.m_21573_().m_26519_(
                    fallbackPos.f_82479_, fallbackPos.f_82480_, fallbackPos.f_82481_, 1.6D
            );
        }
    }

    @Override
    public void m_8041_() {
        // Ao chegar na água, a sereia retalia imediatamente SE o player não estiver em Paz Aquática / Graça da Sereia
        if (this.sereia.m_20069_() || this.sereia.m_20071_()) {
            // Retaliation happens only if the flight ended in water and the player is still alive
            // and not excluded by the two player-state checks.
            if (this.playerToAvoid != null && this.playerToAvoid.m_6084_() && !this.playerToAvoid.m_7500_() && !this.playerToAvoid.m_5833_()) {
                if (!this.playerToAvoid.m_21023_(ModEffects.GRACA_SEREIA.get()) && !this.playerToAvoid.m_21023_(ModEffects.PAZ_AQUATICA.get())) {
                    this.sereia.m_6710_(this.playerToAvoid);
                    this.sereia.fleeTicks = 0;
                }
            }
        }

        // Clearing the player here forces the next start to choose a fresh nearest player.
        this.playerToAvoid = null;
        this.fleeTimer = 0;
        this.sereia.m_21573_().m_26573_();
    }
}
