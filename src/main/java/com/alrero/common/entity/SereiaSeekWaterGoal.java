package com.alrero.common.entity;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

/**
 * Walks the mob to the nearest sampled f_13131_ fluid cell once landTicks reaches
 * seekWaterThreshold. It ends when the mob is in fluid and is either in SWIMMING pose or next to
 * the target.
 */
public class SereiaSeekWaterGoal extends Goal {
    private final EntitySereia sereia;
    private BlockPos targetWaterPos = null;

    public SereiaSeekWaterGoal(EntitySereia sereia) {
        this.sereia = sereia;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        // Não começa se já estiver na água, dormindo ou em modo foto
        if (this.sereia.m_20069_() || this.sereia.m_5803_() || this.sereia.getPhotoMode() > 0) {
            return false;
        }
        // Inicia esta missão APENAS se o tempo em terra atingiu ou passou do limite configurado!
        return this.sereia.landTicks >= this.sereia.seekWaterThreshold;
    }

    @Override
    public boolean m_8045_() {
        // Encerra se estiver dormindo, em modo foto ou sem água como alvo
        if (this.sereia.m_5803_() || this.sereia.getPhotoMode() > 0) return false;
        if (targetWaterPos == null) return false;

        // Se já mergulhou e nadou até ficar suficientemente submersa, encerra o goal
        if (this.sereia.m_20069_()) {
            if (this.sereia.m_20089_() == Pose.SWIMMING) {
                return false;
            }
            // m_123331_ is a squared distance (SereiaSleepGoal takes its square root). So this
            // ends within about 1.4 blocks, which is 2 squared.
            if (this.sereia.m_20183_().m_123331_(targetWaterPos) <= 2.0D) {
                return false;
            }
            return true;
        }

        // On land the goal lasts while a target exists. Nothing here limits how long the
        // walk may take.
        return true;
    }

    @Override
    public void m_8056_() {
        findWater();
    }

    @Override
    public void m_8037_() {
        // Sem alvo, ou periodicamente enquanto fora da água, procura água de novo
        if (this.targetWaterPos == null || (!this.sereia.m_20069_() && this.sereia.f_19797_ % 30 < 2)) {
            findWater();
        }

        if (this.targetWaterPos != null) {
            // False when no path could be made. In that case the direct push below drives the mob
            // instead.
            boolean achouCaminho = this.sereia.m_21573_().m_26519_(
                    this.targetWaterPos.m_123341_() + 0.5D,
                    this.targetWaterPos.m_123342_() + 0.5D,
                    this.targetWaterPos.m_123343_() + 0.5D,
                    1.2D
            );

            // Sem caminho, presa numa parede ou parada na água: empurra diretamente até o alvo
            if (!achouCaminho || this.sereia.f_19862_ || (this.sereia.m_20069_() && this.sereia.m_21573_().m_26571_())) {

                // Calcula a direção exata para a água
                Vec3 dir = Vec3.m_82539_(this.targetWaterPos).m_82546_(this.sereia.m_20182_()).m_82541_();

                // Se a direção for nula (posições coincidem), usa a direção do olhar
                if (dir.m_82556_() < 0.01D) {
                    dir = this.sereia.m_20154_();
                }

                // Impulso horizontal; na água desce um pouco, fora dela mantém a velocidade vertical
                this.sereia.m_20334_(dir.f_82479_ * 0.30, this.sereia.m_20069_() ? -0.10 : this.sereia.m_20184_().f_82480_, dir.f_82481_ * 0.30);

                // Gira o corpo para estar sempre de frente para o objetivo
                float yaw = (float)(Mth.m_14136_(dir.f_82481_, dir.f_82479_) * 57.29577951308232D) - 90.0F;
                this.sereia.m_146922_(yaw);
                this.sereia.f_20885_ = yaw;
                this.sereia.f_20883_ = yaw;
            }
        }
    }

    /**
     * Samples every third column of a 49 x 49 area and every second layer from -6 to +4. That is
     * 17 x 17 x 6 = 1734 probes. Cells between sample points are never checked, so fluid narrower
     * than 3 blocks can be missed. targetWaterPos ends up null when nothing matches.
     */
    private void findWater() {
        BlockPos posAtual = this.sereia.m_20183_();
        BlockPos closestWater = null;
        double closestDist = Double.MAX_VALUE;

        // XZ MASSIVO (Raio 24) E Y AMPLIADO (Até 6 blocos abaixo ou 4 acima)
        for (int x = -24; x <= 24; x += 3) {
            for (int z = -24; z <= 24; z += 3) {
                for (int y = -6; y <= 4; y += 2) {
                    BlockPos checkPos = posAtual.m_7918_(x, y, z);
                    if (this.sereia.m_9236_().m_6425_(checkPos).m_205070_(FluidTags.f_13131_)) {
                        double dist = checkPos.m_123331_(posAtual);
                        if (dist < closestDist) {
                            closestDist = dist;
                            closestWater = checkPos.m_7949_();
                        }
                    }
                }
            }
        }
        this.targetWaterPos = closestWater;
    }

    @Override
    public void m_8041_() {
        // Clearing the target forces a fresh scan the next time the goal starts.
        this.targetWaterPos = null;
        this.sereia.m_21573_().m_26573_();
    }
}
