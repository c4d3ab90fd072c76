/*
 * Defines an expanding ground ring that grows each tick from the spawn point and damages living
 * targets it sweeps over. On the server each tick derives the current radius from elapsed ticks
 * over duracaoTicks, then draws particles along that circle and checks collisions. Each target is
 * hit at most once per wave, through the UUID set entidadesAtingidas, and is then thrown outward
 * and up. The owner is held as a live reference plus a UUID; only the UUID and the numeric
 * settings are saved.
 */
package com.alrero.common.entity;

import com.alrero.core.network.CameraShakePacket;
import com.alrero.core.network.ModNetwork;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import org.joml.Vector3f;

public class EntityOndaDeChoque extends Entity {
    private LivingEntity dono;
    /**
     * Kept so the owner can be found again by lookup in verificarColisao when dono is null, as
     * after loading from a tag.
     */
    private UUID donoUUID;
    private float dano = 7.0f;
    private float raioMaximo = 20.0f;
    private int duracaoTicks = 20;

    /**
     * Not saved to the tag, so a reloaded wave starts with this set empty.
     */
    private final Set<UUID> entidadesAtingidas = new HashSet<>();
    private static final DustParticleOptions PART_BRANCA = new DustParticleOptions(new Vector3f(1.0F, 1.0F, 1.0F), 1.5F);

    public EntityOndaDeChoque(EntityType<? extends EntityOndaDeChoque> entityType, Level level) {
        super(entityType, level);
        this.f_19794_ = true;
    }

    public EntityOndaDeChoque(EntityType<? extends EntityOndaDeChoque> entityType, Level level, LivingEntity dono, float dano, float raioMaximo, int duracaoTicks) {
        this(entityType, level);
        this.dono = dono;
        if (dono != null) {
            this.donoUUID = dono.m_20148_();
        }
        this.dano = dano;
        this.raioMaximo = raioMaximo;
        this.duracaoTicks = duracaoTicks;
        // Without an owner the wave keeps whatever position it was given elsewhere, since it is
        // not moved here.
        if (dono != null) {
            this.m_6034_(dono.m_20185_(), dono.m_20186_(), dono.m_20189_());
        }
    }

    @Override
    protected void m_8097_() {
    }

    public int getDuracaoTicks() {
        return this.duracaoTicks;
    }

    public float getRaioMaximo() {
        return this.raioMaximo;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // With duracaoTicks of 0 this is already true on the first tick, so the wave is removed
        // without ever hitting anything.
        if (this.f_19797_ >= this.duracaoTicks) {
            if (!this.m_9236_().f_46443_) {
                this.m_146870_();
            }
            return;
        }

        if (!this.m_9236_().f_46443_ && this.m_9236_() instanceof ServerLevel serverLevel) {
            // Radius grows linearly: with duracaoTicks 20 and raioMaximo 20, tick 10 gives
            // progresso 0.5 and a radius of 10.
            float progresso = (float) this.f_19797_ / (float) this.duracaoTicks;
            double raioAtual = progresso * this.raioMaximo;

            this.gerarParticulasOnda(serverLevel, raioAtual);
            this.verificarColisao(serverLevel, raioAtual);
        }
    }

    private void gerarParticulasOnda(ServerLevel level, double raio) {
        if (raio < 0.5) return;

        // Point count scales with circumference but never drops below 16: radius 10 gives 28
        // points, radius 5 gives 14, which is raised to 16.
        int pontos = (int) Math.max(16, raio * 2.8);
        for (int i = 0; i < pontos; i++) {
            double angulo = i * (2.0 * Math.PI / pontos);
            double px = this.m_20185_() + Math.cos(angulo) * raio;
            double pz = this.m_20189_() + Math.sin(angulo) * raio;
            double py = this.encontrarAlturaChao(level, px, this.m_20186_(), pz);

            level.m_8767_(ParticleTypes.f_123796_,
                px, py + 0.05, pz,
                1, 0.0, 0.02, 0.0, 0.01);

            if (i % 2 == 0) {
                level.m_8767_(PART_BRANCA,
                    px, py + 0.08, pz,
                    1, 0.0, 0.0, 0.0, 0.0);
            }
        }
    }

