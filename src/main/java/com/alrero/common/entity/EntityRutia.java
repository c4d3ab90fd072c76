/*
 * Runs a large flying boss monster made of one body and four hitbox parts, animated through
 * GeckoLib. Four synced flags (breathing fire, fire target id, invoking, frozen) are written by
 * server-side goals and interaction, and read by client particle code and the animation
 * controllers. On the server the AI step finishes a delayed tail strike that doHurtTarget starts,
 * while a flame goal burns targets at middle range. Players whose persistent "cannibal_eats" count
 * is 26 or more are spared unless they hit it last, and nearby players below that count get an
 * effect. At death tick 80 it drops a mask entity and sets a flag in saved world data.
 */
package com.alrero.common.entity;

import com.alrero.common.item.ModItems;
import com.alrero.core.init.ModSounds;
import com.alrero.core.worlddata.RutiaSavedData;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.BossEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.MoveTowardsTargetGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.monster.AbstractIllager;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.entity.PartEntity;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * A GeckoLib-animated monster whose four EntityRutiaPart hitboxes are moved by the body each AI
 * step and pass their damage back to it.
 */
public class EntityRutia extends Monster implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * The boss bar takes its title from the display name; players are added and removed as they
     * start and stop tracking the mob, and its progress is refreshed in the server AI step.
     */
    private final ServerBossEvent bossEvent = new ServerBossEvent(this.m_5446_(), BossEvent.BossBarColor.RED, BossEvent.BossBarOverlay.PROGRESS);

    // CAMPOS SINCRONIZADOS
    private static final EntityDataAccessor<Boolean> BREATHING_FIRE = SynchedEntityData.m_135353_(EntityRutia.class, EntityDataSerializers.f_135035_);
    /**
     * -1 means no target. The flame goal sets it when it starts and resets it when it stops, and
     * client aiStep resolves it to aim the breath particles.
     */
    private static final EntityDataAccessor<Integer> FIRE_TARGET_ID = SynchedEntityData.m_135353_(EntityRutia.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> INVOKING = SynchedEntityData.m_135353_(EntityRutia.class, EntityDataSerializers.f_135035_);
    /**
     * Saved under "IsFrozen", toggled by interacting with the item, and also keeps gravity off
     * after death.
     */
    private static final EntityDataAccessor<Boolean> FROZEN = SynchedEntityData.m_135353_(EntityRutia.class, EntityDataSerializers.f_135035_);

    /**
     * Y is vertical and Z runs along the body's facing; movePart rotates only Z by body yaw. These
     * are static and mutable, so every instance shares them.
     */
    public static double offsetHeadY = 10.15, offsetHeadZ = 1.65;
    public static double offsetChestY = 5.5, offsetChestZ = 0.5;
    public static double offsetBellyY = 2.0, offsetBellyZ = 0.0;
    public static double offsetTailY = 0.5, offsetTailZ = -3.0;

    /**
     * Part dimensions are read again from these static fields on each dimension lookup, so runtime
     * changes apply after the next part refresh in aiStep.
     */
    public static float headW = 5.5f, headH = 3.5f;
    public static float chestW = 4.0f, chestH = 3.0f;
    public static float bellyW = 3.5f, bellyH = 2.5f;
    public static float tailW = 4.0f, tailH = 2.5f;

    /**
     * Array order decides the client-side id each part receives in the spawn packet handler.
     */
    private final EntityRutiaPart[] parts;
    private final EntityRutiaPart headPart, chestPart, bellyPart, tailPart;

    /**
     * attackTimer counts down server ticks until the pending tail strike lands on targetToHit.
     */
    private int attackTimer = 0;
    /**
     * Counts down only while invoking; the invocation ends once it reaches zero.
     */
    private int invocationTicks = 100;
    private LivingEntity targetToHit = null;

    public EntityRutia(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        // Flying movement control with a maximum turn of 10 and the hovering flag on, paired with
        // flying path navigation.
        this.f_21342_ = new FlyingMoveControl(this, 10, true);
        this.f_21344_ = new FlyingPathNavigation(this, level);
        
        this.headPart = new EntityRutiaPart(this, "head", headW, headH);
        this.chestPart = new EntityRutiaPart(this, "chest", chestW, chestH);
        this.bellyPart = new EntityRutiaPart(this, "belly", bellyW, bellyH);
        this.tailPart = new EntityRutiaPart(this, "tail", tailW, tailH);
        
        // Holds the same four part objects as the fields, in head, chest, belly, tail order.
        this.parts = new EntityRutiaPart[]{this.headPart, this.chestPart, this.bellyPart, this.tailPart};
    }

    @Override
    protected void m_8097_() {
        // Super must register its own data first; the defaults here are what a new entity starts
        // with before any goal or save data changes them.
        super.m_8097_();
        this.f_19804_.m_135372_(BREATHING_FIRE, false);
        this.f_19804_.m_135372_(FIRE_TARGET_ID, -1);
        this.f_19804_.m_135372_(INVOKING, false);
        this.f_19804_.m_135372_(FROZEN, false);
    }

    public boolean isBreathingFire() { return this.f_19804_.m_135370_(BREATHING_FIRE); }
    public void setBreathingFire(boolean fire) { this.f_19804_.m_135381_(BREATHING_FIRE, fire); }

    public boolean isInvoking() { return this.f_19804_.m_135370_(INVOKING); }
    public void setInvoking(boolean invoking) { this.f_19804_.m_135381_(INVOKING, invoking); }

    public boolean isFrozen() { return this.f_19804_.m_135370_(FROZEN); }
    public void setFrozen(boolean frozen) { this.f_19804_.m_135381_(FROZEN, frozen); }

    @Override
    public boolean m_6779_(LivingEntity target) {
        // Entities of these two types are never valid to attack, whatever super would say.
        if (target instanceof EntityCanibal || target instanceof EntityXama) return false;
        if (target instanceof Player p) {
            int eats = p.getPersistentData().m_128451_("cannibal_eats");
            // Example: a player with 30 eats is refused unless it is the entity returned by
            // m_21188_; with 25 eats the check falls through to super.
            if (eats >= 26 && this.m_21188_() != p) return false;
        }
        return super.m_6779_(target);
    }

    @Override
    public void m_6710_(@Nullable LivingEntity target) {
        // Same exclusions as the attack check; a rejected target returns without changing the
        // current one, while null still reaches super and clears it.
        if (target instanceof EntityCanibal || target instanceof EntityXama) return;
        if (target instanceof Player p) {
            int eats = p.getPersistentData().m_128451_("cannibal_eats");
            if (eats >= 26 && this.m_21188_() != p) return;
        }
        super.m_6710_(target);
    }

    @Override
    public boolean m_6673_(DamageSource source) {
        // Nothing can damage the mob while it is invoking.
        return this.isInvoking() || super.m_6673_(source);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Any damage whose direct source is a projectile is refused with a low-pitched sound;
        // parts forward their damage here, so shots at parts are refused too.
        if (source.m_7640_() instanceof Projectile) {
            this.m_5496_(SoundEvents.f_12346_, 1.0F, 0.5F);
            return false;
        }
        return super.m_6469_(source, amount);
    }

    @Override
    public void m_7023_(Vec3 travelVector) {
        // In water while AI-controlled it moves freely in all three axes and scales velocity by
        // 0.8 per tick, so a speed of 1.0 falls to 0.8, then 0.64.
        if (this.m_21515_() && this.m_20069_()) {
            this.m_19920_(0.02F, travelVector);
            this.m_6478_(MoverType.SELF, this.m_20184_());
            this.m_20256_(this.m_20184_().m_82542_(0.8D, 0.8D, 0.8D));
        } else {
            super.m_7023_(travelVector);
        }
    }

    @Override
    public void m_6457_(ServerPlayer player) { super.m_6457_(player); this.bossEvent.m_6543_(player); }
    @Override
    public void m_6452_(ServerPlayer player) { super.m_6452_(player); this.bossEvent.m_6539_(player); }
    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        // Reapplies a loaded custom name to the boss bar, since the bar was titled when the entity
        // was built.
        if (this.m_8077_()) this.bossEvent.m_6456_(this.m_5446_());
        // The key check leaves the default false for saves that lack the flag.
        if (compound.m_128441_("IsFrozen")) this.setFrozen(compound.m_128471_("IsFrozen"));
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        compound.m_128379_("IsFrozen", this.isFrozen());
    }

    @Override
    public void m_6593_(@Nullable Component name) { super.m_6593_(name); this.bossEvent.m_6456_(this.m_5446_()); }

    @Override
    protected void m_8024_() {
        super.m_8024_();
        // Progress is health over max health; 225 of the default 450 shows a half-filled bar.
        this.bossEvent.m_142711_(this.m_21223_() / this.m_21233_());

        // Limpa o alvo se o jogador comeu demais e não foi quem atacou por último
        if (this.f_19797_ % 20 == 0) {
            LivingEntity target = this.m_5448_();
            if (target instanceof Player p) {
                int eats = p.getPersistentData().m_128451_("cannibal_eats");
                if (eats >= 26 && this.m_21188_() != p) {
                    this.m_6710_(null);
                }
            }
            
            // Aplica um efeito aos jogadores próximos que comeram pouco
            List<Player> players = this.m_9236_().m_45976_(Player.class, this.m_20191_().m_82400_(32.0));
            for (Player p : players) {
                // Skips players for whom m_7500_ or m_5833_ is true.
                if (!p.m_7500_() && !p.m_5833_()) {
                    int eats = p.getPersistentData().m_128451_("cannibal_eats");
                    if (eats < 26) {
                        // Lasts 80 ticks at amplifier 1 and is reapplied every 20 ticks, so it
                        // never runs out while a qualifying player stays in range.
                        p.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 80, 1));
                    }
                }
            }
        }
    }
    
    @Override
    public boolean m_20068_() { return !this.m_21224_() || this.isFrozen(); }

    @Override
    public void m_6667_(DamageSource cause) {
        // Removing every goal from both selectors stops movement and targeting during the death
        // sequence, and copying the current yaw into body and head rotation fixes the pose.
        this.f_21345_.m_262460_(goal -> true);
        this.f_21346_.m_262460_(goal -> true);
        this.f_20883_ = this.m_146908_();
        this.f_20885_ = this.m_146908_();
        super.m_6667_(cause);
    }

    @Override
    protected void m_6153_() {
        // Counts death ticks itself instead of calling super, so removal happens at tick 80 and
        // only then.
        this.f_20919_++;
        if (this.f_20919_ == 80) {
            if (!this.m_9236_().f_46443_ && this.m_9236_() instanceof ServerLevel sl) {
                // Partículas e Explosão Mística
                sl.m_8767_(ParticleTypes.f_123755_, this.m_20185_(), this.m_20186_() + 1.5, this.m_20189_(), 80, 1.5, 1.5, 1.5, 0.05);
                sl.m_8767_(ParticleTypes.f_123745_, this.m_20185_(), this.m_20186_() + 1.5, this.m_20189_(), 40, 1.5, 1.5, 1.5, 0.1);
                this.m_5496_(SoundEvents.f_11868_, 2.0F, 0.5F);

                // Drop da Máscara Gigante
                ItemMascaraGiganteEntity mascaraGigante = new ItemMascaraGiganteEntity(ModEntities.MASCARA_GIGANTE.get(), this.m_9236_());
                // Spawns the mask half a block above the body's feet, holding a mask item stack.
                mascaraGigante.m_6034_(this.m_20185_(), this.m_20186_() + 0.5, this.m_20189_());
                mascaraGigante.m_32045_(new net.minecraft.world.item.ItemStack(ModItems.MASCARA_DE_RUTIA.get()));
                this.m_9236_().m_7967_(mascaraGigante);

                // Marks the boss as defeated in per-level saved data.
                RutiaSavedData.get(sl).setRutiaDerrotado(true);
            }
            // Runs on both sides at tick 80, outside the server-only block.
            this.m_142687_(Entity.RemovalReason.KILLED);
        }
    }

    @Override
    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Interacting while holding the item toggles freeze on the server only; freezing also
        // stops navigation and clears the target.
        if (stack.m_150930_(Items.f_42751_)) {
            if (!m_9236_().f_46443_) {
                setFrozen(!isFrozen());
                if (isFrozen()) {
                    m_21573_().m_26573_();
                    m_6710_(null);
                }
            }
            // Passes the client flag to m_19078_, so the interaction is consumed on both sides and
            // the held item is never used normally.
            return InteractionResult.m_19078_(m_9236_().f_46443_);
        }
        return super.m_6071_(player, hand);
    }

    @Override
    public void m_8107_() {
        // While invoking, the normal AI step, the part updates and the tail-strike timer are all
        // skipped, and velocity is zeroed each tick; the client spawns five particles per tick
        // around the body.
        if (isInvoking()) {
            invocationTicks--;
            this.m_20334_(0, 0, 0);
            if (this.m_9236_().f_46443_) {
                for (int i = 0; i < 5; ++i) {
                    this.m_9236_().m_7106_(ParticleTypes.f_123745_, this.m_20208_(1.5), this.m_20187_(), this.m_20262_(1.5), 0, 0.2, 0);
                }
            }
            if (invocationTicks <= 0) setInvoking(false);
            return;
        }

        super.m_8107_();

        // Atualização de hitboxes com suporte a rotação Y
        for (EntityRutiaPart part : parts) part.m_6210_();

        movePart(headPart, offsetHeadY, offsetHeadZ);
        movePart(chestPart, offsetChestY, offsetChestZ);
        movePart(bellyPart, offsetBellyY, offsetBellyZ);
        movePart(tailPart, offsetTailY, offsetTailZ);

        // Renderização de partículas no cliente para o sopro de fogo
        if (this.m_9236_().f_46443_ && isBreathingFire()) {
            int targetId = this.f_19804_.m_135370_(FIRE_TARGET_ID);
            net.minecraft.world.entity.Entity alvoFogo = targetId != -1 ? this.m_9236_().m_6815_(targetId) : null;

            if (alvoFogo != null && alvoFogo.m_6084_()) {
                double alturaDaBoca = 10.0;
                double distanciaParaFrente = 3.5;
                // Facing vector from body yaw with zero pitch, used only to place the mouth 3.5
                // blocks forward and 10 up.
                net.minecraft.world.phys.Vec3 bodyLook = net.minecraft.world.phys.Vec3.m_82498_(0.0f, this.f_20883_);
                
                // Direção AIMBOT: O fogo sempre olha para o centro do alvo
                net.minecraft.world.phys.Vec3 centroAlvo = alvoFogo.m_20182_().m_82520_(0, alvoFogo.m_20206_() / 2.0, 0);
                // The aim starts 10 blocks above the feet and not at mouthPos. Example: body at
                // y=64 and a 1.8-tall target at y=64 give a centre of 64.9 against an origin of
                // 74, so the breath points steeply down.
                net.minecraft.world.phys.Vec3 dirFogo = centroAlvo.m_82546_(this.m_20182_().m_82520_(0, alturaDaBoca, 0)).m_82541_();

                net.minecraft.world.phys.Vec3 mouthPos = this.m_20182_().m_82520_(bodyLook.f_82479_ * distanciaParaFrente, alturaDaBoca, bodyLook.f_82481_ * distanciaParaFrente);

                for (int i = 0; i < 8; ++i) {
                    // Each of the eight particles gets Gaussian jitter scaled by 0.1 per axis, and
                    // then its velocity is scaled by 1.5.
                    double dx = dirFogo.f_82479_ + this.f_19796_.m_188583_() * 0.1;
                    double dy = dirFogo.f_82480_ + this.f_19796_.m_188583_() * 0.1;
                    double dz = dirFogo.f_82481_ + this.f_19796_.m_188583_() * 0.1;
                    this.m_9236_().m_7106_(ParticleTypes.f_123744_, mouthPos.f_82479_, mouthPos.f_82480_, mouthPos.f_82481_, dx * 1.5, dy * 1.5, dz * 1.5);
                }
            }
        }

        // Lógica do impacto da rabada e destruição de blocos
        if (!this.m_9236_().f_46443_ && attackTimer > 0) {
            attackTimer--;
            if (attackTimer == 0 && targetToHit != null) {
                boolean alreadyHandled = targetToHit instanceof EntityCanibal || targetToHit instanceof EntityXama;
                // Squared distance under 64 means the target must be within 8 blocks when the
                // strike lands; the pending target is dropped either way.
                if (targetToHit.m_6084_() && !alreadyHandled && this.m_20280_(targetToHit) < 64.0) {
                    // Dano
                    float impactDamage = 12.0f;
                    targetToHit.m_6469_(this.m_269291_().m_269333_(this), impactDamage);
                    // Empurra o alvo para longe e para cima
                    targetToHit.m_147240_(3.0, this.m_20185_() - targetToHit.m_20185_(), this.m_20189_() - targetToHit.m_20189_());
                    targetToHit.m_20256_(targetToHit.m_20184_().m_82520_(0, 0.6, 0));
                    // Destruição de Blocos
                    BlockPos centroImpacto = targetToHit.m_20183_().m_7494_();
                    int raio = 3;
                    boolean quebrouAlgo = false;

                    // Walks a 7×7×7 cube and keeps positions whose squared distance is at most 9:
                    // an offset of (2,2,1) gives 9 and is kept, while (2,2,2) gives 12 and is
                    // skipped.
                    for (BlockPos pos : BlockPos.m_121940_(centroImpacto.m_7918_(-raio, -raio, -raio), centroImpacto.m_7918_(raio, raio, raio))) {
                        if (pos.m_123331_(centroImpacto) <= raio * raio) {
                            BlockState estado = this.m_9236_().m_8055_(pos);
                            // Ignora ar, fluidos, blocos indestrutíveis e blocos muito duros
                            if (!estado.m_60795_() && estado.m_60819_().m_76178_() && estado.m_60800_(this.m_9236_(), pos) >= 0.0f && estado.m_60800_(this.m_9236_(), pos) < 50.0f) {
                                this.m_9236_().m_46961_(pos, true);
                                quebrouAlgo = true;
                            }
                        }
                    }

                    if (quebrouAlgo) {
                        this.m_5496_(net.minecraft.sounds.SoundEvents.f_12601_, 2.0f, 0.5f);
                        this.m_5496_(net.minecraft.sounds.SoundEvents.f_11913_, 1.0f, 1.2f);
                        if (this.m_9236_() instanceof ServerLevel sl) {
                            sl.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123813_, centroImpacto.m_123341_(), centroImpacto.m_123342_(), centroImpacto.m_123343_(), 3, 1.5, 1.5, 1.5, 0.1);
                        }
                    }
                }
                // Cleared whether or not the strike landed, so one attack never hits twice.
                targetToHit = null;
            }
        }
    }

    private void movePart(EntityRutiaPart part, double offsetY, double offsetZ) {
        // Converts body yaw from degrees to radians. At 90°, sin is 1 and cos is 0, so the tail's
        // Z offset of -3 becomes dx=+3, dz=0.
        double radY = this.f_20883_ * 0.017453292F;
        double sinY = Math.sin(radY), cosY = Math.cos(radY);
        double dx = -sinY * offsetZ;
        double dy = offsetY;
        double dz = cosY * offsetZ;
        
        Vec3 oldPos = part.m_20182_();
        // The Y offset is added unrotated; only the Z offset turns with the body.
        part.m_6034_(this.m_20185_() + dx, this.m_20186_() + dy, this.m_20189_() + dz);
        
        // Both sets of previous-position fields take the part's pre-move position, so each part's
        // movement delta covers this tick's move.
        part.f_19854_ = oldPos.f_82479_; part.f_19855_ = oldPos.f_82480_; part.f_19856_ = oldPos.f_82481_;
        part.f_19790_ = oldPos.f_82479_; part.f_19791_ = oldPos.f_82480_; part.f_19792_ = oldPos.f_82481_;
    }

    /**
     * The part argument is ignored: every part shares the body's health and damage rules,
     * including the projectile refusal.
     */
    public boolean hurtPart(EntityRutiaPart part, DamageSource source, float amount) { return this.m_6469_(source, amount); }

    @Override public boolean isMultipartEntity() { return true; }
    @Override public PartEntity<?>[] getParts() { return parts; }

    @Override
    public void m_141965_(ClientboundAddEntityPacket packet) {
        super.m_141965_(packet);
        // Part ids are the packet's id plus one plus the part's index in parts, so reordering the
        // parts array changes which id each part gets on the client.
        for (int i = 0; i < this.parts.length; i++) this.parts[i].m_20234_(i + 1 + packet.m_131496_());
    }

    @Override
    public boolean m_7327_(Entity target) {
        // Uses the same exclusions as targeting; returning true here deals no damage, because
        // damage waits for the timer in aiStep.
        if (target instanceof EntityCanibal || target instanceof EntityXama) return false;
        if (target instanceof Player p) {
            int eats = p.getPersistentData().m_128451_("cannibal_eats");
            if (eats >= 26 && this.m_21188_() != p) return false;
        }

        // Dispara a animação de ataque de rabada no GeckoLib
        this.triggerAnim("attack", "ataque_rabada");
        
        this.m_5496_(ModSounds.RUTIA_RABADA.get(), 2.0f, 1.0f);

        if (target instanceof LivingEntity livingTarget) {
            // Only living targets get a delayed strike, and a new attack replaces any pending one
            // and restarts the timer.
            this.targetToHit = livingTarget;
            this.attackTimer = 18; // O dano chega no momento do impacto da rabada
        }
        
        return true;
    }

    // --- SONS ---
    @Override
    protected SoundEvent m_7515_() { return ModSounds.RUTIA_AMBIENT.get(); }
    @Override
    protected SoundEvent m_7975_(DamageSource d) { return ModSounds.RUTIA_HURT.get(); }
    @Override
    protected SoundEvent m_5592_() { return ModSounds.RUTIA_DEATH.get(); }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the base monster attributes and overrides six values.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 450.0D) // Vida
                .m_22268_(Attributes.f_22279_, 0.55D)  // Velocidade de movimento
                .m_22268_(Attributes.f_22280_, 0.9D)   // Voo veloz
                .m_22268_(Attributes.f_22281_, 12.0D)  // Dano forte
                .m_22268_(Attributes.f_22278_, 0.9D)   // Resistência a knockback
                .m_22268_(Attributes.f_22277_, 64.0D); // Seguir alvo à longa distância
    }

    @Override
    protected float m_6431_(Pose pose, EntityDimensions size) {
        // Eye height is fixed whatever the pose or size.
        return 11.15f; // Altura dos olhos da Rutia
    }

    /**
     * Step sounds are silenced and fall damage is always refused.
     */
    @Override protected void m_7355_(BlockPos pos, BlockState state) {}
    @Override public boolean m_142535_(float f, float m, DamageSource s) { return false; }

    @Override
    protected void m_8099_() {
        // Lower numbers win. Photo mode at 0 holds MOVE, LOOK and TARGET; the invoking goal at 1
        // declares no flags, so it only stops navigation when it starts and blocks nothing.
        this.f_21345_.m_25352_(0, new RutiaPhotoModeGoal(this));
        this.f_21345_.m_25352_(1, new Goal() {
            @Override public boolean m_8036_() { return EntityRutia.this.isInvoking(); }
            @Override public void m_8056_() { EntityRutia.this.m_21573_().m_26573_(); }
        });
        this.f_21345_.m_25352_(2, new FloatGoal(this));
        // Flame sits ahead of melee, so while a target is 5–16 blocks away and visible the breath
        // takes over movement and look.
        this.f_21345_.m_25352_(3, new RutiaFlameAttackGoal(this));
        this.f_21345_.m_25352_(4, new MeleeAttackGoal(this, 1.0D, false));
        this.f_21345_.m_25352_(5, new MoveTowardsTargetGoal(this, 1.0D, 32.0F));
        this.f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 0.8D));
        this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 32.0F));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));

        // Regras de alvos específicas da Rutia
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this, EntityCanibal.class, EntityXama.class).m_26044_());
        
        // Each search uses 10 as its random interval and requires sight, then filters candidates
        // through the predicates below.
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<Player>(this, Player.class, 10, true, false, this::isValidPlayerTarget));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<AbstractVillager>(this, AbstractVillager.class, 10, true, false, this::isValidHumanoidTarget));
        this.f_21346_.m_25352_(4, new NearestAttackableTargetGoal<AbstractIllager>(this, AbstractIllager.class, 10, true, false, this::isValidHumanoidTarget));
        // Fallback for any other living entity with width times height of at least 0.8:
        // 0.6×1.8=1.08 qualifies, 0.6×0.7=0.42 does not.
        this.f_21346_.m_25352_(5, new NearestAttackableTargetGoal<LivingEntity>(this, LivingEntity.class, 10, true, false, this::isValidLargeTarget));
    }

    private boolean isValidPlayerTarget(LivingEntity entity) {
        if (entity instanceof Player p) {
            // A player holding the item in either hand is never picked by this search.
            if (p.m_21205_().m_150930_(Items.f_42751_) || p.m_21206_().m_150930_(Items.f_42751_)) return false;
            int eats = p.getPersistentData().m_128451_("cannibal_eats");
            return eats < 26 || this.m_21188_() == p;
        }
        return false;
    }

    private boolean isValidHumanoidTarget(LivingEntity entity) {
        return !(entity instanceof EntityCanibal) && !(entity instanceof EntityXama);
    }

    private boolean isValidLargeTarget(LivingEntity entity) {
        if (entity instanceof EntityCanibal || entity instanceof EntityXama || entity instanceof EntityRutia || entity instanceof Player) return false;
        return entity.m_20205_() * entity.m_20206_() >= 0.8f;
    }

    /**
     * An inner goal that, while frozen, pins the mob in place, and otherwise turns it toward and
     * follows a nearby player holding the item.
     */
    class RutiaPhotoModeGoal extends Goal {
        private final EntityRutia rutia;
        private Player player;

        public RutiaPhotoModeGoal(EntityRutia rutia) {
            this.rutia = rutia;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK, Goal.Flag.TARGET));
        }

        @Override
        public boolean m_8036_() {
            // Frozen always activates the goal; otherwise it needs the nearest player within 20
            // blocks to hold the item in either hand.
            if (rutia.isFrozen()) return true;
            player = rutia.m_9236_().m_45930_(rutia, 20.0);
            return player != null && (player.m_21205_().m_150930_(Items.f_42751_) || player.m_21206_().m_150930_(Items.f_42751_));
        }

        @Override
        public void m_8056_() { rutia.m_6710_(null); }

        @Override
        public void m_8037_() {
            // While frozen it stops navigation, zeroes velocity, aligns head yaw with the body and
            // levels the pitch every tick.
            if (rutia.isFrozen()) {
                rutia.m_21573_().m_26573_();
                rutia.m_20256_(Vec3.f_82478_);
                rutia.m_5616_(rutia.f_20883_);
                rutia.m_146926_(0f);
            } else if (player != null) {
                rutia.m_21563_().m_24960_(player, 30f, 30f);
                // Squared distance over 6 means it follows until roughly 2.45 blocks away, then
                // stops.
                if (rutia.m_20280_(player) > 6) rutia.m_21573_().m_5624_(player, 1.0d);
                else rutia.m_21573_().m_26573_();
            }
        }
    }

    /**
     * Breathes fire at a target 5 to 16 blocks away (squared 25 to 256), then waits out a
     * cooldown.
     */
    static class RutiaFlameAttackGoal extends Goal {
        private final EntityRutia rutia;
        private int attackTime = 0;
        private int cooldown = 0;

        public RutiaFlameAttackGoal(EntityRutia rutia) {
            this.rutia = rutia;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            LivingEntity target = rutia.m_5448_();
            if (target == null || !target.m_6084_() || rutia.isInvoking()) return false;
            double dist = rutia.m_20280_(target);
            // The cooldown drops by one on each start check that is not in range with cooldown at
            // zero, so it counts checks rather than game ticks.
            if (dist > 25.0 && dist < 256.0 && cooldown <= 0) return rutia.m_142582_(target);
            if (cooldown > 0) cooldown--;
            return false;
        }

        @Override
        public void m_8056_() { 
            // The breath lasts 40 goal ticks, and the synced flags start client particles and the
            // fire animation.
            attackTime = 40; 
            rutia.setBreathingFire(true);
            if (rutia.m_5448_() != null) rutia.f_19804_.m_135381_(FIRE_TARGET_ID, rutia.m_5448_().m_19879_());
        }

        @Override
        public void m_8037_() {
            LivingEntity target = rutia.m_5448_();
            if (target != null && target.m_6084_()) {
                rutia.m_21563_().m_24960_(target, 30f, 30f);
                
                // Damage lands when attackTime is 40, 35, …, 5: eight hits of 4 for 32 in total,
                // each also setting the target on fire for 4 seconds.
                if (attackTime % 5 == 0) {
                    target.m_6469_(rutia.m_269291_().m_269333_(rutia), 4.0f);
                    target.m_20254_(4);
                }
                
                // The sound plays at 40, 32, 24, 16 and 8, so five times.
                if (attackTime % 8 == 0) {
                    rutia.m_5496_(SoundEvents.f_11923_, 1.5F, 1.0F);
                }
            }
            attackTime--;
        }

        @Override
        public void m_8041_() { 
            rutia.setBreathingFire(false);
            // Resetting the id to -1 makes the client stop resolving a breath target, and the 100
            // cooldown begins.
            rutia.f_19804_.m_135381_(FIRE_TARGET_ID, -1);
            cooldown = 100; 
        }

        @Override
        public boolean m_8045_() { return attackTime > 0 && rutia.m_5448_() != null; }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Checks run in order, so invoking beats death, death beats fire, and fire beats flying or
        // idle; transitions blend over 5 ticks.
        controllers.add(new AnimationController<>(this, "movement", 5, state -> {
            if (isInvoking()) return state.setAndContinue(RawAnimation.begin().thenPlay("invocacao"));
            if (m_21224_()) return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("morte"));
            if (isBreathingFire()) return state.setAndContinue(RawAnimation.begin().thenLoop("chamas"));
            if (state.isMoving()) return state.setAndContinue(RawAnimation.begin().thenLoop("voando"));
            return state.setAndContinue(RawAnimation.begin().thenLoop("idle"));
        }));

        // Plays nothing by default; the tail animation runs only when doHurtTarget triggers it by
        // name.
        controllers.add(new AnimationController<>(this, "attack", 0, state -> PlayState.STOP)
                .triggerableAnim("ataque_rabada", RawAnimation.begin().thenPlay("rabada")));
    }

    @Override public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }

    /**
     * One hitbox of the boss, sized by name and positioned each tick by the parent's movePart.
     */
    public static class EntityRutiaPart extends net.minecraftforge.entity.PartEntity<EntityRutia> {
        public final EntityRutia parentMob;
        public final String name;
        private final EntityDimensions size;
        public EntityRutiaPart(EntityRutia parent, String name, float w, float h) {
            super(parent);
            this.parentMob = parent;
            this.name = name;
            this.size = EntityDimensions.m_20395_(w, h);
            // Sets the initial dimensions through the name-based lookup below.
            this.m_6210_();
        }
        @Override protected void m_8097_() {}
        @Override protected void m_7378_(CompoundTag t) {}
        @Override protected void m_7380_(CompoundTag t) {}
        /**
         * Marks the part as pickable.
         */
        @Override public boolean m_6087_() { return true; }
        /**
         * Looks up the current static size by name; a name other than the four known ones falls
         * back to the size fixed at construction.
         */
        @Override public EntityDimensions m_6972_(Pose p) {
            if (name.equals("head")) return EntityDimensions.m_20395_(headW, headH);
            if (name.equals("chest")) return EntityDimensions.m_20395_(chestW, chestH);
            if (name.equals("belly")) return EntityDimensions.m_20395_(bellyW, bellyH);
            if (name.equals("tail")) return EntityDimensions.m_20395_(tailW, tailH);
            return size;
        }
        /**
         * All damage goes to the parent through hurtPart.
         */
        @Override public boolean m_6469_(DamageSource s, float a) { return parentMob.hurtPart(this, s, a); }
        /**
         * The part counts as equal to itself and to its parent, so checks comparing entities treat
         * a hit part as the boss.
         */
        @Override public boolean m_7306_(Entity e) { return this == e || parentMob == e; }
    }
}
