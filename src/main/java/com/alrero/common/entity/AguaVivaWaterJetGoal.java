package com.alrero.common.entity;

import com.alrero.core.init.ModSounds;

import java.util.EnumSet;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Runs only while submerged with a living target within 9 blocks. m_8045_ repeats that test and
 * m_8041_ zeroes the cooldown, so every restart waits the 20-tick delay from m_8056_ again.
 */
public class AguaVivaWaterJetGoal extends Goal {
    private final EntityAguaVivaAbissal aguaViva;
    private int cooldown = 0;

    public AguaVivaWaterJetGoal(EntityAguaVivaAbissal aguaViva) {
        this.aguaViva = aguaViva;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (!aguaViva.m_20069_()) return false; // Só ataca submerso
        LivingEntity target = aguaViva.m_5448_();
        return target != null && target.m_6084_() && aguaViva.m_20280_(target) <= 81.0D; // Mira até 9 blocos
    }

    @Override
    public boolean m_8045_() {
        return this.m_8036_();
    }

    @Override
    public void m_8056_()
    {
        // Atraso inicial antes do primeiro disparo
        this.cooldown = 20;
    }

    @Override
    public void m_8041_() {
        aguaViva.setAttacking(false);
        this.cooldown = 0;
    }

    @Override
    public void m_8037_() {
        LivingEntity target = aguaViva.m_5448_();
        if (target == null || !target.m_6084_()) return;

        // Trava a cabeça mirando no jogador
        aguaViva.m_21563_().m_24960_(target, 90.0F, 90.0F);

        // Alinha o corpo com a direção da cabeça
        aguaViva.m_146922_(aguaViva.f_20885_);
        aguaViva.f_20883_ = aguaViva.f_20885_;

        double distance = aguaViva.m_20280_(target);

        // Aproxima-se até cerca de 4 blocos do alvo e então para
        if (distance > 16.0D) {
            aguaViva.m_21566_().m_6849_(target.m_20185_(), target.m_20188_(), target.m_20189_(), 1.0D);
        } else {
            // Moving to its own position at speed 0 halts swimming once it is inside 4 blocks (16
            // squared).
            aguaViva.m_21566_().m_6849_(aguaViva.m_20185_(), aguaViva.m_20186_(), aguaViva.m_20189_(), 0.0D);
        }

        // Verifica se a aguaviva está de frente para o jogador (produto escalar acima de 0.9)
        Vec3 lookVec = aguaViva.m_20154_();
        Vec3 targetVec = target.m_20182_().m_82520_(0, target.m_20192_() * 0.5D, 0)
                .m_82546_(aguaViva.m_20182_().m_82520_(0, aguaViva.m_20192_(), 0)).m_82541_();
        // With unit vectors, a dot product above 0.9 means the target lies within about 26 degrees
        // of the look direction.
        boolean isFacing = lookVec.m_82526_(targetVec) > 0.9D;
        // 25 is 5 squared, so firing needs the target within 5 blocks even though the goal runs
        // out to 9.
        boolean hasLineOfSight = aguaViva.m_142582_(target) && distance <= 25.0D;

        // The count runs freely down to 4 and holds there until the entity is facing the target
        // with sight of it. The animation starts at 4 and the jet fires three ticks later, at 0,
        // so a full cycle is 40 ticks and the first shot comes at 20 at the earliest.
        if (cooldown > 4) {
            // Contagem de preparação
            cooldown--;
        } else if (cooldown == 4) {
            // Só avança para o disparo se estiver de frente e com linha de visão
            if (isFacing && hasLineOfSight) {
                aguaViva.triggerAnim("controller", "ataque");
                cooldown--;
            }
        } else if (cooldown > 0) {
            cooldown--;
        }

        if (cooldown == 0) {
            dispararJatoAgua(target);
            // Cooldown de 40 ticks até o próximo disparo
            cooldown = 40;
        }

        // Desliga o estado de ataque enquanto o cooldown estiver entre 11 e 29 ticks
        if (cooldown > 10 && cooldown < 30) {
            aguaViva.setAttacking(false);
        } else {
            aguaViva.setAttacking(true);
        }
    }

    private void dispararJatoAgua(LivingEntity target) {
        Level level = aguaViva.m_9236_();
        Vec3 origin = aguaViva.m_20182_().m_82520_(0, aguaViva.m_20206_() * 0.5D, 0);
        Vec3 targetPos = target.m_20182_().m_82520_(0, target.m_20206_() * 0.5D, 0);
        Vec3 direction = targetPos.m_82546_(origin).m_82541_();

        // Som do ataque
        aguaViva.m_5496_(ModSounds.AGUA_VIVA_ATAQUE.get(), 1.0F, 1.0F);

        // Spawna partículas ao longo do jato no servidor
        if (level instanceof ServerLevel serverLevel) {
            double dist = origin.m_82554_(targetPos);
            // Particles are placed every 0.5 block, stopping short of the target. A 5-block jet
            // gets points from 0.5 to 4.5, nine in all.
            for (double d = 0.5D; d < dist; d += 0.5D) {
                Vec3 point = origin.m_82549_(direction.m_82490_(d));
                serverLevel.m_8767_(ParticleTypes.f_123769_, point.f_82479_, point.f_82480_, point.f_82481_, 4, 0.1D, 0.1D, 0.1D, 0.05D);
                serverLevel.m_8767_(ParticleTypes.f_123795_, point.f_82479_, point.f_82480_, point.f_82481_, 2, 0.05D, 0.05D, 0.05D, 0.02D);
            }
        }

        // Aplica 4 de dano
        target.m_6469_(aguaViva.m_269291_().m_269333_(aguaViva), 4.0F);

        // Empurra levemente o alvo na direção do jato
        target.m_20256_(target.m_20184_().m_82549_(direction.m_82490_(0.3D)));
    }
}
