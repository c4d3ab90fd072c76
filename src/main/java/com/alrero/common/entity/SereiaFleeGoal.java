package com.alrero.common.entity;

import com.alrero.common.registry.ModEffects;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/**
 * Escape from the attacker, or from the nearest player, while fleeTicks is above 0. In water it
 * swims by setting velocity directly; on land it pathfinds toward water that lies away from the
 * threat.
 */
public class SereiaFleeGoal extends net.minecraft.world.entity.ai.goal.Goal {
    private final EntitySereia sereia;
    private Vec3 fleeTargetPos = null;
    private LivingEntity threat = null; // Variável para guardar quem está atacando a sereia

    public SereiaFleeGoal(EntitySereia sereia) {
        this.sereia = sereia;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (this.sereia.isPacified() || this.sereia.hasGoldenCombNearby()) return false;

        // This goal only reads fleeTicks or sets it to 0. It never counts it down, so how long the
        // flight lasts depends on whoever sets it.
        if (this.sereia.fleeTicks <= 0) return false;

        // Order of resolution: the entity from m_21188_ first. If that is a player with either
        // effect, the fear is cleared entirely. If it is null, the nearest qualifying player
        // within 16 blocks is used.
        this.threat = this.sereia.m_21188_();
        if (this.threat instanceof Player p && (p.m_21023_(ModEffects.PAZ_AQUATICA.get()) || p.m_21023_(ModEffects.GRACA_SEREIA.get()))) {
            this.sereia.fleeTicks = 0;
            this.threat = null;
            return false;
        }

        if (this.threat == null) {
            net.minecraft.world.entity.player.Player nearestPlayer = this.sereia.m_9236_().m_45930_(this.sereia, 16.0D);

            // Bloqueia o medo residual se o player tiver Paz Aquática ou Graça da Sereia ativas
            if (nearestPlayer != null && !nearestPlayer.m_7500_() && !nearestPlayer.m_5833_()
                    && !nearestPlayer.m_21023_(ModEffects.PAZ_AQUATICA.get())
                    && !nearestPlayer.m_21023_(ModEffects.GRACA_SEREIA.get())) {
                this.threat = nearestPlayer;
            }
        }

        return this.threat != null;
    }

    @Override
    public boolean m_8045_() {
        // Para a fuga instantaneamente se o inimigo ativar Paz Aquática ou Graça da Sereia no meio da fuga
        if (this.threat instanceof net.minecraft.world.entity.player.Player p && (p.m_21023_(ModEffects.PAZ_AQUATICA.get()) || p.m_21023_(ModEffects.GRACA_SEREIA.get()))) {
            return false;
        }

        return this.sereia.fleeTicks > 0 && this.threat != null && this.threat.m_6084_();
    }

    @Override
    public void m_8056_() {
        recalculateFleeTarget();
    }

    @Override
    public void m_8037_() {
        // With no threat, zeroing fleeTicks makes m_8045_ end the goal on its next check.
        if (this.threat == null) {
            this.sereia.fleeTicks = 0;
            return;
        }

        // The target is recalculated when there is none, on every 20th tick of f_19797_, or when
        // m_82557_ to the target drops below 4.0, so the target keeps moving ahead as she arrives.
        if (this.sereia.m_20069_()) {
            // Recalcula a direção de fuga se não há alvo, a cada 20 ticks ou ao chegar perto do alvo
            if (this.fleeTargetPos == null || this.sereia.f_19797_ % 20 < 2 || this.sereia.m_20182_().m_82557_(this.fleeTargetPos) < 4.0D) {
                recalculateFleeTarget();
            }

            if (this.fleeTargetPos != null) {
                // Yaw comes from the horizontal direction. Pitch comes from the vertical part
                // against the horizontal length dH, and is negated.
                Vec3 dirToTarget = this.fleeTargetPos.m_82546_(this.sereia.m_20182_()).m_82541_();
                float desiredYaw = (float) (Mth.m_14136_(dirToTarget.f_82481_, dirToTarget.f_82479_) * (180F / Math.PI)) - 90.0F;
                double dH = Math.sqrt(dirToTarget.f_82479_ * dirToTarget.f_82479_ + dirToTarget.f_82481_ * dirToTarget.f_82481_);
                float desiredPitch = (float) -(Mth.m_14136_(dirToTarget.f_82480_, dH) * (180F / Math.PI));

                // Turns toward the desired angles with a 15.0F step. Body and head copy the
                // resulting yaw.
                this.sereia.m_146922_(Mth.m_14148_(this.sereia.m_146908_(), desiredYaw, 15.0F));
                this.sereia.m_146926_(Mth.m_14148_(this.sereia.m_146909_(), desiredPitch, 15.0F));
                this.sereia.f_20883_ = this.sereia.m_146908_();
                this.sereia.f_20885_ = this.sereia.m_146908_();

                // Faz a sereia "voar" na água na direção do destino de evasão
                Vec3 look = this.sereia.m_20154_();
                // Velocity is overwritten every tick from the look vector. Example: looking level
                // along +X gives (0.28, 0, 0). Vertical movement is scaled down to 0.16.
                this.sereia.m_20334_(look.f_82479_ * 0.28D, look.f_82480_ * 0.16D, look.f_82481_ * 0.28D);
            }
        } else {
            // Se saiu da água, procura um bloco de água que não fique na direção do atacante
            if (this.fleeTargetPos == null || this.sereia.f_19797_ % 15 == 0) {
                // On land the water search repeats only when there is no target or on every 15th
                // tick of f_19797_, but the navigation order below is reissued every tick at speed
                // 1.8.
                findWaterAwayFromAttacker(this.threat);
            }

            if (this.fleeTargetPos != null) {
                // Navega por terra até o alvo de fuga
                this.sereia.m_21573_().m_26519_(this.fleeTargetPos.f_82479_, this.fleeTargetPos.f_82480_, this.fleeTargetPos.f_82481_, 1.8D);
            }
        }
    }

