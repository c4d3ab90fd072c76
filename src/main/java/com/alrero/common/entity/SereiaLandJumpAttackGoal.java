package com.alrero.common.entity;

import com.alrero.common.registry.ModEffects;
import com.alrero.core.init.ModSounds;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/**
 * Land melee for when isLandRevengeActive is on: she chases, leaps at the target and hits it on a
 * cooldown.
 */
public class SereiaLandJumpAttackGoal extends Goal {
    private final EntitySereia sereia;
    private int attackCooldown = 0;

    public SereiaLandJumpAttackGoal(EntitySereia sereia) {
        this.sereia = sereia;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = this.sereia.m_5448_();
        if (target == null || !target.m_6084_() || this.sereia.m_20069_() || this.sereia.isPacified() || this.sereia.getPhotoMode() > 0) return false;

        // Restrição: Se o alvo for um jogador em modo Criativo, Espectador ou com Paz Aquática, bloqueia o ataque terrestre
        if (target instanceof Player p) {
            // Only PAZ_AQUATICA is checked here. m_8045_ does not recheck these player conditions.
            if (p.m_7500_() || p.m_5833_() || p.m_21023_(ModEffects.PAZ_AQUATICA.get())) {
                return false;
            }
        }

        // Só reage se a retaliação em terra estiver ativa
        return this.sereia.isLandRevengeActive;
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = this.sereia.m_5448_();

        // Se o modo de retaliação terrestre estiver desligado, aborta o ataque automaticamente
        return target != null && target.m_6084_() && !this.sereia.m_20069_() && !this.sereia.isPacified() && this.sereia.isLandRevengeActive && this.sereia.getPhotoMode() == 0;
    }

    @Override
    public void m_8056_() {
        this.sereia.setSitting(false);
        // Zeroing fleeTicks keeps SereiaFleeGoal from starting or continuing while she fights.
        this.sereia.fleeTicks = 0; // Cancela a fuga ao entrar em modo combate na terra
    }

    @Override
    public void m_8041_() {
        // Se o alvo sumiu ou morreu, desliga a retaliação em terra
        if (this.sereia.m_5448_() == null || !this.sereia.m_5448_().m_6084_()) {
            // Leaving the goal for any other reason, such as entering water, keeps
            // isLandRevengeActive on.
            this.sereia.isLandRevengeActive = false;
        }
    }

    @Override
    public void m_8037_() {
        LivingEntity target = this.sereia.m_5448_();
        if (target == null) return;

        // Olha para o alvo
        this.sereia.m_21563_().m_24960_(target, 30.0F, 30.0F);

        // The cooldown only drops here, so it carries over between activations.
        if (this.attackCooldown > 0) {
            this.attackCooldown--;
        }

        double distSqr = this.sereia.m_20280_(target);
        // The chase order is reissued every tick at speed 1.25.
        this.sereia.m_21573_().m_5624_(target, 1.25D);

        // Pulo de ataque em direção ao alvo
        if (distSqr <= 12.25D && distSqr >= 1.5D && this.sereia.m_20096_() && this.attackCooldown <= 5) {
            // The leap needs a squared distance between 1.5 and 12.25 (up to 3.5 blocks), ground
            // contact, and a cooldown of 5 or less, so she can leap during the last 5 ticks before
            // the next hit. Velocity is 0.45 horizontally and 0.38 upward.
            Vec3 dir = target.m_20182_().m_82546_(this.sereia.m_20182_()).m_82541_();
            this.sereia.m_20334_(dir.f_82479_ * 0.45D, 0.38D, dir.f_82481_ * 0.45D);
        }

        // Ataque corpo a corpo
        if (distSqr <= 4.0D && this.attackCooldown <= 0) {
            // Within 2 blocks: 2.0 damage every 20 ticks. The cooldown resets even if m_6469_ does
            // not apply the damage.
            this.attackCooldown = 20;
            target.m_6469_(this.sereia.m_269291_().m_269333_(this.sereia), 2.0F);
            this.sereia.m_5496_(ModSounds.SEREIA_HURT.get(), 1.0F, 1.3F);
        }
    }
}
