package com.alrero.common.entity;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;

/**
 * Targets the nearest player within 10, and only when hasTusks() is true. The scan wait depends on
 * the outcome: 40 ticks without an eligible player, 60 after a close-range pick, 400 after the
 * chance roll.
 */
public class JavaliHostilidadePlayerGoal extends TargetGoal {
    private final EntityJavali javali;
    private Player alvoPlayer;
    private long nextScanTick = 0;

    public JavaliHostilidadePlayerGoal(EntityJavali pMob) {
        super(pMob, false);
        this.javali = pMob;
    }

    @Override
    public boolean m_8036_() {
        if (this.javali.m_6162_() || this.javali.m_21824_() || this.javali.hasFedRecently() || !this.javali.hasTusks()) return false;
        
        long currentTick = this.javali.m_9236_().m_46467_();
        if (currentTick < nextScanTick) return false;

        Player nearestPlayer = this.javali.m_9236_().m_45946_(
            TargetingConditions.m_148352_().m_26883_(10.0D), this.javali);

        if (nearestPlayer == null || nearestPlayer.m_7500_() || nearestPlayer.m_5833_()) {
            nextScanTick = currentTick + 40; // 2 segundos se não houver player perto
            this.alvoPlayer = null;
            return false;
        }

        double distSq = this.javali.m_20280_(nearestPlayer);
        if (distSq <= 4.0D) { // Perigo imediato (2 blocos)
            this.alvoPlayer = nearestPlayer;
            nextScanTick = currentTick + 60; // Próximo scan em 3 segundos
            return true;
        }

        // Se o player estiver afastado mas dentro de 10 blocos,
        // há uma chance de 20% de se tornar alvo.
        nextScanTick = currentTick + 400; // Dorme por 20 segundos após a rolagem da sorte
        // The 400-tick wait is already set at this point, so it applies whether the roll succeeds
        // or fails.
        if (this.javali.m_217043_().m_188503_(5) == 0) {
            this.alvoPlayer = nearestPlayer;
            return true;
        }

        this.alvoPlayer = null;
        return false;
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = this.javali.m_5448_();
        // Ends as soon as the mob's target is no longer the player this goal chose. A target set
        // by another goal is never kept alive here.
        if (target == null || target != this.alvoPlayer || !target.m_6084_()) return false;
        return super.m_8045_();
    }

    @Override
    public void m_8056_() {
        this.javali.m_6710_(this.alvoPlayer);
        super.m_8056_();
    }

    @Override
    public void m_8041_() {
        this.alvoPlayer = null;
        this.f_26137_ = null; // Zera o alvo do TargetGoal para não reatacar sozinho
        super.m_8041_();
    }
}
