package com.alrero.common.entity;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.phys.Vec3;

/**
 * Makes a cannibal run from a nearby living siren unless it is already hypnotised by one. After
 * each flight it waits 100 ticks, unless a siren is within 6 blocks.
 */
public class FugirSereiaCanibalGoal extends Goal {
    private final EntityCanibal cannibal;
    /**
     * Set when the goal starts and cleared on stop. While it is null, continuing always fails.
     */
    private EntitySereia sirenToAvoid;
    private Vec3 fleePath;
    private long cooldownEndTick = 0;

    public FugirSereiaCanibalGoal(EntityCanibal cannibal) {
        this.cannibal = cannibal;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        // Verifica se há sereias próximas a cada 10 ticks
        if (cannibal.f_19797_ % 10 > 1) return false;
        
        // Se já está hipnotizado por uma sereia, não foge
        if (cannibal.estaHipnotizadoPorSereia()) return false;

        // Procura sereia por um raio de 12 blocos
        List<EntitySereia> sereias = cannibal.m_9236_().m_6443_(EntitySereia.class, cannibal.m_20191_().m_82400_(12.0D), LivingEntity::m_6084_);
        if (sereias.isEmpty()) return false;

        // Usa a primeira sereia encontrada
        this.sirenToAvoid = sereias.get(0);

        // Squared distance, compared against 36 = 6².
        double distSq = cannibal.m_20280_(sirenToAvoid);
        
        // Sereia a até 6 blocos (36 blocos²) ignora o cooldown;
        // caso contrário, se houver cooldown pós-fuga, ignora.
        if (distSq > 36.0 && cannibal.f_19797_ < cooldownEndTick) {
            return false;
        }

        // Ponto de fuga aleatório afastado da sereia (12 blocos na horizontal, 7 na vertical);
        // sem ponto válido, foge 10 blocos em linha reta na direção oposta.
        Vec3 posAway = DefaultRandomPos.m_148407_(cannibal, 12, 7, this.sirenToAvoid.m_20182_());
        if (posAway == null) {
            // If the cannibal sits exactly on the siren, this direction is zero, so the target is
            // its own position and the flight ends at once.
            Vec3 dirAway = cannibal.m_20182_().m_82546_(this.sirenToAvoid.m_20182_()).m_82541_();
            posAway = cannibal.m_20182_().m_82549_(dirAway.m_82490_(10.0D));
        }

        this.fleePath = posAway;
        return true;
    }

    @Override
    public boolean m_8045_() {
        // A fuga continua enquanto houver caminho, o canibal não estiver hipnotizado e a sereia estiver viva.
        return !cannibal.m_21573_().m_26571_() && !cannibal.estaHipnotizadoPorSereia() && sirenToAvoid != null && sirenToAvoid.m_6084_();
    }

    @Override
    public void m_8056_() {
        if (fleePath != null) {
            // Fuga com 1.4x a velocidade base
            cannibal.m_21573_().m_26519_(fleePath.f_82479_, fleePath.f_82480_, fleePath.f_82481_, 1.4D);
        }
    }

    @Override
    public void m_8041_() {
        // Cooldown de 100 ticks (5 segundos) antes de uma nova fuga
        this.cooldownEndTick = cannibal.f_19797_ + 100;
        this.sirenToAvoid = null;
        this.fleePath = null;
    }
}
