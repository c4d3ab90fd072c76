/*
 * Drives a giant squid water mob with a GeckoLib model and five Forge part hitboxes laid out along
 * its facing axis. Each m_8107_ call first runs server-only steering: it eases yaw and pitch
 * toward target angles, wanders, turns around on collision, probes water above and below to hold
 * depth, and runs a two-phase attack (aim, then lunge with one strike). Taking damage, or a random
 * check against a nearby player behind the squid, starts that attack. ATACANDO is the synced flag
 * the animation controller reads, and after steering every call repositions the parts from the
 * current rotation. checkLulaSpawnRules limits spawning to deep water away from other squids.
 */
package com.alrero.common.entity;

import com.alrero.common.item.ModItems;
import com.alrero.common.registry.ModEffects;
import com.alrero.core.init.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.entity.PartEntity;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class EntityLulaGigante extends WaterAnimal implements GeoEntity {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Synced attack flag: set true when the lunge phase begins and false when it ends, so clients
     * play the "ataque" clip for exactly that span.
     */
    private static final EntityDataAccessor<Boolean> ATACANDO = SynchedEntityData.m_135353_(EntityLulaGigante.class, EntityDataSerializers.f_135035_);

    // ===== OFFSETS =====
    public static double offsetTail = -5.70;
    /**
     * Distances along the facing axis used by movePartWithAngle; a positive offset lands behind
     * the swim direction and a negative one ahead, so the tail leads and the tentacle end trails.
     */
    public static double offsetBody = -2.80;
    public static double offsetBase = 0.40;
    public static double offsetMid = 4.00;
    public static double offsetEnd = 7.00;

    // ===== DIMENSÕES =====
    public static float tailW = 2.4f, tailH = 1.3f;
    /**
     * Part widths and heights; m_6972_ in the part class re-reads these statics on each call, so
     * changing them reshapes existing parts.
     */
    public static float bodyW = 2.4f, bodyH = 1.5f;
    public static float baseW = 3.0f, baseH = 1.3f;
    public static float midW = 3.3f, midH = 1.3f;
    public static float endW = 1.2f, endH = 1.1f;

    /**
     * Order matters: m_141965_ gives index i the id parent + i + 1, and getParts returns this same
     * array.
     */
    private final EntityLulaGigantePart[] parts;
    private final EntityLulaGigantePart tailPart;
    private final EntityLulaGigantePart bodyPart;
    private final EntityLulaGigantePart tentaclesBasePart;
    private final EntityLulaGigantePart tentaclesMidPart;
    private final EntityLulaGigantePart tentaclesEndPart;

    /**
     * Starts as the shared zero-vector constant; the check in m_8107_ compares references, so only
     * this initial instance triggers the first-update seeding.
     */
    private Vec3 lastTurnPos = Vec3.f_82478_;
    private float targetYRot;
    private float targetXRot;

    /**
     * Ticks after a collision turnaround during which another turnaround is blocked and turning is
     * faster; it only counts down while no attack is running.
     */
    private int cooldownColisao = 0;

    // VARIÁVEIS DE ATAQUE
    private int faseAtaque = 0;
    /**
     * faseAtaque is 0 when idle, 1 while aiming and 2 while lunging; tempoAtaque counts the ticks
     * left in the current phase.
     */
    private int tempoAtaque = 0;
    private LivingEntity alvoAtaque = null;
    /**
     * Set to 120 when a lunge ends; while positive, neither damage nor the player check can start
     * a new attack.
     */
    private int cooldownAtaqueGlobal = 0;

    /**
     * All five parts are built from the static sizes and linked to this squid before the array is
     * assembled.
     */
    public EntityLulaGigante(EntityType<? extends WaterAnimal> type, Level level) {
        super(type, level);

        this.tailPart = new EntityLulaGigantePart(this, "tail", tailW, tailH);
        this.bodyPart = new EntityLulaGigantePart(this, "body", bodyW, bodyH);
        this.tentaclesBasePart = new EntityLulaGigantePart(this, "tentacles_base", baseW, baseH);
        this.tentaclesMidPart = new EntityLulaGigantePart(this, "tentacles_mid", midW, midH);
        this.tentaclesEndPart = new EntityLulaGigantePart(this, "tentacles_end", endW, endH);

        this.parts = new EntityLulaGigantePart[]{tailPart, bodyPart, tentaclesBasePart, tentaclesMidPart, tentaclesEndPart};
    }

    /**
     * Sets three attributes on the base mob builder; the one set to 1.0 is the same attribute read
     * from the victim before knockback.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 100.0D)
                .m_22268_(Attributes.f_22279_, 0.4D)
                .m_22268_(Attributes.f_22278_, 1.0D);
    }

    // Apenas uma lula por grupo de spawn
    public int m_5792_() { return 1 ;}

    /**
     * Registers ATACANDO with false as its initial value, after the superclass has registered its
     * own data.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(ATACANDO, false);
    }

    /**
     * Counterattacks only when the damage was actually applied, on the server, with no global
     * cooldown, and when the source's entity is living; iniciarAtaque then checks again that no
     * attack is running.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        boolean sucesso = super.m_6469_(source, amount);
        if (sucesso && !this.m_9236_().f_46443_ && this.cooldownAtaqueGlobal <= 0) {
            if (source.m_7639_() instanceof LivingEntity atacante) {
                iniciarAtaque(atacante);
            }
        }
        return sucesso;
    }

    // Inicia a mira no alvo, se não houver ataque nem cooldown em andamento
    public void iniciarAtaque(LivingEntity alvo) {
        // Only starts when idle: phase 1 with 15 aiming ticks, and the target angles are set at
        // once so the turn begins this tick.
        if (this.tempoAtaque <= 0 && this.faseAtaque == 0 && this.cooldownAtaqueGlobal <= 0) {
            this.alvoAtaque = alvo;
            this.faseAtaque = 1;
            this.tempoAtaque = 15;

            double dx = alvo.m_20185_() - this.m_20185_();
            double dz = alvo.m_20189_() - this.m_20189_();
            // Yaw toward the target, flipped 180 degrees so the tentacles face it. Target at +x
            // (dx 5, dz 0): atan2 gives 0, minus 90 gives -90, plus 180 gives 90; yaw 90 swims
            // toward -x, and the tentacle end sits at +7 x.
            float anguloAlvo = (float)(Mth.m_14136_(dz, dx) * (180.0 / Math.PI)) - 90.0F;
            this.targetYRot = Mth.m_14177_(anguloAlvo + 180.0F);
            this.targetXRot = (float)(-Mth.m_14136_(alvo.m_20186_() - this.m_20186_(), Math.sqrt(dx*dx + dz*dz)) * (180.0/Math.PI));
        }
    }

    /**
     * Always drops at least two clubs; looting adds a random 0 to looting more. Skin drops 2 on a
     * float below 0.25, 1 below 0.75 and none otherwise, also plus the looting bonus. Example:
     * looting 3 gives 2 to 5 clubs.
     */
    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        super.m_7472_(source, looting, recentlyHit);

        int quantidadeClavas = 2;
        if (looting > 0) quantidadeClavas += this.f_19796_.m_188503_(looting + 1);
        this.m_19983_(new ItemStack(ModItems.CLAVA_LULA_GIGANTE.get(), quantidadeClavas));

        int quantidadePele = 0;
        float chance = this.f_19796_.m_188501_();
        if (chance < 0.25F) quantidadePele = 2;
        else if (chance < 0.75F) quantidadePele = 1;

        if (looting > 0) quantidadePele += this.f_19796_.m_188503_(looting + 1);
        if (quantidadePele > 0) this.m_19983_(new ItemStack(ModItems.PELE_DE_LULA.get(), quantidadePele));
    }

    @Override
    public void m_8107_() {
        this.m_20242_(this.m_20069_());
        super.m_8107_();

        // --- ALINHAMENTO SUAVE DA ROTAÇÃO ---
        if (this.lastTurnPos == Vec3.f_82478_) {
            // First update only: records the current position and adopts the current rotation as
            // the target, so the squid does not snap to zero angles.
            this.lastTurnPos = this.m_20182_();
            this.targetYRot = this.m_146908_();
            this.targetXRot = this.m_146909_();
        }
        // Both fields are forced to the current yaw on every update.
        this.f_20883_ = this.m_146908_();
        this.f_20885_ = this.m_146908_();

        // Defaults for normal swimming; the attack and collision branches below override them for
        // this tick.
        float speed = 0.07f;
        float turnSpeedY = 2.0f;
        float turnSpeedX = 4.0f;

        // Diminui o cooldown GLOBAL (Garantir que decrementa SÓ no servidor)
        if (!this.m_9236_().f_46443_ && this.cooldownAtaqueGlobal > 0) {
            // Decremented only on the server, where it is set and checked, so 120 means 120 server
            // updates.
            this.cooldownAtaqueGlobal--;
        }

        // All steering and velocity changes happen only on the server; clients only reposition the
        // parts below.
        if (!this.m_9236_().f_46443_) {
            if (this.faseAtaque > 0) {
                // Durante o ataque, o giro é bem mais rápido para a mira ser exata
                turnSpeedY = 40.0f;
                turnSpeedX = 20.0f;
            } else if (this.cooldownColisao > 0) {
                // The collision cooldown pauses while attacking, because that branch takes
                // priority.
                this.cooldownColisao--;
                turnSpeedY = 6.0f;
                turnSpeedX = 4.0f;
            }

            // LÓGICA DE TRAVA DE MIRA E INVESTIDA
            if (this.faseAtaque == 1 && this.alvoAtaque != null) {
                // Fase de mira (0.75s)
                this.tempoAtaque--;
                // Trava a mira na posição exata do alvo
                double dx = this.alvoAtaque.m_20185_() - this.m_20185_();
                // Re-aims every aiming tick so the final heading tracks a moving target.
                double dz = this.alvoAtaque.m_20189_() - this.m_20189_();
                float anguloAlvo = (float)(Mth.m_14136_(dz, dx) * (180.0 / Math.PI)) - 90.0F;
                this.targetYRot = Mth.m_14177_(anguloAlvo + 180.0F);
                this.targetXRot = (float)(-Mth.m_14136_(this.alvoAtaque.m_20186_() - this.m_20186_(), Math.sqrt(dx*dx + dz*dz)) * (180.0/Math.PI));

                // Faster swim speed while aiming, applied by the swim step at the end of the
                // server block.
                speed = 0.15f; // Nada de nado lento

                // After 15 aiming ticks the lunge begins with 10 ticks and the synced flag raised.
                if (this.tempoAtaque <= 0) {
                    this.faseAtaque = 2; // Solta a fúria!
                    this.tempoAtaque = 10; // 0.5 segundos de investida
                    this.f_19804_.m_135381_(ATACANDO, true);
                }
            } else if (this.faseAtaque == 2) {
                // Fase da Investida (0.5s avançando contra o alvo)
                this.tempoAtaque--;

                // If the target died or is null the lunge just counts down, with no steering or
                // strike.
                if (this.alvoAtaque != null && this.alvoAtaque.m_6084_()) {
                    // Continua mirando no alvo durante a investida
                    double dx = this.alvoAtaque.m_20185_() - this.m_20185_();
                    double dz = this.alvoAtaque.m_20189_() - this.m_20189_();
                    float anguloAlvo = (float)(Mth.m_14136_(dz, dx) * (180.0 / Math.PI)) - 90.0F;
                    this.targetYRot = Mth.m_14177_(anguloAlvo + 180.0F);
                    this.targetXRot = (float)(-Mth.m_14136_(this.alvoAtaque.m_20186_() - this.m_20186_(), Math.sqrt(dx*dx + dz*dz)) * (180.0/Math.PI));

                    Vec3 direcaoAlvo = this.alvoAtaque.m_20182_().m_82546_(this.m_20182_()).m_82541_();
                    // Velocity is set straight toward the target, weaker vertically (0.12) than
                    // horizontally (0.22); the swim step skips phase 2 so this is not overwritten.
                    this.m_20334_(direcaoAlvo.f_82479_ * 0.22, direcaoAlvo.f_82480_ * 0.12, direcaoAlvo.f_82481_ * 0.22);

                    // O golpe acontece quando restam 2 ticks de investida
                    if (this.tempoAtaque == 2) {
                        // The lunge starts at 10 and is decremented before this check, so the
                        // strike lands on the 8th lunge tick, once. Reach is measured from the
                        // tentacle end as placed at the end of the previous update.
                        Vec3 handPos = this.tentaclesEndPart.m_20182_();
                        // Squared distance compared with 25, meaning a reach of 5 blocks.
                        if (this.alvoAtaque.m_20182_().m_82557_(handPos) <= 5.0D * 5.0D) {
                            this.alvoAtaque.m_6469_(this.m_269291_().m_269333_(this), 14.0F);

                            this.alvoAtaque.m_9236_().m_6263_(null, this.alvoAtaque.m_20185_(), this.alvoAtaque.m_20186_(), this.alvoAtaque.m_20189_(), SoundEvents.f_12357_, SoundSource.HOSTILE, 1.6F, 0.7F);
                            this.alvoAtaque.m_9236_().m_6263_(null, this.alvoAtaque.m_20185_(), this.alvoAtaque.m_20186_(), this.alvoAtaque.m_20189_(), SoundEvents.f_12441_, SoundSource.HOSTILE, 2.0F, 0.4F);
                            this.alvoAtaque.m_9236_().m_6263_(null, this.alvoAtaque.m_20185_(), this.alvoAtaque.m_20186_(), this.alvoAtaque.m_20189_(), SoundEvents.f_12314_, SoundSource.HOSTILE, 1.5F, 0.6F);

                            // Knockback only if the victim's attribute is below 1.0. The push
                            // vector (sin yaw, 0, -cos yaw) is opposite the swim direction, toward
                            // the tentacle side, so the victim is thrown away from the squid.
                            double resKnockback = this.alvoAtaque.m_21133_(Attributes.f_22278_);
                            if (resKnockback < 1.0D) {
                                float radY = this.m_146908_() * ((float)Math.PI / 180F);
                                Vec3 direcaoEmpurrao = new Vec3(Math.sin(radY), 0.0D, -Math.cos(radY)).m_82541_();
                                this.alvoAtaque.m_20334_(direcaoEmpurrao.f_82479_ * 2.4D, 0.5D, direcaoEmpurrao.f_82481_ * 2.4D);
                                this.alvoAtaque.f_19864_ = true;
                            }
                        }
                    }
                }

                // End of lunge: clears the flag, pushes the squid away from the target, faces it
                // the same way so normal swimming continues the escape, and starts the 120-tick
                // cooldown.
                if (this.tempoAtaque <= 0) {
                    this.f_19804_.m_135381_(ATACANDO, false);
                    this.faseAtaque = 0;
                    if (this.alvoAtaque != null) {
                        Vec3 direcaoFuga = this.m_20182_().m_82546_(this.alvoAtaque.m_20182_()).m_82541_();
                        this.m_20334_(direcaoFuga.f_82479_ * 0.8, direcaoFuga.f_82480_ * 0.3, direcaoFuga.f_82481_ * 0.8);
                        this.targetYRot = Mth.m_14177_((float)(Mth.m_14136_(direcaoFuga.f_82481_, direcaoFuga.f_82479_) * (180.0 / Math.PI)) - 90.0F);
                    }
                    this.alvoAtaque = null;
                    this.cooldownAtaqueGlobal = 120; // 6 segundos para não ficar agredindo infinitamente
                }
            } else {
                // Lógica Normal da Lula ("Pouso Diagonal" & Sentidos)
                if (this.f_19797_ % 10 == 0 && this.m_20069_()) {
                    // Every 10 ticks in water, probes starting 0.2 above the top of the bounding
                    // box and 0.2 below its bottom.
                    BlockPos posTopo = BlockPos.m_274561_(this.m_20185_(), this.m_20191_().f_82292_ + 0.2, this.m_20189_());
                    BlockPos posBase = BlockPos.m_274561_(this.m_20185_(), this.m_20191_().f_82289_ - 0.2, this.m_20189_());

                    boolean muitoRaso = false;
                    // --- FORÇA BRUTA DE PROFUNDIDADE CONTRA O TERRENO ---
                    boolean muitoFundo = this.m_20096_() || this.f_19863_;

                    // Too shallow if any of the four blocks from the top probe upward is not
                    // water.
                    for(int i=0; i<=3; i++) {
                        if(!this.m_9236_().m_6425_(posTopo.m_6630_(i)).m_205070_(FluidTags.f_13131_)) { muitoRaso = true; break; }
                    }
                    // If the squid is already flagged too deep, the downward probe is skipped;
                    // otherwise any of the five blocks below that is not water marks it too deep.
                    if (!muitoFundo) {
                        for(int i=0; i<=4; i++) {
                            if(!this.m_9236_().m_6425_(posBase.m_6625_(i)).m_205070_(FluidTags.f_13131_)) { muitoFundo = true; break; }
                        }
                    }

                    // Positive pitch moves down in the swim formula, so shallow gives +50 to dive,
                    // deep gives -50 to rise, and both at once levels out; each resets lastTurnPos
                    // to postpone the 15-block wander turn.
                    if (muitoRaso && muitoFundo) {
                        this.targetXRot = 0.0f;
                        this.lastTurnPos = this.m_20182_();
                    } else if (muitoRaso) {
                        this.targetXRot = 50.0f;
                        this.lastTurnPos = this.m_20182_();
                    } else if (muitoFundo) {
                        this.targetXRot = -50.0f;
                        this.lastTurnPos = this.m_20182_();
                    }
                }

                // Every 100 ticks without cooldown, may ambush the nearest entity returned within
                // radius 10, unless it has ABRACO_LULA. The target must lie more than 135 degrees
                // from the facing, behind it on the tentacle side, and then it passes on a 50%
                // roll. Example: facing 90 with the target at -90 gives a difference of 180, so it
                // qualifies.
                if (this.f_19797_ % 100 == 0 && this.cooldownAtaqueGlobal <= 0) {
                    LivingEntity jogadorProximo = this.m_9236_().m_45924_(this.m_20185_(), this.m_20186_(), this.m_20189_(), 10.0D, true);
                    if (jogadorProximo != null) {
                        boolean temAbracoLula = jogadorProximo.m_21023_(ModEffects.ABRACO_LULA.get());
                        if (!temAbracoLula) {
                            double dx = jogadorProximo.m_20185_() - this.m_20185_();
                            double dz = jogadorProximo.m_20189_() - this.m_20189_();
                            float anguloParaJogador = (float)(Mth.m_14136_(dz, dx) * (180.0 / Math.PI)) - 90.0F;
                            float diferencaAngulo = Math.abs(Mth.m_14177_(anguloParaJogador - this.m_146908_()));

                            if (diferencaAngulo > 135.0F) {
                                if (this.f_19796_.m_188501_() < 0.5f) {
                                    iniciarAtaque(jogadorProximo);
                                }
                            }
                        }
                    }
                }

                // 225 is 15 squared, so a new heading is picked after swimming 15 blocks from the
                // last turn.
                double distSqr = this.m_20182_().m_82557_(this.lastTurnPos);

                // --- MEIA-VOLTA AO COLIDIR E MUDANÇA DE RUMO A CADA 15 BLOCOS ---
                if (this.f_19862_ && this.cooldownColisao <= 0) {
                    // On horizontal collision, turns 145 to 180 degrees to a random side, picks a
                    // pitch from -30 to 30, and blocks further turnarounds for 40 ticks.
                    float meiaVolta = 145.0F + this.f_19796_.m_188501_() * 35.0F;
                    this.targetYRot = Mth.m_14177_(this.m_146908_() + (this.f_19796_.m_188499_() ? meiaVolta : -meiaVolta));

                    this.targetXRot = Mth.m_14177_(this.f_19796_.m_188501_() * 60.0F - 30.0F);
                    this.lastTurnPos = this.m_20182_();
                    this.cooldownColisao = 40;
                }
                else if (distSqr >= 225.0) {
                    // Wander turn: yaw changes by up to 45 degrees either way and pitch becomes
                    // -50 to 50.
                    this.lastTurnPos = this.m_20182_();
                    this.targetYRot = Mth.m_14177_(this.m_146908_() + (this.f_19796_.m_188501_() * 90.0F - 45.0F));
                    this.targetXRot = Mth.m_14177_(this.f_19796_.m_188501_() * 100.0F - 50.0F);
                }
            }

            // Each step is wrapped to the shortest arc and capped at the turn speed. Example:
            // current 170, target -170 wraps to +20, so normal swimming moves 2 and attacking
            // moves the full 20.
            float currentY = this.m_146908_();
            this.m_146922_(currentY + Mth.m_14036_(Mth.m_14177_(this.targetYRot - currentY), -turnSpeedY, turnSpeedY));
            float currentX = this.m_146909_();
            this.m_146926_(currentX + Mth.m_14036_(Mth.m_14177_(this.targetXRot - currentX), -turnSpeedX, turnSpeedX));

            if (!this.m_20069_()) {
                // Out of water, 0.08 is subtracted from vertical velocity every tick.
                this.m_20256_(this.m_20184_().m_82520_(0, -0.08D, 0));
            } else {
                // --- NADO NA DIREÇÃO DA ROTAÇÃO ATUAL (FORA DA INVESTIDA) ---
                if (this.faseAtaque != 2) {
                    // Swim velocity follows yaw and pitch scaled by speed; yaw 0 and pitch 0 give
                    // (0, 0, speed).
                    float yRotRad = this.m_146908_() * ((float)Math.PI / 180F);
                    float xRotRad = this.m_146909_() * ((float)Math.PI / 180F);

                    double mx = (-Math.sin(yRotRad) * Math.cos(xRotRad)) * speed;
                    double my = (-Math.sin(xRotRad)) * speed;
                    double mz = (Math.cos(yRotRad) * Math.cos(xRotRad)) * speed;

                    this.m_20334_(mx, my, mz);
                }
            }
        }

        // Runs on both sides, so each side lays out the parts from the rotation it has.
        double rotXRad = this.m_146909_() * ((float)Math.PI / 180F);
        double rotYRad = this.m_146908_() * ((float)Math.PI / 180F);
        double cosX = Math.cos(rotXRad);
        double cosY = Math.cos(rotYRad);
        double sinX = Math.sin(rotXRad);
        double sinY = Math.sin(rotYRad);

        // m_6210_ runs on every part before repositioning, as it also does in the part
        // constructor.
        for(EntityLulaGigantePart part : parts) part.m_6210_();

        movePartWithAngle(this.tailPart, EntityLulaGigante.offsetTail, sinY, cosY, sinX, cosX);
        movePartWithAngle(this.bodyPart, EntityLulaGigante.offsetBody, sinY, cosY, sinX, cosX);
        movePartWithAngle(this.tentaclesBasePart, EntityLulaGigante.offsetBase, sinY, cosY, sinX, cosX);
        movePartWithAngle(this.tentaclesMidPart, EntityLulaGigante.offsetMid, sinY, cosY, sinX, cosX);
        movePartWithAngle(this.tentaclesEndPart, EntityLulaGigante.offsetEnd, sinY, cosY, sinX, cosX);
    }

    /**
     * Places a part dist blocks opposite the swim direction, lifted 0.15. Example: yaw 90, pitch
     * 0, dist 7 gives dx +7, dy 0.15, dz 0.
     */
    private void movePartWithAngle(EntityLulaGigantePart part, double dist, double sinY, double cosY, double sinX, double cosX) {
        double realDist = -dist;
        double dx = -sinY * cosX * realDist;
        double dy = -sinX * realDist + 0.15D;
        double dz = cosY * cosX * realDist;
        movePart(part, dx, dy, dz);
    }

    /**
     * Sets the new position relative to the parent, then writes the coordinates from before the
     * move into both field triples (f_19854_..f_19856_ and f_19790_..f_19792_).
     */
    private void movePart(EntityLulaGigantePart part, double dx, double dy, double dz) {
        Vec3 oldPos = part.m_20182_();
        part.m_6034_(this.m_20185_() + dx, this.m_20186_() + dy, this.m_20189_() + dz);
        part.f_19854_ = oldPos.f_82479_; part.f_19855_ = oldPos.f_82480_; part.f_19856_ = oldPos.f_82481_;
        part.f_19790_ = oldPos.f_82479_; part.f_19791_ = oldPos.f_82480_; part.f_19792_ = oldPos.f_82481_;
    }

    /**
     * Which part was hit is ignored; damage goes through the parent's override, so part hits also
     * trigger counterattacks.
     */
    public boolean hurtPart(EntityLulaGigantePart part, DamageSource source, float amount) {
        return this.m_6469_(source, amount);
    }

    @Override public boolean isMultipartEntity() { return true; }
    @Override public net.minecraftforge.entity.PartEntity<?>[] getParts() { return parts; }

    /**
     * Parts get consecutive ids after the packet's id in array order: id 500 gives the tail 501
     * through the tentacle end 505.
     */
    @Override
    public void m_141965_(net.minecraft.network.protocol.game.ClientboundAddEntityPacket packet) {
        super.m_141965_(packet);
        for(int i=0; i<parts.length; i++) parts[i].m_20234_(i + 1 + packet.m_131496_());
    }

    protected SoundEvent m_7515_() { return ModSounds.LULA_AMBIENT.get(); }
    protected SoundEvent m_7975_(DamageSource damageSource) { return ModSounds.LULA_HURT.get(); }
    protected SoundEvent m_5592_() { return ModSounds.LULA_DEATH.get(); }
    protected float m_6121_() { return 1.2F; }
    /**
     * Returns 0.45 in water and 1.5 out of it.
     */
    @Override public float m_6100_() { return this.m_20069_() ? 0.45F : 1.5F; }

    /**
     * Clips are chosen in priority order with a transition value of 5: the attack flag, then out
     * of water, then a velocity measure above 0.0001, otherwise idle.
     */
    @Override public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 5, event -> {
            if (this.f_19804_.m_135370_(ATACANDO)) {
                event.setAndContinue(RawAnimation.begin().thenPlay("ataque"));
            } else if (!this.m_20069_()) {
                event.setAndContinue(RawAnimation.begin().thenLoop("sufocando"));
            } else if (this.m_20184_().m_165925_() > 0.0001) {
                event.setAndContinue(RawAnimation.begin().thenLoop("nadando"));
            } else {
                event.setAndContinue(RawAnimation.begin().thenLoop("idle"));
            }
            return PlayState.CONTINUE;
        }));
    }

    @Override public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }

    /**
     * Hitbox that has no synced data and saves nothing, forwards damage to its parent, and reports
     * itself equal to that parent.
     */
    public static class EntityLulaGigantePart extends PartEntity<EntityLulaGigante> {
        public final EntityLulaGigante parentMob;
        public final String name;
        private final EntityDimensions size;

        public EntityLulaGigantePart(EntityLulaGigante parent, String name, float width, float height) {
            super(parent);
            this.parentMob = parent;
            this.name = name;
            // Fixed size kept as a fallback for names that m_6972_ does not match.
            this.size = EntityDimensions.m_20395_(width, height);
            this.m_6210_();
        }

        protected void m_8097_() {}
        protected void m_7378_(CompoundTag tag) {}
        protected void m_7380_(CompoundTag tag) {}
        @Override public boolean m_6087_() { return true; }

        /**
         * Known names return sizes rebuilt from the static fields; any other name gets the size
         * fixed at construction.
         */
        @Override public EntityDimensions m_6972_(Pose pose) {
            if(name.equals("tail")) return EntityDimensions.m_20395_(EntityLulaGigante.tailW, EntityLulaGigante.tailH);
            if(name.equals("body")) return EntityDimensions.m_20395_(EntityLulaGigante.bodyW, EntityLulaGigante.bodyH);
            if(name.equals("tentacles_base")) return EntityDimensions.m_20395_(EntityLulaGigante.baseW, EntityLulaGigante.baseH);
            if(name.equals("tentacles_mid")) return EntityDimensions.m_20395_(EntityLulaGigante.midW, EntityLulaGigante.midH);
            if(name.equals("tentacles_end")) return EntityDimensions.m_20395_(EntityLulaGigante.endW, EntityLulaGigante.endH);
            return this.size;
        }

        @Override public boolean m_6469_(DamageSource source, float amount) { return this.parentMob.hurtPart(this, source, amount); }
        /**
         * Counts the parent as the same entity, so checks that use this comparison treat the squid
         * and its parts as one.
         */
        @Override public boolean m_7306_(Entity entity) { return this == entity || this.parentMob == entity; }
    }

    /**
     * Rejects a spawn when any squid is inside the box grown 48 blocks around pos, or when pos and
     * the six blocks below it are not all water. Outside the biome tag it passes only 2% of the
     * time. It then tests a 5x5 grid at offsets -12 to 12, step 6, and each grid point whose block
     * passes the test needs its own 5% roll, so two such points leave 0.05 squared, or 0.0025.
     */
    public static boolean checkLulaSpawnRules(EntityType<EntityLulaGigante> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        AABB zonaTerritorial = new AABB(pos).m_82400_(48.0D);
        if (!level.m_45976_(EntityLulaGigante.class, zonaTerritorial).isEmpty()) return false;

        if (!level.m_6425_(pos).m_205070_(FluidTags.f_13131_)) return false;
        for (int i = 0; i <= 6; i++) {
            if (!level.m_6425_(pos.m_6625_(i)).m_205070_(FluidTags.f_13131_)) return false;
        }

        Holder<net.minecraft.world.level.biome.Biome> biome = level.m_204166_(pos);
        if (!biome.m_203656_(net.minecraft.tags.BiomeTags.f_207602_)) {
            if (random.m_188501_() > 0.02F) return false;
        }

        net.minecraft.core.BlockPos.MutableBlockPos checkPos = new net.minecraft.core.BlockPos.MutableBlockPos();
        for (int dx = -12; dx <= 12; dx += 6) {
            for (int dz = -12; dz <= 12; dz += 6) {
                checkPos.m_122178_(pos.m_123341_() + dx, pos.m_123342_(), pos.m_123343_() + dz);
                if (level.m_8055_(checkPos).m_280555_()) {
                    if (random.m_188501_() > 0.05F) return false;
                }
            }
        }

        return true;
    }
}
