/*
 * Makes the cannibal worship an ESTATUA_RUTIA statue found within RAIO_BUSCA blocks, in one of two
 * modes chosen once at entry. If EstatuaRutiaEvents.isColocadaPorPlayer is false, the cannibal
 * stands still in ritual, turned toward the statue, for as long as the statue remains and it stays
 * in range. If the statue was placed by a player, the cannibal walks to a point around the statue
 * chosen per entity. It then worships for 40 ticks within 4 blocks, after which the goal stops and
 * sets a 2400-call cooldown. estatuaPos, pontoDeAdoracao and ehEstatuaDePlayer are set by the
 * entry check and read by start, tick and the continuation check.
 */
package com.alrero.common.entity;

import com.alrero.core.event.EstatuaRutiaEvents;
import com.alrero.core.init.ModBlocks;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;

public class CanibalAdoracaoEstatuaGoal extends Goal {

    private final EntityCanibal cannibal;
    private BlockPos estatuaPos = null;
    private Vec3 pontoDeAdoracao = null;
    private int searchCooldown = 0;
    private int tempoAdorando = 0;
    private boolean ehEstatuaDePlayer = false;

    /**
     * Counts down only inside the entry check, one step per call. It is set to 2400 when a
     * player-statue run stops.
     */
    private int cooldownPlayerEstatua = 0; 

    private static final int RAIO_BUSCA = 20;

