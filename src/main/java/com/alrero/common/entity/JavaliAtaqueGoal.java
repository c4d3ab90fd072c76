package com.alrero.common.entity;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

/**
 * Chases the current target and strikes after a short wind-up. It gives up the chase when no hit
 * lands for a while.
 */
public class JavaliAtaqueGoal extends Goal {
    private final EntityJavali javali;
    private final double speedModifier;
    private final boolean followingTargetEvenIfNotSeen;
    
    private int attackDelay = 0;
    private int ticksAteProximoAtaque = 0;
    private boolean atacando = false;
    private int pathUpdateDelay = 0;
    private int tempoSemAtingir = 0; // Timeout para evitar perseguição eterna

    public JavaliAtaqueGoal(EntityJavali javali, double speed, boolean followEvenIfNotSeen) {
        this.javali = javali;
        this.speedModifier = speed;
        this.followingTargetEvenIfNotSeen = followEvenIfNotSeen;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        // Evita atacar se for filhote, se estiver em pânico ou sentado
        if (javali.m_21827_() || javali.m_6162_() || javali.isEmPanico()) return false;

        LivingEntity target = javali.m_5448_();
        if (target == null || !target.m_6084_()) return false;

        // Checa se o alvo é um player no modo Criativo ou Espectador
        if (target instanceof Player player && (player.m_7500_() || player.m_5833_())) {
            return false;
        }

        return true;
    }

    @Override
    public boolean m_8045_() {
        return this.m_8036_();
    }

    @Override
    public void m_8056_() {
        super.m_8056_();
        this.attackDelay = 0;
        this.ticksAteProximoAtaque = 0; // O primeiro ataque é imediato
        this.atacando = false;
        this.pathUpdateDelay = 0;
        // The chase gets 200 ticks to land a hit. Each hit that connects restores the full 200.
        this.tempoSemAtingir = 200;
    }

    @Override
    public void m_8041_() {
        super.m_8041_();
        this.atacando = false;
        this.attackDelay = 0;
        this.tempoSemAtingir = 0;
        javali.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        LivingEntity target = javali.m_5448_();
        if (target == null || !target.m_6084_()) {
            javali.m_6710_(null);
            return;
        }

        // Timeout anti-perseguição eterna
        this.tempoSemAtingir--;
        // This counts down on every tick, hit or not. So 200 ticks without a landed hit end the
        // pursuit even if the boar stays right next to the target.
        if (this.tempoSemAtingir <= 0) {
            javali.m_6710_(null);
            javali.m_6703_(null);
            javali.m_21573_().m_26573_();
            return;
        }

        javali.m_21563_().m_24960_(target, 30.0F, 30.0F);
        double distSqr = javali.m_20280_(target);
        double reachSqr = getAttackReachSqr(target);

        // Gerenciamento de Movimento
        if (--this.pathUpdateDelay <= 0) {
            // Repathing is throttled to a randomized delay of at least 4 ticks, not done every
            // tick.
            this.pathUpdateDelay = 4 + javali.m_217043_().m_188503_(4);
            if (this.followingTargetEvenIfNotSeen || javali.m_21574_().m_148306_(target)) {
                javali.m_21573_().m_5624_(target, this.speedModifier);
            }
        }

        // Cooldown entre ataques
        if (this.ticksAteProximoAtaque > 0) this.ticksAteProximoAtaque--;

        // Estímulo Visual de Ataque (Aparece instantaneamente quando está perto e cooldown baixo)
        if (distSqr <= reachSqr && this.ticksAteProximoAtaque <= 0 && !this.atacando) {
            // attackDelay is set to 4 and already decremented on this same tick. The damage check
            // therefore comes on the third tick after the animation starts.
            this.attackDelay = 4;
            this.atacando = true;
            javali.iniciarAnimacaoAtaque();
        }

        // Execução do Dano (Wind-up de 4 ticks)
        if (this.atacando) {
            this.attackDelay--;
            // The range is re-measured on the strike tick. reachSqr is already squared, so the
            // factor 1.4 widens the linear reach by about 18% (sqrt 1.4 ≈ 1.18).
            if (this.attackDelay <= 0) {
                // Hitbox um pouco mais generosa no dano real
                if (distSqr <= reachSqr * 1.4) {
                    javali.m_7327_(target);
                    this.tempoSemAtingir = 200; // Reseta timeout ao conseguir encostar
                }
                
                this.atacando = false;
                // The next wind-up can start 12 ticks after this strike, whether or not it hit.
                this.ticksAteProximoAtaque = 12;
            }
        }
    }

    /**
     * Reach is javali.m_20205_() times 1.35 plus the target's m_20205_(). For values 0.9 and 0.6
     * that gives 1.215 + 0.6 = 1.815, which squares to about 3.29.
     */
    private double getAttackReachSqr(LivingEntity pEntity) {
        // Alcance calculado com base no tamanho da hitbox
        double reach = javali.m_20205_() * 1.35F + pEntity.m_20205_();
        return reach * reach;
    }
}
