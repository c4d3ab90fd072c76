package com.alrero.common.entity;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.phys.Vec3;

/**
 * Sends the sereia toward the nearest water while it is burning on land, with a direct push when
 * no path is found; with no water in range it heads for a random position instead.
 */
public class SereiaFirePanicGoal extends Goal {
    private final EntitySereia sereia;
    // Armazena a coordenada da água para não precisar procurar a cada tick
    private BlockPos targetWaterPos = null;
    /**
     * Drives the periodic re-search in m_8037_. At 0 the first check fires at once, because 0 % 10
     * == 0.
     */
    private int recalculateTicks = 0;

    public SereiaFirePanicGoal(EntitySereia sereia) {
        this.sereia = sereia;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    /**
     * Photo mode only gates the start. m_8045_ does not check it, so a run already in progress
     * keeps going.
     */
    @Override
    public boolean m_8036_() {
        // Inicia somente se estiver pegando fogo, não em água e NÃO estiver tirando foto
        return this.sereia.m_6060_() &&
                !this.sereia.m_20069_() &&
                !this.sereia.m_20071_() &&
                this.sereia.getPhotoMode() == 0;
    }

    @Override
    public boolean m_8045_() {
        // Continua enquanto estiver vivo, pegando fogo e fora d'água
        return this.sereia.m_6060_() && !this.sereia.m_20069_() && !this.sereia.m_20071_() && this.sereia.m_6084_();
    }

    @Override
    public void m_8056_() {
        this.recalculateTicks = 0;
        // Interrompe canto, sono, sentado e qualquer estado de combate
        if (this.sereia.isSinging()) this.sereia.pararCanto();
        if (this.sereia.isSitting()) this.sereia.setSitting(false);
        if (this.sereia.m_5803_()) this.sereia.setSleeping(false);

        this.sereia.m_6710_(null);
        // SereiaFleeGoal needs fleeTicks above 0 to start or continue, so clearing it here stops
        // that goal from competing with this one.
        this.sereia.fleeTicks = 0; // Zera qualquer modo de fuga por dano

        this.localizarEndercoDeFuga();
    }

    /**
     * While m_26571_() is true the counter is not incremented, because the || short-circuits, and
     * the search repeats every call. Otherwise it repeats when the counter reads 0, 10, 20 and so
     * on, then increments.
     */
    @Override
    public void m_8037_() {
        // Se a navegação terminou, ou a cada 10 ticks, procura onde está a água novamente
        if (this.sereia.m_21573_().m_26571_() || this.recalculateTicks++ % 10 == 0) {
            this.localizarEndercoDeFuga();
        }
    }

    /**
     * Each call runs a full block scan and issues a new move order, so it replaces any earlier
     * path.
     */
    private void localizarEndercoDeFuga() {
        // Busca um raio de 20 blocos horizontais e 8 verticais pela água
        this.targetWaterPos = buscarAguaMaisProxima(20, 8);

        if (this.targetWaterPos != null) {
            // Usa o pathfinding vanilla para calcular a rota até a água
            boolean achouCaminho = this.sereia.m_21573_().m_26519_(
                    this.targetWaterPos.m_123341_(),
                    this.targetWaterPos.m_123342_(),
                    this.targetWaterPos.m_123343_(),
                    1.6D // Velocidade aumentada de desespero
            );

            // Fallback de segurança: se não há rota de blocos até a água ou a sereia está
            // colidindo horizontalmente, força o movimento direto via pulsos direcionais
            if (!achouCaminho || this.sereia.f_19862_) {
                // Sets the horizontal velocity to 0.4 times the unit direction and keeps the
                // current vertical velocity. Example: water due +X gives (0.4, vy, 0).
                Vec3 dir = Vec3.m_82539_(this.targetWaterPos).m_82546_(this.sereia.m_20182_()).m_82541_();
                this.sereia.m_20334_(dir.f_82479_ * 0.4D, this.sereia.m_20184_().f_82480_, dir.f_82481_ * 0.4D);

                // Alinha a rotação da sereia com a nova direção de movimento
                float yaw = (float) (Mth.m_14136_(dir.f_82481_, dir.f_82479_) * (180.0D / Math.PI)) - 90.0F;
                // Example: a direction of (0, 0, 1) gives 90 degrees minus 90, which is a yaw of
                // 0. Rotation, body yaw and head yaw all get the same value so they stay aligned.
                this.sereia.m_146922_(yaw);
                this.sereia.f_20883_ = yaw;
                this.sereia.f_20885_ = yaw;
            }
        } else {
            // Sem água num raio de 20 blocos, foge para uma posição aleatória
            Vec3 posAleatoria = DefaultRandomPos.m_148403_(this.sereia, 16, 7);
            // If no random position is found, nothing is ordered this time. The next m_8037_ check
            // tries again.
            if (posAleatoria != null) {
                this.sereia.m_21573_().m_26519_(posAleatoria.f_82479_, posAleatoria.f_82480_, posAleatoria.f_82481_, 1.6D);
            }
        }
    }

    /**
     * Scans every block in a 41 x 17 x 41 box, 28,577 positions for radii 20 and 8. Only a
     * strictly smaller distance replaces the best, so on a tie the first position scanned wins.
     * Returns null when there is no water.
     */
    private BlockPos buscarAguaMaisProxima(int raioHorizontal, int raioVertical) {
        BlockPos posAtual = this.sereia.m_20183_();
        BlockPos melhorPosicao = null;
        double menorDistanciaSq = Double.MAX_VALUE;

        for (BlockPos pos : BlockPos.m_121940_(
                posAtual.m_7918_(-raioHorizontal, -raioVertical, -raioHorizontal),
                posAtual.m_7918_(raioHorizontal, raioVertical, raioHorizontal))) {

            if (this.sereia.m_9236_().m_6425_(pos).m_205070_(FluidTags.f_13131_)) {
                double distSq = posAtual.m_123331_(pos);
                if (distSq < menorDistanciaSq) {
                    menorDistanciaSq = distSq;
                    melhorPosicao = pos.m_7949_();
                }
            }
        }
        return melhorPosicao;
    }

    /**
     * Clears the state so the next start searches again from scratch, and stops the current
     * navigation.
     */
    @Override
    public void m_8041_() {
        this.targetWaterPos = null;
        this.recalculateTicks = 0;
        this.sereia.m_21573_().m_26573_();
    }
}
