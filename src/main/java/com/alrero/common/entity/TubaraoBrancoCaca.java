package com.alrero.common.entity;

import com.alrero.common.registry.ModEffects;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.Squid;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/**
 * Hunts the nearest living thing in the water within 16 blocks that it can see and reach in a
 * straight line.
 */
public class TubaraoBrancoCaca extends Goal {
    private final EntityTubaraoBranco tubarao;
    private LivingEntity presa;
    private int tempoCaca = 0;
    private long cooldownTime = 0;
    private long ultimoScan = 0;

    public TubaraoBrancoCaca(EntityTubaraoBranco tubarao) {
        this.tubarao = tubarao;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (!tubarao.m_20069_()) return false;
        
        long tempoAtual = tubarao.m_9236_().m_46467_();
        // The cooldown is checked before the scan limit, so ultimoScan does not advance while it
        // rests.
        if (tempoAtual < cooldownTime) return false;

        // Otimização de performance: Verifica o ambiente a cada 2 segundos (40 ticks)
        if (tempoAtual - ultimoScan < 40) return false; 
        ultimoScan = tempoAtual;
        
        // Tamanho do próprio tubarão, usado como régua
        float tamanhoTubarao = tubarao.m_20205_() * tubarao.m_20206_();
        
        List<LivingEntity> entidades = tubarao.m_9236_().m_45976_(LivingEntity.class, tubarao.m_20191_().m_82400_(16.0D));
        
        LivingEntity presaMaisProxima = null;
        double menorDistancia = Double.MAX_VALUE;

        for (LivingEntity entidade : entidades) {
            // Ignora a si mesmo, mortos e quem está fora da água
            if (entidade == tubarao || !entidade.m_6084_() || !entidade.m_20069_()) continue;
            
            // Bleeding prey skips the species, player, food, pacified and size filters below.
            boolean estaSangrando = entidade.m_21023_((MobEffect) ModEffects.CHEIRANDO_SANGUE.get());

            // Tubarões, lulas e raias são poupados, a não ser que estejam sangrando
            if (entidade instanceof EntityTubaraoBranco || entidade instanceof EntityTubaraoAzul || entidade instanceof EntityLulaGigante || entidade instanceof Squid || entidade instanceof EntityRaiaPintada) {
                if (!estaSangrando) continue;
            }

            // Jogadores só viram presa se estiverem sangrando
            if (entidade instanceof Player && !estaSangrando) continue;

            // Sem sangue, não caça enquanto segue comida ou está pacificado
            if (!estaSangrando && (tubarao.hasTargetFood() || tubarao.getPacificarTimer() > 0)) continue;

            // Sem sangue, só ataca presas de até 1.2x o tamanho do tubarão
            float tamanhoEntidade = entidade.m_20205_() * entidade.m_20206_();
            // Example: with a shark area of 2, a bleed-free target of area 3 is skipped.
            if (!estaSangrando && !(tamanhoEntidade <= tamanhoTubarao * 1.2F)) continue;

            // These checks run before the raycast, and the raycast runs only for candidates closer
            // than the current best.
            if (!tubarao.m_142582_(entidade)) continue;
            
            double dist = tubarao.m_20280_(entidade);
            
            if (dist < menorDistancia) {
                Vec3 centroPresa = new Vec3(entidade.m_20185_(), entidade.m_20186_() + (entidade.m_20206_() / 2.0D), entidade.m_20189_());
                if (tubarao.podeAteAlvoComRaycast(centroPresa)) {
                    menorDistancia = dist;
                    presaMaisProxima = entidade;
                }
            }
        }
        
        if (presaMaisProxima != null) {
            this.presa = presaMaisProxima;
            return true;
        }
        
        return false;
    }

    @Override
    public boolean m_8045_() {
        // Sem sangue na presa, para de caçar enquanto segue comida ou está pacificado
        boolean presaSangrando = (presa != null && presa.m_21023_((MobEffect) ModEffects.CHEIRANDO_SANGUE.get()));
        // This is rechecked every tick, so starting to follow food or being pacified drops a prey
        // that is not bleeding.
        if (!presaSangrando && (tubarao.hasTargetFood() || tubarao.getPacificarTimer() > 0)) {
            return false;
        }

        // 400 ticks is 20 seconds.
        return presa != null && presa.m_6084_() && presa.m_20069_() && tubarao.m_20069_() && tempoCaca < 400; // Perseguição máxima de 20 segundos
    }

    @Override
    public void m_8056_() {
        tempoCaca = 0;
        if (presa != null) {
            tubarao.m_6710_(presa); // Torna a presa a mira global do Tubarão
        }
    }

    @Override
    public void m_8041_() {
        // Se a perseguição esgotou o tempo, aplica um cooldown de 15 segundos
        if (tempoCaca >= 400) {
            // 300 ticks is 15 seconds. Chases that end any other way set no cooldown.
            cooldownTime = tubarao.m_9236_().m_46467_() + 300; 
        }
        presa = null;
        tempoCaca = 0;
        tubarao.m_6710_(null); 
    }

    @Override
    public void m_8037_() {
        if (presa == null) return;
        tempoCaca++;
        
        double dx = presa.m_20185_() - tubarao.m_20185_();
        double dy = presa.m_20186_() + (presa.m_20206_() * 0.5D) - tubarao.m_20188_();
        double dz = presa.m_20189_() - tubarao.m_20189_();
        double dh = Math.sqrt(dx * dx + dz * dz);

        // 57.2957... is 180/π, so these angles are in degrees.
        float targetYaw = (float)(Mth.m_14136_(dz, dx) * 57.29577951308232) - 90.0F;
        float targetPitch = (float)(-(Mth.m_14136_(dy, dh) * 57.29577951308232));

        // Gira até 12 graus por tick em direção à presa
        tubarao.m_146922_(Mth.m_14148_(tubarao.m_146908_(), targetYaw, 12.0F));
        tubarao.m_146926_(Mth.m_14148_(tubarao.m_146909_(), targetPitch, 12.0F));
        tubarao.f_20883_ = tubarao.m_146908_();
        tubarao.f_20885_ = tubarao.m_146908_();

        Vec3 direcao = tubarao.m_20154_();
        tubarao.m_20256_(tubarao.m_20184_().m_82520_(direcao.f_82479_ * 0.08, direcao.f_82480_ * 0.06, direcao.f_82481_ * 0.08));

        double distSq = tubarao.m_20280_(presa);
        boolean emAlcance = tubarao.m_20191_().m_82400_(1.8D).m_82381_(presa.m_20191_()) || distSq <= 20.0D;

        // Prey is bitten every 12 ticks, faster than the 15 used against players.
        if (emAlcance && !tubarao.isAttackingAnim() && tempoCaca % 12 == 0) {
            tubarao.iniciarAtaqueComDano(presa);
        }
    }
}
