package com.alrero.common.entity;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Runs only while the entity is summoned, alive and has a living target. m_8045_ repeats the same
 * test, so losing any of these ends the goal.
 */
public class AguaVivaSumonadaGoal extends Goal {
    private final EntityAguaVivaAbissal aguaViva;
    private int attackCooldown = 0;

    public AguaVivaSumonadaGoal(EntityAguaVivaAbissal aguaViva) {
        this.aguaViva = aguaViva;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (!aguaViva.isSummoned() || !aguaViva.m_6084_()) {
            return false;
        }
        LivingEntity target = aguaViva.m_5448_();
        return target != null && target.m_6084_();
    }

    @Override
    public boolean m_8045_() {
        return this.m_8036_();
    }

    @Override
    public void m_8056_() {
        this.attackCooldown = 0;
    }

    /**
     * Clears the attack pose and the current path so that neither outlives the goal.
     */
    @Override
    public void m_8041_() {
        aguaViva.setAttacking(false);
        aguaViva.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        LivingEntity target = aguaViva.m_5448_();
        if (target == null || !target.m_6084_()) return;

        aguaViva.m_21563_().m_24960_(target, 30.0F, 30.0F);

        if (this.attackCooldown > 0) {
            this.attackCooldown--;
        }

        // Recalcula o caminho a cada 5 ticks conforme o jogador se move
        if (aguaViva.f_19797_ % 5 == 0) {
            aguaViva.m_21573_().m_5624_(target, 1.4D);
        }

        double distanceSqr = aguaViva.m_20280_(target);

        // Alcance de ataque: raio de 10 blocos (100 ao quadrado)
        if (distanceSqr <= 100.0D && attackCooldown <= 0) {
            // Define 30 ticks de cooldown entre ataques
            attackCooldown = 30;
            // The attacking flag stays on until the cooldown falls below 15. The hit sets 30, and
            // the flag clears 16 ticks later, when the count reaches 14.
            aguaViva.setAttacking(true);

            // Gatilho do agarrão
            aguaViva.triggerAnim("controller", "ataque");
            aguaViva.playAttackSound();

            // Aplica o dano de ataque do atributo da entidade
            float damage = (float) aguaViva.m_21133_(Attributes.f_22281_);
            target.m_6469_(aguaViva.m_269291_().m_269333_(aguaViva), damage);
        } else if (attackCooldown < 15) {
            // Desliga o bool de ataque quando o cooldown passa da metade
            aguaViva.setAttacking(false);
        }
    }
}