    private void verificarColisao(ServerLevel serverLevel, double raio) {
        // Resolves the owner lazily so owner exclusion and damage attribution still work once the
        // live reference has been lost.
        if (this.dono == null && this.donoUUID != null) {
            Entity encontrada = serverLevel.m_8791_(this.donoUUID);
            if (encontrada instanceof LivingEntity living) {
                this.dono = living;
            }
        }

        // Padding of 1.5 is slightly wider than the 1.4 ring half-width, so every entity inside
        // the ring is inside this box.
        AABB caixa = this.m_20191_().m_82377_(raio + 1.5, 2.5, raio + 1.5);
        List<LivingEntity> alvos = serverLevel.m_45976_(LivingEntity.class, caixa);

        // Only targets inside the ring around the current radius are hit
        double raioMinSqr = Math.max(0.0, raio - 1.4) * Math.max(0.0, raio - 1.4);
        double raioMaxSqr = (raio + 1.4) * (raio + 1.4);

        DamageSource fonteDano = this.dono != null
            ? this.m_269291_().m_269333_(this.dono)
            : this.m_269291_().m_269425_();

        for (LivingEntity alvo : alvos) {
            if (alvo == this.dono) continue;
            if (alvo instanceof EntityXama) continue;
            if (alvo instanceof EntityCanibal) continue;
            if (!alvo.m_6084_()) continue;
            if (this.entidadesAtingidas.contains(alvo.m_20148_())) continue;

            // Measured at the target's own height, so only horizontal distance from the centre
            // decides ring membership.
            double distSqr = alvo.m_20275_(this.m_20185_(), alvo.m_20186_(), this.m_20189_());
            if (distSqr < raioMinSqr || distSqr > raioMaxSqr) continue;

            // Airborne targets are skipped unless they are within 1.2 blocks vertically of the
            // wave's origin.
            boolean noChao = alvo.m_20096_() || Math.abs(alvo.m_20186_() - this.m_20186_()) <= 1.2;
            if (!noChao) continue;

            // Knockback, camera shake and marking as hit happen only when damage is accepted, so a
            // target that refuses damage can be tried again next tick.
            if (alvo.m_6469_(fonteDano, this.dano)) {
                double dx = alvo.m_20185_() - this.m_20185_();
                double dz = alvo.m_20189_() - this.m_20189_();
                double distXZ = Math.sqrt(dx * dx + dz * dz);

                // A target standing at the exact centre keeps its tiny offsets instead of dividing
                // by almost zero, so it is pushed mostly straight up.
                if (distXZ > 0.001) {
                    dx /= distXZ;
                    dz /= distXZ;
                }

                // Horizontal push is the unit direction away from the centre scaled to 0.4, with a
                // fixed upward speed of 0.72.
                alvo.m_20334_(dx * 0.4, 0.72, dz * 0.4);
                alvo.f_19864_ = true;
                alvo.f_19812_ = true;

                if (alvo instanceof ServerPlayer serverPlayer) {
                    ModNetwork.sendToPlayer(serverPlayer, new CameraShakePacket(0.7F, 8));
                }

                this.entidadesAtingidas.add(alvo.m_20148_());
            }
        }
    }

    private double encontrarAlturaChao(ServerLevel level, double x, double yReferencia, double z) {
        // Scans from two blocks above the reference height down through six positions in total.
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(x, yReferencia + 2.0, z);
        for (int i = 0; i <= 5; i++) {
            if (!level.m_8055_(pos).m_60795_() && level.m_8055_(pos).m_280296_()) {
                // Returns the top face of the first block that passes both checks, so particles
                // sit on the surface.
                return pos.m_123342_() + 1.0;
            }
            pos.m_122184_(0, -1, 0);
        }
        // Falls back to the wave's own height when none of the six positions qualifies.
        return yReferencia;
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        this.dano = tag.m_128457_("Dano");
        this.raioMaximo = tag.m_128457_("RaioMaximo");
        this.duracaoTicks = tag.m_128451_("DuracaoTicks");
        // Owner UUID is restored only if present; the live dono reference is resolved later in
        // verificarColisao.
        if (tag.m_128403_("Dono")) {
            this.donoUUID = tag.m_128342_("Dono");
        }
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128350_("Dano", this.dano);
        tag.m_128350_("RaioMaximo", this.raioMaximo);
        tag.m_128405_("DuracaoTicks", this.duracaoTicks);
        if (this.donoUUID != null) {
            tag.m_128362_("Dono", this.donoUUID);
        }
    }
}