    /**
     * Example: a random value of 0.5 gives dist 14, and a threat straight along -X gives a target
     * 14 blocks along +X.
     */
    private void recalculateFleeTarget() {
        if (this.threat == null) return;

        // Define o vetor oposto ao atacante
        Vec3 awayDir = this.sereia.m_20182_().m_82546_(this.threat.m_20182_()).m_82541_();

        // Distância de fuga entre 12 e 16 blocos
        double dist = 12.0D + this.sereia.m_217043_().m_188500_() * 4.0D;
        // awayDir is normalized in 3D but only its X and Z are used. A threat above or below
        // therefore shortens the horizontal distance covered.
        double targetX = this.sereia.m_20185_() + awayDir.f_82479_ * dist;
        double targetZ = this.sereia.m_20189_() + awayDir.f_82481_ * dist;

        // Encontra uma elevação Y para a água não ficar rente ao topo da piscina, mas flutuando com profundidade
        double targetY = getOptimalWaterY(targetX, targetZ, this.sereia.m_20186_());
        this.fleeTargetPos = new Vec3(targetX, targetY, targetZ);
    }

    /**
     * x and z take the values -16, -13, ... 14 and y takes -4, -2, 0, 2, 4, which is 11 x 11 x 5 =
     * 605 samples per call. The nearest water wins, and on a tie the first one sampled is kept.
     */
    private void findWaterAwayFromAttacker(LivingEntity attacker) {
        BlockPos currentPos = this.sereia.m_20183_();
        BlockPos bestWaterPos = null;
        double bestDistSqr = Double.MAX_VALUE;
        Vec3 awayDir = this.sereia.m_20182_().m_82546_(attacker.m_20182_()).m_82541_();

        // Varre um raio de 16 blocos em passos de 3 na horizontal e 2 na vertical
        for (int x = -16; x <= 16; x += 3) {
            for (int z = -16; z <= 16; z += 3) {
                for (int y = -4; y <= 4; y += 2) {
                    BlockPos checkPos = currentPos.m_7918_(x, y, z);
                    if (this.sereia.m_9236_().m_6425_(checkPos).m_205070_(FluidTags.f_13131_)) {
                        Vec3 waterVec = Vec3.m_82512_(checkPos);
                        Vec3 dirToWater = waterVec.m_82546_(this.sereia.m_20182_()).m_82541_();

                        // O produto escalar indica se a água fica do lado oposto ao atacante
                        double dotProduct = dirToWater.m_82526_(awayDir);
                        // A dot product above -0.2 accepts water up to about 101 degrees from the
                        // away direction. That covers the whole away side and a slight angle
                        // toward the attacker.
                        double distSqr = currentPos.m_123331_(checkPos);

                        // Escolhe a água mais próxima que não esteja na direção do atacante
                        if (dotProduct > -0.2D && distSqr < bestDistSqr) {
                            bestDistSqr = distSqr;
                            bestWaterPos = checkPos;
                        }
                    }
                }
            }
        }

        // Without accepted water, the target is a point 10 blocks straight away at her current Y.
        if (bestWaterPos != null) {
            this.fleeTargetPos = Vec3.m_82512_(bestWaterPos);
        } else {
            // Sem água adequada, foge 10 blocos em linha reta para longe do atacante
            double targetX = this.sereia.m_20185_() + awayDir.f_82479_ * 10.0D;
            double targetZ = this.sereia.m_20189_() + awayDir.f_82481_ * 10.0D;
            this.fleeTargetPos = new Vec3(targetX, this.sereia.m_20186_(), targetZ);
        }
    }

    /**
     * Picks a swim height in the column at (x, targetZ), starting from preferredY. Example: water
     * from y 60 to 64 gives surfaceY 64.9, floorY 60, and a band from 61.2 to 63.9, so preferredY
     * 62 is returned unchanged.
     */
    private double getOptimalWaterY(double x, double targetZ, double preferredY) {
        int blockX = Mth.m_14107_(x);
        int blockZ = Mth.m_14107_(targetZ);
        int startY = Mth.m_14107_(preferredY);

        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(blockX, startY, blockZ);

        // Sobe na coluna de água até encontrar o primeiro bloco sem água
        while (pos.m_123342_() < this.sereia.m_9236_().m_151558_() && this.sereia.m_9236_().m_6425_(pos).m_205070_(FluidTags.f_13131_)) {
            pos.m_122184_(0, 1, 0);
        }
        double surfaceY = pos.m_123342_() - 0.10D; // Logo abaixo do primeiro bloco sem água

        // Desce na mesma coluna da água até encontrar o fundo
        pos.m_122178_(blockX, startY, blockZ);
        while (pos.m_123342_() > this.sereia.m_9236_().m_141937_() && this.sereia.m_9236_().m_6425_(pos).m_205070_(FluidTags.f_13131_)) {
            pos.m_122184_(0, -1, 0);
        }
        double floorY = pos.m_123342_() + 1.0D; // Topo do bloco de fundo

        double maxY = surfaceY - 1.0D; // Limite superior de flutuabilidade "nadando dentro"
        double minY = floorY + 1.2D; // Limite inferior de flutuabilidade acima do chão

        // The band exists only when the column holds at least 3 water blocks (3 - 0.1 = 2.9 >
        // 2.2). A start block without water gives startY + 0.45.
        if (maxY <= minY) {
            return (surfaceY + floorY) / 2.0D; // Centraliza ao meio se a água for rasa demais
        }

        // Mantém o Y preferido dentro dos limites submersos
        return Mth.m_14008_(preferredY, minY, maxY);
    }
}
