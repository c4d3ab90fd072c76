/*
 * Makes an EntityXama stop near an ESTATUA_RUTIA block and hold an adoration pose. m_8036_ scans
 * at most once every 21 calls and records the found position. It also asks EstatuaRutiaEvents
 * whether a player placed that statue. For such statues the mob walks to a point 2.5 blocks along
 * +Z, adores for 40 ticks, and m_8041_ then refuses the goal for 2400 calls. Natural statues are
 * adored in place with no time limit, until the block is gone, the mob is in water, it gains a
 * target or it fails the 22.0 range check.
 */
package com.alrero.common.entity;

import com.alrero.core.event.EstatuaRutiaEvents;
import com.alrero.core.init.ModBlocks;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class XamaAdoracaoEstatuaGoal extends Goal {
    private final EntityXama xama;
    private BlockPos estatuaPos = null;
    private Vec3 pontoDeAdoracao = null;
    private int searchCooldown = 0;
    private int tempoAdorando = 0;
    /**
     * Set at each successful scan; it picks between walk-then-adore-for-40-ticks and
     * adore-in-place.
     */
    private boolean ehEstatuaDePlayer = false;
    /**
     * Calls of m_8036_ to refuse after a player-statue run; it only counts down when the water and
     * target checks above it pass.
     */
    private int cooldownPlayerEstatua = 0;
    private static final int RAIO_BUSCA = 20;

    public XamaAdoracaoEstatuaGoal(EntityXama xama) {
        this.xama = xama;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK, Flag.JUMP));
    }

    @Override
    public boolean m_8036_() {
        if (xama.m_20069_()) return false;
        if (xama.m_5448_() != null) return false;

        // Verifica cooldown da estátua de player
        if (cooldownPlayerEstatua > 0) {
            cooldownPlayerEstatua--;
            return false;
        }

        if (searchCooldown > 0) {
            searchCooldown--;
            return false;
        }

        // Reset before scanning, so a scan runs once every 21 calls whether or not it finds a
        // statue.
        searchCooldown = 20;

        BlockPos posEncontrada = procurarEstatuaProxima();
        if (posEncontrada != null) {
            estatuaPos = posEncontrada;
            ehEstatuaDePlayer = EstatuaRutiaEvents.isColocadaPorPlayer(posEncontrada);

            // Se for estátua de player, calcula ponto fixo ao redor
            if (ehEstatuaDePlayer) {
                pontoDeAdoracao = calcularPontoAoRedor(posEncontrada);
            } else {
                pontoDeAdoracao = null; // Estátua natural: fica adorando sem mover
            }
            return true;
        }

        estatuaPos = null;
        return false;
    }

    @Override
    public boolean m_8045_() {
        if (xama.m_20069_()) return false;
        if (xama.m_5448_() != null) return false;
        if (estatuaPos == null) return false;

        // Verifica se a estátua ainda existe
        if (!xama.m_9236_().m_8055_(estatuaPos).m_60713_(ModBlocks.ESTATUA_RUTIA.get()) &&
            !xama.m_9236_().m_8055_(estatuaPos).m_60713_(ModBlocks.ESTATUA_RUTIA_PARTE.get())) {
            return false;
        }

        // Se for estátua de player, para após 2 segundos (40 ticks)
        if (ehEstatuaDePlayer && tempoAdorando >= 40) return false;

        // Uses the same 22.0 m_123314_ limit as the scan.
        return xama.m_20183_().m_123314_(estatuaPos, 22.0);
    }

    @Override
    public void m_8056_() {
        tempoAdorando = 0;
        // Player statues start a path to the adoration point; natural ones halt navigation and
        // take a pose at once.
        if (ehEstatuaDePlayer && pontoDeAdoracao != null) {
            xama.m_21573_().m_26519_(pontoDeAdoracao.f_82479_, pontoDeAdoracao.f_82480_, pontoDeAdoracao.f_82481_, 1.0);
        } else {
            xama.m_21573_().m_26573_();
            if (!xama.isAdorando()) {
                // A random boolean picks pose 1 or 2; an existing pose is kept.
                xama.setTipoAdoracao(xama.m_217043_().m_188499_() ? 1 : 2);
            }
        }
    }

    @Override
    public void m_8037_() {
        if (estatuaPos == null) return;

        // Estátua natural: fica adorando no lugar, sem andar
        if (!ehEstatuaDePlayer) {
            xama.m_21573_().m_26573_();
            if (!xama.isAdorando()) {
                xama.setTipoAdoracao(xama.m_217043_().m_188499_() ? 1 : 2);
            }
            xama.m_21563_().m_24950_(
                estatuaPos.m_123341_() + 0.5,
                estatuaPos.m_123342_() + 1.5,
                estatuaPos.m_123343_() + 0.5,
                30.0F, 30.0F
            );
            double dx = (estatuaPos.m_123341_() + 0.5) - xama.m_20185_();
            double dz = (estatuaPos.m_123343_() + 0.5) - xama.m_20189_();
            // Yaw toward the statue center is atan2(dz, dx) in degrees minus 90; a statue straight
            // along +X (dz 0, dx 1) gives -90.
            float yaw = (float) (Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0f;
            xama.m_146922_(yaw);
            xama.m_5618_(yaw);
            xama.m_5616_(yaw);
            // Motion is zeroed every tick so the mob holds still while adoring.
            xama.m_20256_(Vec3.f_82478_);
            return;
        }

        // Estátua de player: anda até o ponto fixo e adora por 2 segundos
        double distSq = xama.m_20182_().m_82531_(estatuaPos.m_123341_() + 0.5, xama.m_20186_(), estatuaPos.m_123343_() + 0.5);

        if (distSq <= 16.0) {
            xama.m_21573_().m_26573_();
            if (!xama.isAdorando()) {
                xama.setTipoAdoracao(xama.m_217043_().m_188499_() ? 1 : 2);
            }
            // Counts only while in range, so the 40-tick limit in m_8045_ measures time actually
            // spent adoring.
            tempoAdorando++;

            xama.m_21563_().m_24950_(
                estatuaPos.m_123341_() + 0.5,
                estatuaPos.m_123342_() + 1.5,
                estatuaPos.m_123343_() + 0.5,
                30.0F, 30.0F
            );
            double dx = (estatuaPos.m_123341_() + 0.5) - xama.m_20185_();
            double dz = (estatuaPos.m_123343_() + 0.5) - xama.m_20189_();
            float yaw = (float) (Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0f;
            xama.m_146922_(yaw);
            xama.m_5618_(yaw);
            xama.m_5616_(yaw);
            xama.m_20256_(Vec3.f_82478_);
        } else {
            // Ainda longe: volta a navegar até o ponto de adoração quando a navegação termina
            if (pontoDeAdoracao != null) {
                // Re-issues the path only when m_26571_ reports true.
                if (xama.m_21573_().m_26571_()) {
                    xama.m_21573_().m_26519_(pontoDeAdoracao.f_82479_, pontoDeAdoracao.f_82480_, pontoDeAdoracao.f_82481_, 1.0);
                }
            }
        }
    }

    @Override
    public void m_8041_() {
        // Clears the pose; the long cooldown starts only after a player-statue run.
        xama.setTipoAdoracao(0);
        // Se for estátua de player, começa o cooldown de 2 minutos (2400 ticks)
        if (ehEstatuaDePlayer) {
            cooldownPlayerEstatua = 2400;
        }
        estatuaPos = null;
        pontoDeAdoracao = null;
        tempoAdorando = 0;
    }

    private BlockPos procurarEstatuaProxima() {
        BlockPos mobPos = xama.m_20183_();
        // Returns the first ESTATUA_RUTIA in iteration order that passes the 22.0 check, not
        // necessarily the nearest; the box spans offsets of 20 horizontally and 4 vertically.
        for (BlockPos pos : BlockPos.m_121940_(mobPos.m_7918_(-RAIO_BUSCA, -4, -RAIO_BUSCA), mobPos.m_7918_(RAIO_BUSCA, 4, RAIO_BUSCA))) {
            if (xama.m_9236_().m_8055_(pos).m_60713_(ModBlocks.ESTATUA_RUTIA.get()) && pos.m_123314_(mobPos, 22.0)) {
                return pos.m_7949_();
            }
        }
        return null;
    }

    private Vec3 calcularPontoAoRedor(BlockPos pos) {
        // Coloca o ponto 2.5 blocos ao sul da estátua para não ficar em cima
        return new Vec3(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 2.5);
    }
}