    public CanibalAdoracaoEstatuaGoal(EntityCanibal cannibal) {
        this.cannibal = cannibal;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK, Flag.JUMP));
    }

    @Override
    public boolean m_8036_() {
        if (cannibal.m_20069_()) return false;
        if (cannibal.isAcordouBravo()) return false;
        if (cannibal.m_5448_() != null) return false;
        if (cannibal.isCongeladoFoto()) return false;

        // Checked before the search cooldown, so no scan happens while it is running.
        if (cooldownPlayerEstatua > 0) {
            cooldownPlayerEstatua--;
            return false;
        }

        if (searchCooldown > 0) {
            searchCooldown--;
            return false;
        }
        // The counter is set to 20, then the next 20 calls return false, so a scan happens on
        // every 21st call.
        searchCooldown = 20;

        BlockPos posEncontrada = procurarEstatuaProxima();
        if (posEncontrada != null) {
            this.estatuaPos = posEncontrada;
            // The mode is fixed here for the whole run.
            this.ehEstatuaDePlayer = EstatuaRutiaEvents.isColocadaPorPlayer(posEncontrada);
            
            if (ehEstatuaDePlayer) {
                this.pontoDeAdoracao = calcularPontoAoRedor(posEncontrada);
            } else {
                // Statues not placed by a player get no approach point; start stops navigation in
                // place instead.
                this.pontoDeAdoracao = null;
            }
            return true;
        }

        this.estatuaPos = null;
        return false;
    }

    @Override
    public boolean m_8045_() {
        if (cannibal.m_20069_()) return false;
        if (cannibal.isAcordouBravo()) return false;
        if (cannibal.m_5448_() != null) return false;
        if (cannibal.isCongeladoFoto()) return false;
        if (estatuaPos == null) return false;

        // The stored position may hold either block, since a statue position may show either
        // piece, though the search itself only matches ESTATUA_RUTIA.
        if (!cannibal.m_9236_().m_8055_(estatuaPos).m_60713_((Block) ModBlocks.ESTATUA_RUTIA.get()) &&
            !cannibal.m_9236_().m_8055_(estatuaPos).m_60713_((Block) ModBlocks.ESTATUA_RUTIA_PARTE.get())) {
            return false;
        }

        // Only player statues have a time limit; tempoAdorando counts ticks spent within 4 blocks,
        // not time spent walking.
        if (ehEstatuaDePlayer && tempoAdorando >= 40) {
            return false;
        }

        // Uses the same RAIO_BUSCA + 2 = 22 test as the search.
        boolean dentroDoRaio = cannibal.m_20183_().m_123314_(estatuaPos, RAIO_BUSCA + 2); 
        return dentroDoRaio;
    }

    @Override
    public void m_8056_() {
        this.tempoAdorando = 0;
        if (ehEstatuaDePlayer && pontoDeAdoracao != null) {
            cannibal.m_21573_().m_26519_(
                    pontoDeAdoracao.f_82479_,
                    pontoDeAdoracao.f_82480_,
                    pontoDeAdoracao.f_82481_,
                    1.0
            );
        } else {
            cannibal.m_21573_().m_26573_();
            cannibal.setInRitual(true);
        }
    }

    @Override
    public void m_8037_() {
        if (estatuaPos == null) return;

        // This branch returns before the distance check, so tempoAdorando never grows and the run
        // ends only when a continuation condition fails.
        if (!ehEstatuaDePlayer) {
            cannibal.m_21573_().m_26573_();
            cannibal.setInRitual(true);
            
            cannibal.m_21563_().m_24950_(
                    estatuaPos.m_123341_() + 0.5,
                    estatuaPos.m_123342_() + 1.5,
                    estatuaPos.m_123343_() + 0.5,
                    30.0f, 30.0f
            );
            double dx = (estatuaPos.m_123341_() + 0.5) - cannibal.m_20185_();
            double dz = (estatuaPos.m_123343_() + 0.5) - cannibal.m_20189_();
            // Converts the horizontal offset to degrees and subtracts 90: dx=0, dz=1 gives atan2
            // 90° and yaw 0; dx=1, dz=0 gives yaw -90.
            float yaw = (float) (Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0f;
            cannibal.m_146922_(yaw);
            cannibal.m_5618_(yaw);
            cannibal.m_5616_(yaw);
            cannibal.m_20256_(Vec3.f_82478_);
            return;
        }

        // Uses the cannibal's own y as the target's y, so only horizontal distance counts; 16.0
        // means 4 blocks.
        double distSq = cannibal.m_20182_().m_82531_(estatuaPos.m_123341_() + 0.5, cannibal.m_20186_(), estatuaPos.m_123343_() + 0.5);

        if (distSq <= 16.0) {
            cannibal.m_21573_().m_26573_();
            cannibal.setInRitual(true);
            tempoAdorando++;

            cannibal.m_21563_().m_24950_(
                    estatuaPos.m_123341_() + 0.5,
                    estatuaPos.m_123342_() + 1.5,
                    estatuaPos.m_123343_() + 0.5,
                    30.0f, 30.0f
            );

            double dx = (estatuaPos.m_123341_() + 0.5) - cannibal.m_20185_();
            double dz = (estatuaPos.m_123343_() + 0.5) - cannibal.m_20189_();
            float yaw = (float) (Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0f;
            cannibal.m_146922_(yaw);
            cannibal.m_5618_(yaw);
            cannibal.m_5616_(yaw);
            cannibal.m_20256_(Vec3.f_82478_);
        } else {
            // Re-paths to the point only when m_26571_ reports true, not on every tick.
            if (pontoDeAdoracao != null && cannibal.m_21573_().m_26571_()) {
                cannibal.m_21573_().m_26519_(
                        pontoDeAdoracao.f_82479_,
                        pontoDeAdoracao.f_82480_,
                        pontoDeAdoracao.f_82481_,
                        1.0
                );
            }
        }
    }

    @Override
    public void m_8041_() {
        cannibal.setInRitual(false);

        if (ehEstatuaDePlayer) {
            // Statues not placed by a player get no cooldown, so they can be picked up again at
            // the next scan.
            cooldownPlayerEstatua = 2400;
        }
        estatuaPos = null;
        pontoDeAdoracao = null;
        tempoAdorando = 0;
    }

    private BlockPos procurarEstatuaProxima() {
        BlockPos mobPos = cannibal.m_20183_();
        for (BlockPos pos : BlockPos.m_121940_(
                mobPos.m_7918_(-RAIO_BUSCA, -4, -RAIO_BUSCA),
                mobPos.m_7918_(RAIO_BUSCA, 4, RAIO_BUSCA))) {
            // The radius-22 test trims the box's corners (a corner sits about 28.3 blocks away
            // horizontally). The first match in iteration order is returned, not necessarily the
            // nearest.
            if (cannibal.m_9236_().m_8055_(pos).m_60713_((Block) ModBlocks.ESTATUA_RUTIA.get()) && pos.m_123314_(mobPos, RAIO_BUSCA + 2)) {
                return pos.m_7949_();
            }
        }
        return null;
    }

    private Vec3 calcularPontoAoRedor(BlockPos pos) {
        int hash = Math.abs(cannibal.m_20148_().hashCode());
        // hash % 8 picks one of eight 45° steps and hash % 3 picks 2.5, 3.0 or 3.5 blocks. For
        // example, hash 10 gives 90° at 3.0, so the point is 3.0 along +z from the statue's
        // centre, inside the 4-block worship radius.
        double angulo = (hash % 8) * (Math.PI / 4.0);
        double dist = 2.5 + (hash % 3) * 0.5;
        double alvoX = pos.m_123341_() + 0.5 + Math.cos(angulo) * dist;
        double alvoZ = pos.m_123343_() + 0.5 + Math.sin(angulo) * dist;
        return new Vec3(alvoX, pos.m_123342_(), alvoZ);
    }
}
