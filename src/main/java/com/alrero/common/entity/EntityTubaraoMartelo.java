/*
 * Implements a tameable, rideable multipart water mob whose server-side behavior is a hand-written
 * per-call state machine in m_8107_, with m_8099_ adding a single goal. A synched STATE integer (0
 * swim, 1 bite, 2 flee, 3 suffocating, 4 circling a player, 5 eating) is written by the behavior
 * handlers and read by the two GeckoLib controllers to pick animations. Instance timers decide
 * which handler runs, while scanForEntities, m_6469_ and alertNearbyAdults fill the shared
 * currentTarget and targetFood fields those handlers consume. m_6071_ handles item interactions,
 * m_7023_ turns rider input into motion, and scale, variant, ownership, gear and photo pose are
 * synched and saved.
 */
package com.alrero.common.entity;

import com.alrero.core.init.ModSounds;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.PlayerRideableJumping;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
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
 * Two TubaraoMarteloPart hitboxes follow the body; rider jump input from m_7888_ and m_7199_ only
 * stores a pending strength that m_7023_ applies on its next call.
 */
public class EntityTubaraoMartelo extends WaterAnimal implements GeoEntity, PlayerRideableJumping {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Head and tail hitboxes; m_8107_ moves them on every call, and their own m_6972_ scales their
     * size by getSharkScale.
     */
    public final TubaraoMarteloPart headPart;
    public final TubaraoMarteloPart tailPart;
    /**
     * Order matters: m_20234_ gives element i the body's id plus i + 1, so the head gets id + 1
     * and the tail id + 2, and getParts hands out this same array.
     */
    public final TubaraoMarteloPart[] subEntities;
    /**
     * Jump strength waiting to be applied; 0 means none. executeRidersJump stores 0.4 to 1.0, and
     * m_7023_ uses it once and puts it back to 0, so one input gives one jump.
     */
    private float playerJumpPendingScale = 0.0F;
    /**
     * While above zero, m_7023_ skips both the rider speed cap and the surface clamp on upward
     * motion, which is what lets a jump leave the water; set to 20 after a water jump and 10 after
     * a land jump, and counted down at the top of m_8107_.
     */
    private int jumpGraceTicks = 0;
    private int playerJumpCooldown = 0;

    /**
     * Consecutive calls with m_20069_ false, zeroed as soon as it is true again; above 60 the
     * shark goes to state 3 and starts taking damage.
     */
    private int outOfWaterTicks = 0;

    // --- SYNCHED DATA ---
    private static final EntityDataAccessor<Integer> STATE = SynchedEntityData.m_135353_(EntityTubaraoMartelo.class, EntityDataSerializers.f_135028_);
    /**
     * Starts at 0.5 for a child from spawnChild and grows toward 1.0; below 0.9 m_6162_ is true,
     * which collapses the parts into the body, makes the shark flee rather than fight and makes it
     * follow a leader.
     */
    private static final EntityDataAccessor<Float> SHARK_SCALE = SynchedEntityData.m_135353_(EntityTubaraoMartelo.class, EntityDataSerializers.f_135029_);
    /**
     * Values 1 to 5 as assigned by m_6518_ and spawnChild; applyVariantAttributes rolls stats from
     * it and the mutation message builds a translation key from it.
     */
    private static final EntityDataAccessor<Integer> VARIANT = SynchedEntityData.m_135353_(EntityTubaraoMartelo.class, EntityDataSerializers.f_135028_);

    private static final EntityDataAccessor<Boolean> TAMED = SynchedEntityData.m_135353_(EntityTubaraoMartelo.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> SADDLED = SynchedEntityData.m_135353_(EntityTubaraoMartelo.class, EntityDataSerializers.f_135035_);
    /**
     * Held as an Optional so the synched value can be empty; getOwnerUUID and setOwnerUUID convert
     * to and from a nullable UUID.
     */
    private static final EntityDataAccessor<Optional<UUID>> OWNER_UUID = SynchedEntityData.m_135353_(EntityTubaraoMartelo.class, EntityDataSerializers.f_135041_);

    /**
     * Flipped on each rider bite, so consecutive bites alternate between the "ataque" and
     * "ataque_direita" animations.
     */
    private static final EntityDataAccessor<Boolean> MIRROR_ATTACK = SynchedEntityData.m_135353_(EntityTubaraoMartelo.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<ItemStack> ARMOR = SynchedEntityData.m_135353_(EntityTubaraoMartelo.class, EntityDataSerializers.f_135033_);
    /**
     * 0 means free, 1 and 2 are held poses; while above 0 both m_8107_ and m_7023_ zero the
     * velocity and return early, so AI, countdowns and rider movement all pause.
     */
    private static final EntityDataAccessor<Integer> PHOTO_POSE = SynchedEntityData.m_135353_(EntityTubaraoMartelo.class, EntityDataSerializers.f_135028_);
    /**
     * When true and no target, food, partner or state 4 is active, the idle branch of m_8107_
     * applies no swimming or turning of its own.
     */
    private static final EntityDataAccessor<Boolean> SEGUINDO_APITO = SynchedEntityData.m_135353_(EntityTubaraoMartelo.class, EntityDataSerializers.f_135035_);

    // Parceiro (Transiente, acessado localmente ou via lógica custom)
    private EntityTubaraoMartelo partnerShark;
    public int getPhotoPose() { return this.f_19804_.m_135370_(PHOTO_POSE); }
    public void setPhotoPose(int pose) { this.f_19804_.m_135381_(PHOTO_POSE, pose); }

    // Timers e Lógicas
    private int interactionTimer = 0;
    private int partnerStuckTimer = 0;
    /**
     * Growth counter: scale is 0.5 + 0.5 × ageTimer / MAX_AGE_TICKS, capped at 1.0, so 1920
     * reaches the 0.9 adult threshold and each fish fed to a baby adds 240.
     */
    private int ageTimer = 0;
    private static final int MAX_AGE_TICKS = 2400;
    /**
     * Set by spawnChild and saved as ParentUUID; findLeader tries this entity before falling back
     * to the nearest adult.
     */
    private UUID parentUUID;
    /**
     * Target used by the attack and flee handlers; cleared by abandonTarget, while ridden, and on
     * every call with m_20069_ false.
     */
    private LivingEntity currentTarget;
    /**
     * While above zero, scanForEntities picks no prey and m_6071_ refuses breeding; set to 600
     * after eating or a kill, 200 after giving up on stuck food and 2400 after producing a child.
     */
    private int hungerCooldown = 0;

    /**
     * While positive the idle branch runs handleTurningLogic toward targetYaw and the obstacle
     * probe is not repeated.
     */
    private int turnTimer = 0;
    private float targetYaw;
    /**
     * While positive with a target, adults attack and babies flee, and the periodic scan is
     * skipped so the target cannot be replaced.
     */
    private int desperationTimer = 0;
    /**
     * Keeps a state 2 flee alive and makes scanForEntities return at once; set to 300 on spotting
     * a large creature and 400 after escaping one.
     */
    private int fearTimer = 0;
    /**
     * Consecutive colliding calls while fleeing; past 60 the threat becomes a desperation target.
     */
    private int huntingStuckTimer = 0;

    /**
     * Set to 1200 when a circling session ends and blocks a new session until it runs out.
     */
    private int curiosityCooldown = 0;
    /**
     * Calls spent circling the current player; the session ends once it reaches 300.
     */
    private int curiosityTimer = 0;
    /**
     * Set to 20 when a bite starts; the hit is applied when it reads 12 and state 1 is dropped at
     * 0.
     */
    private int attackCooldown = 0;
    private int curiositySlot = 0; // 0 = nível dos olhos, sentido horário; 1 = um bloco acima, sentido anti-horário

    /**
     * Item being chased or eaten; the eating handler runs whenever this is set or eatingTimer is
     * positive, unless the partner, desperation or flee branch wins first.
     */
    private ItemEntity targetFood;
    /**
     * Set to 40 on arrival at the food; the item is consumed at 15 and the hunger cooldown starts
     * at 0.
     */
    private int eatingTimer = 0;
    /**
     * Consecutive colliding calls on the way to food; past 40 the food is abandoned.
     */
    private int foodStuckTimer = 0;

    /**
     * Calls left for the stats message; while positive it is re-sent on every call.
     */
    private int statsDisplayTimer = 0;
    /**
     * Set to 16 by performPlayerBite; a new bite needs it back at 0, and at 10 or below m_8107_
     * drops state 1.
     */
    private int playerAttackCooldown = 0;
    /**
     * Non-rider who asked for stats; cleared when that player is not found or is out of range in
     * m_8107_.
     */
    private UUID statsViewerUUID = null;
    /**
     * A baby's follow target, refreshed by findLeader every 20 calls or sooner if it is null, dead
     * or out of m_20069_.
     */
    private EntityTubaraoMartelo cachedLeader = null;

    /**
     * Part sizes are width then height at scale 1; each part's m_6972_ multiplies them by the
     * current shark scale.
     */
    public EntityTubaraoMartelo(EntityType<? extends WaterAnimal> type, Level level) {
        super(type, level);
        this.headPart = new TubaraoMarteloPart(this, "head", 1.4F, 0.65F);
        this.tailPart = new TubaraoMarteloPart(this, "tail", 0.85F, 0.7F);
        this.subEntities = new TubaraoMarteloPart[]{headPart, tailPart};
    }

    /**
     * m_6518_ and spawnChild overwrite the first three base values with rolled ones; the fourth,
     * set to 0 here, is the one updateArmorAttributes later changes.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 35.0D)
                .m_22268_(Attributes.f_22281_, 7.0D)
                .m_22268_(Attributes.f_22279_, 1.25D)
                .m_22268_(Attributes.f_22284_, 0.0D);
    }

    /**
     * Defaults for every synched key: a new shark is scale 1.0, variant 1, untamed and unposed
     * until m_6518_, spawnChild or m_7378_ changes it.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(STATE, 0);
        this.f_19804_.m_135372_(SHARK_SCALE, 1.0F);
        this.f_19804_.m_135372_(VARIANT, 1);

        this.f_19804_.m_135372_(TAMED, false);
        this.f_19804_.m_135372_(SADDLED, false);
        this.f_19804_.m_135372_(OWNER_UUID, Optional.empty());

        this.f_19804_.m_135372_(MIRROR_ATTACK, false);
        this.f_19804_.m_135372_(ARMOR, ItemStack.f_41583_);
        this.f_19804_.m_135372_(PHOTO_POSE, 0);
        this.f_19804_.m_135372_(SEGUINDO_APITO, false);
    }

    @Override
    public boolean isMultipartEntity() { return true; }

    @Override
    public net.minecraftforge.entity.PartEntity<?>[] getParts() { return subEntities; }

    /**
     * Parts take the ids right after the body's in subEntities order, so they move together
     * whenever the body's id is set here.
     */
    @Override
    public void m_20234_(int id) {
        super.m_20234_(id);
        for (int i = 0; i < subEntities.length; i++) {
            subEntities[i].m_20234_(id + i + 1);
        }
    }

    public void setSharkState(int s) { this.f_19804_.m_135381_(STATE, s); }
    public int getSharkState() { return this.f_19804_.m_135370_(STATE); }

    /**
     * Refreshes the body's and both parts' dimensions right after the write, so the hitboxes match
     * the new scale on the side making the call.
     */
    public void setSharkScale(float scale) {
        this.f_19804_.m_135381_(SHARK_SCALE, scale);
        this.m_6210_();
        this.headPart.m_6210_();
        this.tailPart.m_6210_();
    }
    public float getSharkScale() { return this.f_19804_.m_135370_(SHARK_SCALE); }

    /**
     * When the key passed in is SHARK_SCALE, the same three m_6210_ calls as setSharkScale run, so
     * sizes also follow a scale that was not set through setSharkScale on this side.
     */
    @Override
    public void m_7350_(EntityDataAccessor<?> key) {
        super.m_7350_(key);
        if (SHARK_SCALE.equals(key)) {
            this.m_6210_();
            this.headPart.m_6210_();
            this.tailPart.m_6210_();
        }
    }

    public void setVariant(int variant) { this.f_19804_.m_135381_(VARIANT, variant); }
    public int getVariant() { return this.f_19804_.m_135370_(VARIANT); }

    public void setParentUUID(@Nullable UUID uuid) { this.parentUUID = uuid; }
    public void setPartnerShark(EntityTubaraoMartelo partner) { this.partnerShark = partner; }
    public boolean isMirrorAttack() { return this.f_19804_.m_135370_(MIRROR_ATTACK); }
    public void setMirrorAttack(boolean mirror) { this.f_19804_.m_135381_(MIRROR_ATTACK, mirror); }
    public ItemStack getArmor() { return this.f_19804_.m_135370_(ARMOR); }

    public boolean isSeguindoApito() {
        return this.f_19804_.m_135370_(SEGUINDO_APITO);
    }

    public void setSeguindoApito(boolean val) {
        this.f_19804_.m_135381_(SEGUINDO_APITO, val);
    }

    /**
     * super is not called, so this one goal at priority 1 is all the goal selector holds; the rest
     * of the behavior is driven directly from m_8107_.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new SeguirApitoGoal(this));
    }

    /**
     * Every armor change, including loading in m_7378_ and breaking in m_6469_, passes through
     * here, so the armor attribute is recalculated each time.
     */
    public void setArmor(ItemStack stack) {
        this.f_19804_.m_135381_(ARMOR, stack);
        this.updateArmorAttributes();
    }
    public boolean hasArmor() { return !this.getArmor().m_41619_(); }

    /**
     * Uses the equipped ItemTubaraoArmadura's getArmorProtection as the attribute base, or 0 for
     * any other or empty stack; nothing changes while f_46443_ is true.
     */
    private void updateArmorAttributes() {
        if (!this.m_9236_().f_46443_) {
            ItemStack stack = this.getArmor();
            double armorVal = 0.0D;
            if (stack.m_41720_() instanceof com.alrero.common.item.ItemTubaraoArmadura sharkArmor) {
                armorVal = sharkArmor.getArmorProtection();
            }
            if (this.m_21051_(Attributes.f_22284_) != null) {
                this.m_21051_(Attributes.f_22284_).m_22100_(armorVal);
            }
        }
    }

    public boolean isTamed() { return this.f_19804_.m_135370_(TAMED); }
    public void setTamed(boolean tamed) { this.f_19804_.m_135381_(TAMED, tamed); }

    public boolean isSaddled() { return this.f_19804_.m_135370_(SADDLED); }
    public void setSaddled(boolean saddled) { this.f_19804_.m_135381_(SADDLED, saddled); }

    @Nullable
    public UUID getOwnerUUID() { return this.f_19804_.m_135370_(OWNER_UUID).orElse(null); }
    public void setOwnerUUID(@Nullable UUID uuid) { this.f_19804_.m_135381_(OWNER_UUID, Optional.ofNullable(uuid)); }

    /**
     * A 0.5 baby gets half the type's width and height.
     */
    @Override
    public EntityDimensions m_6972_(Pose pose) { return super.m_6972_(pose).m_20388_(this.getSharkScale()); }

    @Override
    public boolean m_6094_() { return super.m_6094_() && this.partnerShark == null; }

    /**
     * On the client this only places the parts and returns; on the server the order is growth,
     * out-of-water handling, obstacle probe, at most one behavior handler, the periodic scan,
     * countdowns, stats refresh, and finally surface and pitch smoothing applied on top of
     * whatever the handler did.
     */
    @Override
    public void m_8107_() {
        super.m_8107_();

        if (this.jumpGraceTicks > 0) {
            this.jumpGraceTicks--;
        }

        // Builds a unit direction from yaw and pitch converted to radians and puts the head 1.25 ×
        // scale ahead and the tail 1.35 × scale behind, raised by 0.3 of the height; at scale 0.5
        // the offsets are 0.625 and 0.675.
        if (!this.m_6162_()) {
            float yawRad = this.m_146908_() * ((float) Math.PI / 180F);
            float pitchRad = this.m_146909_() * ((float) Math.PI / 180F);
            double lookX = -Mth.m_14031_(yawRad) * Mth.m_14089_(pitchRad);
            double lookY = -Mth.m_14031_(pitchRad);
            double lookZ = Mth.m_14089_(yawRad) * Mth.m_14089_(pitchRad);

            float scale = this.getSharkScale();
            double headDist = 1.25D * scale;
            double tailDist = -1.35D * scale;
            double offsetY = this.m_20206_() * 0.3D;

            this.headPart.m_6034_(this.m_20185_() + lookX * headDist, this.m_20186_() + offsetY + lookY * headDist, this.m_20189_() + lookZ * headDist);
            this.tailPart.m_6034_(this.m_20185_() + lookX * tailDist, this.m_20186_() + offsetY + lookY * tailDist, this.m_20189_() + lookZ * tailDist);
        } else {
            // While m_6162_ holds both parts sit on the body's position, so a baby's hitboxes do
            // not stick out.
            this.headPart.m_6034_(this.m_20185_(), this.m_20186_(), this.m_20189_());
            this.tailPart.m_6034_(this.m_20185_(), this.m_20186_(), this.m_20189_());
        }

        // Everything below runs only when f_46443_ is false.
        if (this.m_9236_().f_46443_) return;

        // This return also skips every countdown below, so timers and cooldowns stay frozen while
        // a pose is held and resume from the same values afterwards.
        if (this.getPhotoPose() > 0) {
            // Trava o movimento da matemática base instantaneamente
            this.m_20256_(Vec3.f_82478_);
            return;
        }

        // m_6688_ reports a rider only when the shark is tamed and saddled, so any other passenger
        // leaves montado false and the AI keeps running.
        boolean montado = this.m_20160_() && this.m_6688_() != null;

        // Scale is derived from ageTimer rather than incremented, so feeding only needs to bump
        // ageTimer; for example ageTimer 1200 gives 0.5 + 0.25 = 0.75.
        if (this.getSharkScale() < 1.0F) {
            this.ageTimer++;
            float progress = (float)this.ageTimer / (float)MAX_AGE_TICKS;
            this.setSharkScale(Math.min(1.0F, 0.5F + (progress * 0.5F)));
        }

        // Leaving m_20069_ drops target, food and partner, though the partner keeps its own
        // pointer until its next handlePartnerLogic call.
        if (!this.m_20069_()) {
            this.outOfWaterTicks++;
            this.currentTarget = null;
            this.targetFood = null;
            this.partnerShark = null;
            // With no rider and m_20096_ false, velocity is driven by hand here: horizontal × 0.98
            // and 0.08 taken off the vertical per call; m_7023_ then only moves by this velocity
            // in that case.
            if (!montado && !this.m_20096_()) {
                Vec3 currentMove = this.m_20184_();
                this.m_20334_(currentMove.f_82479_ * 0.98D, currentMove.f_82480_ - 0.08D, currentMove.f_82481_ * 0.98D);
                this.f_19812_ = true;
            }
            // Damage of 1.0 lands at 80, 100, 120 and so on: (80 − 60) % 20 is 0, while 61 to 79
            // leave a remainder.
            if (this.outOfWaterTicks > 60) {
                this.setSharkState(3);
                if ((this.outOfWaterTicks - 60) % 20 == 0) {
                    this.m_6469_(this.m_269291_().m_269063_(), 1.0F);
                }
            }
            // An unridden shark out of m_20069_ stops here, so the water AI, the scan and every
            // countdown below, including attackCooldown and the fear and desperation timers, hold
            // still until it is back or ridden.
            if (!montado) {
                this.handleLandLogic();
                return;
            }
        } else {
            // Zeroing on re-entry means suffocation always restarts with the full 60-call
            // allowance.
            this.outOfWaterTicks = 0;
            this.f_19789_ = 0.0F;
        }

        if (!montado) {
            // Every third call, a solid block one or two below eases pitch toward −25, at most 2
            // per call, steering the shark off the floor.
            if (this.f_19797_ % 3 == 0) {
                if (this.m_9236_().m_8055_(this.m_20183_().m_7495_()).m_280555_() || this.m_9236_().m_8055_(this.m_20183_().m_6625_(2)).m_280555_()) {
                    this.m_146926_(Mth.m_14148_(this.m_146909_(), -25F, 2F));
                }
            }
        }

        // Every fifth call the point half a width plus 1.1 ahead, at mid height, is tested; only
        // the horizontal parts of the look are used, so the probe stays level.
        if (!montado && this.f_19797_ % 5 == 0 && this.turnTimer <= 0 && this.partnerShark == null) {
            Vec3 lookVec = this.m_20154_();
            double checkDistance = (this.m_20205_() * 0.5) + 1.1;
            double checkY = this.m_20186_() + (this.m_20206_() * 0.5);
            BlockPos checkPos = BlockPos.m_274561_(this.m_20185_() + (lookVec.f_82479_ * checkDistance), checkY, this.m_20189_() + (lookVec.f_82481_ * checkDistance));
            // A probe point whose fluid is not in tag f_13131_ counts as an obstacle just like a
            // solid block, and f_19862_ triggers a turn too.
            boolean hasObstacle = this.m_9236_().m_8055_(checkPos).m_280555_() || !this.m_9236_().m_6425_(checkPos).m_205070_(FluidTags.f_13131_);

            if (hasObstacle || this.f_19862_) {
                // Forty calls of at most 5 degrees each cover up to 200, enough for the 120 to 180
                // degree turn; a roll of 0.5 gives 150, added or subtracted on a coin flip.
                this.turnTimer = 40;
                float turnAngle = 120.0F + (this.f_19796_.m_188501_() * 60.0F);
                this.targetYaw = Mth.m_14177_(this.m_146908_() + (this.f_19796_.m_188499_() ? turnAngle : -turnAngle));
            }
        }

        // State 1 is left alone so a bite started by performPlayerBite can play out, and state 3
        // is kept while suffocating.
        if (montado) {
            this.currentTarget = null; this.targetFood = null;
            if (this.getSharkState() != 1 && this.outOfWaterTicks <= 60) this.setSharkState(0);
        } else {
            // At most one handler runs, in this priority: partner, then a desperate target (babies
            // below 0.9 flee, adults attack), then a state 2 flee, then idle behaviors when not
            // eating, otherwise the eating handler.
            if (this.partnerShark != null) {
                this.handlePartnerLogic();
            } else if (this.desperationTimer > 0 && this.currentTarget != null) {
                // A target that died or left m_20069_ ends desperation through abandonTarget,
                // which also zeroes desperationTimer.
                if (this.currentTarget.m_6084_() && this.currentTarget.m_20069_()) {
                    if (this.getSharkScale() < 0.9F) this.handleFleeLogic(this.currentTarget);
                    else this.handleAttackLogic(this.currentTarget);
                } else this.abandonTarget();
            } else if (this.getSharkState() == 2 && this.currentTarget != null) {
                if (this.currentTarget.m_6084_() && this.currentTarget.m_20069_()) this.handleFleeLogic(this.currentTarget);
                else this.abandonTarget();
            } else if (this.eatingTimer <= 0 && this.targetFood == null) {
                // Reached for prey from the normal scan, or when desperation ran out with a target
                // still set; the chase then continues without the desperation priority.
                if (this.currentTarget != null) this.handleAttackLogic(this.currentTarget);
                else if (this.getSharkState() == 4) {
                    Player nearestPlayer = this.m_9236_().m_45930_(this, 12.0D);
                    if (nearestPlayer != null && nearestPlayer.m_20069_() && !nearestPlayer.m_7500_()) this.handleCuriosityLogic(nearestPlayer);
                    else { this.setSharkState(0); this.curiosityTimer = 0; this.curiositySlot = 0; this.handleConstantSwim(); }
                } else if (!this.isSeguindoApito()) {
                    if (this.turnTimer > 0) {
                        this.handleTurningLogic();
                    } else {
                        // 1. LÓGICA DE FILHOTE (CACHE INTELIGENTE)
                        if (this.getSharkScale() < 0.9F) {
                            // findLeader does an area query, so it is repeated only every 20 calls
                            // unless the cached leader is null, dead or outside m_20069_.
                            if (this.f_19797_ % 20 == 0 || this.cachedLeader == null || !this.cachedLeader.m_6084_() || !this.cachedLeader.m_20069_()) {
                                this.cachedLeader = this.findLeader();
                            }
                            if (this.cachedLeader != null) this.handleFollowLogic(this.cachedLeader);
                            else this.handleConstantSwim();
                        } else {
                            Player nearestPlayer = null;
                            // The player query runs only on every 10th call; on the others
                            // nearestPlayer stays null and the shark swims, so curiosity can only
                            // begin on those calls.
                            if (this.f_19797_ % 10 == 0) {
                                nearestPlayer = this.m_9236_().m_45930_(this, 12.0D);
                            }

                            // Se não for amansado e estiver preparado para interagir
                            if (nearestPlayer != null && nearestPlayer.m_20069_() && !nearestPlayer.m_7500_() && this.curiosityCooldown <= 0 && !this.isTamed()) {

                                // At most two sharks circle one player: with no other state 4
                                // shark nearby this one takes slot 0, with one it takes the
                                // opposite slot so the two orbit in opposite directions at
                                // different heights, and with two it keeps swimming.
                                List<EntityTubaraoMartelo> curiousSharks = this.m_9236_().m_45976_(EntityTubaraoMartelo.class, nearestPlayer.m_20191_().m_82400_(12.0D))
                                        .stream().filter(s -> s != this && s.getSharkState() == 4).toList();

                                if (curiousSharks.size() < 2) {
                                    this.setSharkState(4);
                                    if (curiousSharks.isEmpty()) this.curiositySlot = 0;
                                    else this.curiositySlot = curiousSharks.get(0).curiositySlot == 0 ? 1 : 0;
                                    this.handleCuriosityLogic(nearestPlayer);
                                } else {
                                    this.handleConstantSwim();
                                }
                            } else {
                                this.handleConstantSwim();
                            }
                        }
                    }
                }
            } else {
                this.handleEatingLogic();
            }
        }

        // The scan is skipped while desperate, paired or mid-meal, so a committed target or meal
        // is not replaced; scanForEntities also returns at once while fearTimer runs.
        if (this.f_19797_ % 10 == 0 && this.desperationTimer <= 0 && this.partnerShark == null && this.eatingTimer <= 0) this.scanForEntities();
        // A flee with neither desperation nor fear left is ended here, clearing the threat.
        if (this.getSharkState() == 2 && this.desperationTimer <= 0 && this.fearTimer <= 0) this.abandonTarget();
        // Countdowns come after the handlers, so a value a handler sets is reduced before it next
        // reads it; attackCooldown set to 20 reads 19 on the following call.
        if (this.hungerCooldown > 0) this.hungerCooldown--;
        if (this.fearTimer > 0) this.fearTimer--;
        if (this.desperationTimer > 0) this.desperationTimer--;

        if (this.curiosityCooldown > 0) this.curiosityCooldown--;
        if (this.attackCooldown > 0) this.attackCooldown--;

        // Tempo de vida do HUD (Pode ser visto até por quem não é o dono)
        if (this.statsDisplayTimer > 0) {
            // A player rider always gets the refresh, whoever asked; otherwise the stored viewer
            // does, as long as it is found and within range.
            this.statsDisplayTimer--;
            if (this.m_6688_() instanceof Player riderPlayer) {
                this.showStatsToPlayer(riderPlayer);
            } else if (this.statsViewerUUID != null && this.m_9236_() instanceof ServerLevel serverLevel) {
                Player viewer = serverLevel.m_46003_(this.statsViewerUUID);
                // 64 is 8 squared, by the same convention as the 1024 and 32-block check in
                // scanForEntities; a viewer beyond it ends the display for good.
                if (viewer != null && this.m_20280_(viewer) <= 64.0D) {
                    this.showStatsToPlayer(viewer);
                } else {
                    this.statsViewerUUID = null;
                    this.statsDisplayTimer = 0;
                }
            }
        }

        // Tempo de vida da animação de ataque
        if (this.playerAttackCooldown > 0) {
            this.playerAttackCooldown--;
            // Bite state lasts from 16 down to 10, about six calls, then returns to 3 if
            // suffocating or 0 otherwise.
            if (this.playerAttackCooldown <= 10 && this.getSharkState() == 1) {
                this.setSharkState(this.outOfWaterTicks > 60 ? 3 : 0);
            }
        }

        // True when the block above the body's block passes m_60795_; it stops unridden sharks
        // rising further and levels their pitch.
        boolean naSuperficie = this.m_9236_().m_8055_(this.m_20183_().m_7494_()).m_60795_();

        if (naSuperficie && !montado) {
            Vec3 currentDelta = this.m_20184_();
            if (currentDelta.f_82480_ > 0.0D) {
                this.m_20334_(currentDelta.f_82479_, 0.0D, currentDelta.f_82481_);
            }
        }

        // Pitch follows the velocity direction, eased at most 4 degrees per call; rising as fast
        // as it moves sideways gives a target of −45, while near-zero horizontal or vertical
        // motion, or being at the surface, gives 0.
        if (!montado) {
            Vec3 deltaMove = this.m_20184_();
            double horizontalSpeed = Math.sqrt(deltaMove.f_82479_ * deltaMove.f_82479_ + deltaMove.f_82481_ * deltaMove.f_82481_);
            float targetPitch = 0;
            if (horizontalSpeed > 0.01D && Math.abs(deltaMove.f_82480_) > 0.02D) {
                targetPitch = (float)(-Mth.m_14136_(deltaMove.f_82480_, horizontalSpeed) * (180D / Math.PI));
            }
            if (naSuperficie) {
                targetPitch = 0.0F;
            }
            this.m_146926_(Mth.m_14148_(this.m_146909_(), targetPitch, 4.0F));
        }
    }

    /**
     * fearTimer and hungerCooldown are left untouched, so callers wanting a pause set them after
     * calling this.
     */
    private void abandonTarget() { this.currentTarget = null; this.targetFood = null; this.desperationTimer = 0; this.curiosityTimer = 0; this.curiositySlot = 0; this.setSharkState(0); }

    /**
     * Adds 0.012 of the look each call plus a vertical sine of amplitude 0.008 whose period is 2π
     * / 0.025, about 251 calls, giving a slow bob on top of the motion.
     */
    private void handleConstantSwim() {
        this.setSharkState(0);
        Vec3 look = this.m_20154_(); double speed = 0.012D;
        double oscillation = Math.sin(this.f_19797_ * 0.025D) * 0.008D;
        this.m_20256_(this.m_20184_().m_82520_(look.f_82479_ * speed, (look.f_82480_ * speed) + oscillation, look.f_82481_ * speed));
    }

    /**
     * Yaw eases toward targetYaw by at most 5 per call, body yaw copies it, and a 0.02 push along
     * the look keeps the shark moving while it turns.
     */
    private void handleTurningLogic() { this.m_146922_(Mth.m_14148_(this.m_146908_(), this.targetYaw, 5.0F)); this.f_20883_ = this.m_146908_(); Vec3 look = this.m_20154_(); this.m_20256_(this.m_20184_().m_82520_(look.f_82479_ * 0.02D, look.f_82480_ * 0.02D, look.f_82481_ * 0.02D)); this.turnTimer--; }

    /**
     * Orbits the player at radius 4 for up to 300 calls; slot 0 circles at the player's m_20188_
     * height one way, slot 1 one block higher the other way.
     */
    private void handleCuriosityLogic(Player player) {
        curiosityTimer++;
        if (curiosityTimer < 300 && player.m_20069_()) {
            boolean clockwise = this.curiositySlot == 0; double targetY = (this.curiositySlot == 0) ? player.m_20188_() : player.m_20188_() + 1.0D; double radius = 4.0D;
            BlockPos checkPos = BlockPos.m_274561_(player.m_20185_(), targetY, player.m_20189_());
            // If the chosen height is not in tag f_13131_, the orbit drops to 0.5 below m_20188_
            // so it stays in the fluid.
            if (!this.m_9236_().m_6425_(checkPos).m_205070_(FluidTags.f_13131_)) targetY = player.m_20188_() - 0.5D;
            // Each call aims 0.025 to 0.055 radians ahead of the shark's present angle around the
            // player, so it chases a point just in front of itself and keeps circling; the sine
            // term varies the pace over time.
            double dx = this.m_20185_() - player.m_20185_(); double dz = this.m_20189_() - player.m_20189_(); double currentAngle = Mth.m_14136_(dz, dx);
            double baseAngleStep = 0.04D; double speedFluctuation = Math.sin(this.f_19797_ * 0.03D) * 0.015D;
            double angleStep = baseAngleStep + speedFluctuation; double targetAngle = currentAngle + (clockwise ? angleStep : -angleStep);
            double targetX = player.m_20185_() + Math.cos(targetAngle) * radius; double targetZ = player.m_20189_() + Math.sin(targetAngle) * radius;
            Vec3 targetPos = new Vec3(targetX, targetY, targetZ); this.rotateTowards(targetPos, 5.0F);
            Vec3 dir = targetPos.m_82546_(this.m_20182_()).m_82541_();
            // Velocity keeps 92% of itself and gains 0.025 toward that point, a gentler push than
            // the hunting handlers use.
            this.m_20256_(this.m_20184_().m_82490_(0.92D).m_82549_(dir.m_82490_(0.025D)));
            return;
        }
        // Ends by time or when the player leaves m_20069_, and starts the 1200 cooldown either
        // way.
        this.curiosityCooldown = 1200; this.curiosityTimer = 0; this.curiositySlot = 0; this.setSharkState(0);
    }

    /**
     * Yaw comes from the horizontal offset minus 90 and pitch from the height difference against
     * the horizontal distance, measured from m_20188_; both ease by at most speed per call, and
     * body and head yaw are snapped to the result.
     */
    public void rotateTowards(Vec3 target, float speed) {
        float yaw = (float)(Mth.m_14136_(target.f_82481_ - this.m_20189_(), target.f_82479_ - this.m_20185_()) * (180D / Math.PI)) - 90.0F;
        this.m_146922_(Mth.m_14148_(this.m_146908_(), yaw, speed)); this.f_20883_ = this.m_146908_(); this.f_20885_ = this.m_146908_();
        double dY = target.f_82480_ - this.m_20188_(); double dH = Math.sqrt(Math.pow(target.f_82479_ - this.m_20185_(), 2) + Math.pow(target.f_82481_ - this.m_20189_(), 2));
        this.m_146926_(Mth.m_14148_(this.m_146909_(), (float)(-(Mth.m_14136_(dY, dH) * (180D / Math.PI))), speed));
    }

    /**
     * Unridden sharks mostly rely on velocity set by the handlers in m_8107_; the rider branch
     * replaces that with input-driven swimming, jumps and land movement.
     */
    @Override
    public void m_7023_(Vec3 tv) {
        // Modo foto: mantém o tubarão parado
        if (this.getPhotoPose() > 0) {
            this.m_20256_(Vec3.f_82478_);
            return;
        }
        LivingEntity rider = this.m_6688_();

        // The shark turns toward the rider's yaw at 10 and pitch at 18 per call, so the rider
        // steers by looking; the previous-rotation fields are set equal to avoid interpolating
        // from an older angle.
        if (this.m_6084_() && this.m_20160_() && rider != null) {
            this.m_146922_(Mth.m_14148_(this.m_146908_(), rider.m_146908_(), 10.0F));
            this.m_146926_(Mth.m_14148_(this.m_146909_(), rider.m_146909_(), 18.0F));

            this.f_19859_ = this.m_146908_();
            this.f_19860_ = this.m_146909_();
            this.m_19915_(this.m_146908_(), this.m_146909_());
            this.f_20883_ = this.m_146908_();
            this.f_20885_ = this.m_146908_();

            float forward = rider.f_20902_;
            float strafe = rider.f_20900_;

            // A pending jump is applied once here and cleared below, whichever medium the shark is
            // in.
            if (this.playerJumpPendingScale > 0.0F) {
                Vec3 look = this.m_20154_();
                Vec3 horizLook = new Vec3(look.f_82479_, 0, look.f_82481_).m_82541_();
                // Looking nearly straight up or down leaves a near-zero horizontal look, so the
                // direction is rebuilt from yaw alone.
                if (horizLook.m_82556_() < 0.0001D) {
                    float yawRad = (float)Math.toRadians(this.m_146908_());
                    horizLook = new Vec3(-Math.sin(yawRad), 0, Math.cos(yawRad));
                }

                // At full power 1.0 the water jump is 1.1 up and 0.9 forward; at the minimum 0.4
                // it is 0.86 up and 0.69 forward; the 20-call grace lifts the speed cap and
                // surface clamp so it clears the water.
                if (this.m_20069_()) {
                    double jumpY = 0.7D + (playerJumpPendingScale * 0.4D);
                    double jumpForward = 0.55D + (playerJumpPendingScale * 0.35D);

                    this.m_20334_(horizLook.f_82479_ * jumpForward, jumpY, horizLook.f_82481_ * jumpForward);
                    this.f_19812_ = true;

                    this.jumpGraceTicks = 20;

                    this.m_5496_(SoundEvents.f_11805_, 1.2F, 1.0F);
                    this.m_5496_(SoundEvents.f_11938_, 1.0F, 1.2F);
                } else {
                    // Land hop at power 1.0 is 0.57 up and 0.68 forward, with a shorter 10-call
                    // grace.
                    double jumpY = 0.42D + (playerJumpPendingScale * 0.15D);
                    double jumpForward = 0.38D + (playerJumpPendingScale * 0.30D);

                    this.m_20334_(horizLook.f_82479_ * jumpForward, jumpY, horizLook.f_82481_ * jumpForward);
                    this.f_19812_ = true;
                    this.jumpGraceTicks = 10;
                    this.m_5496_(SoundEvents.f_11938_, 1.2F, 0.8F);
                }

                playerJumpPendingScale = 0.0F;
            }

            // Speed attribute 1.25 gives accel 0.03625 and max 0.425; 1.55 gives accel 0.04375 and
            // max 0.515, so faster variants both accelerate and top out higher.
            if (this.m_20069_()) {
                double speedAttr = this.m_21133_(Attributes.f_22279_);

                double accel = 0.03D + ((speedAttr - 1.0D) * 0.025D);
                double maxSpeed = 0.35D + ((speedAttr - 1.0D) * 0.30D);

                Vec3 look = this.m_20154_();
                Vec3 accelVec = Vec3.f_82478_;

                if (forward > 0.0F) {
                    // The vertical part is boosted 1.45 times before normalizing, so pitching up
                    // or down climbs or dives more steeply than the look alone would.
                    Vec3 thrust = new Vec3(look.f_82479_, look.f_82480_ * 1.45D, look.f_82481_).m_82541_().m_82490_(accel);
                    accelVec = accelVec.m_82549_(thrust);
                } else if (forward < 0.0F) {
                    accelVec = accelVec.m_82549_(look.m_82490_(-accel * 0.5D));
                }

                // Strafing pushes at half the forward acceleration along the direction 90 degrees
                // from yaw, with no vertical part.
                if (strafe != 0.0F) {
                    float yawRad = (float)Math.toRadians(this.m_146908_() + (strafe > 0.0F ? -90 : 90));
                    Vec3 sideDir = new Vec3(-Math.sin(yawRad), 0, Math.cos(yawRad)).m_82541_();
                    accelVec = accelVec.m_82549_(sideDir.m_82490_(accel * 0.5D));
                }

                // Drag is 0.91 per call; a vertical speed below −0.15 becomes max(v × 0.3, −0.15),
                // so −0.4 turns into −0.12 and sinking stays slow.
                Vec3 currentDelta = this.m_20184_().m_82490_(0.91D);

                if (currentDelta.f_82480_ < -0.15D) {
                    currentDelta = new Vec3(currentDelta.f_82479_, Math.max(currentDelta.f_82480_ * 0.3D, -0.15D), currentDelta.f_82481_);
                }

                Vec3 newDelta = currentDelta.m_82549_(accelVec);

                // The cap rescales the whole vector to maxSpeed, but not during jump grace.
                if (newDelta.m_82556_() > maxSpeed * maxSpeed && this.jumpGraceTicks <= 0) {
                    newDelta = newDelta.m_82541_().m_82490_(maxSpeed);
                }

                // At the surface, upward speed above 0.03 is flattened to 0.01 so the shark rides
                // along the top instead of popping out, again except during jump grace.
                boolean naSuperficie = this.m_9236_().m_8055_(this.m_20183_().m_7494_()).m_60795_();
                if (naSuperficie && newDelta.f_82480_ > 0.03D && this.jumpGraceTicks <= 0) {
                    newDelta = new Vec3(newDelta.f_82479_, 0.01D, newDelta.f_82481_);
                }

                this.m_20256_(newDelta);
                this.m_6478_(MoverType.SELF, this.m_20184_());

            } else {
                // On m_20096_ only, forward adds 0.04 and backward 0.02 along the level look, then
                // horizontal speed is cut to 80%.
                if (this.m_20096_()) {
                    Vec3 look = this.m_20154_();
                    Vec3 horizLook = new Vec3(look.f_82479_, 0, look.f_82481_).m_82541_();

                    if (forward > 0.0F) this.m_20256_(this.m_20184_().m_82549_(horizLook.m_82490_(0.04D)));
                    else if (forward < 0.0F) this.m_20256_(this.m_20184_().m_82549_(horizLook.m_82490_(-0.02D)));

                    this.m_20256_(this.m_20184_().m_82542_(0.8D, 1.0D, 0.8D));
                }

                // The rider's strafe and forward become the input for the inherited travel on
                // land.
                super.m_7023_(new Vec3(strafe, tv.f_82480_, forward));
            }
        } else {
            // Airborne and unridden, the shark only moves by its current velocity, with the 0.98
            // damping and 0.08 drop from m_8107_ acting as gravity.
            if (!this.m_20069_() && !this.m_20096_()) {
                this.m_6478_(MoverType.SELF, this.m_20184_());
            } else if (this.m_21515_() && this.m_20069_()) {
                this.m_19920_(0.01F, tv);
                this.m_6478_(MoverType.SELF, this.m_20184_());
                this.m_20256_(this.m_20184_().m_82490_(0.9D));
            } else {
                super.m_7023_(tv);
            }
        }
    }

    /**
     * Passes in fixed order, each able to end the scan: owner defense when tamed, anything
     * bleeding within 24, then flight from or hunting within 12, and finally meat items within 16
     * if no food is chosen yet.
     */
    private void scanForEntities() {
        if (this.fearTimer > 0 || this.partnerShark != null) return;

        // 1024 is 32 squared, per the note beside it; defense stops while the shark is ridden.
        if (this.isTamed() && this.getOwnerUUID() != null && !this.m_20160_()) {
            Player owner = this.m_9236_().m_46003_(this.getOwnerUUID());
            if (owner != null && this.m_20280_(owner) <= 1024.0D) { // 32 blocos
                LivingEntity petTarget = null;

                // The owner's last attacker wins if its timestamp is under 100 of the owner's
                // f_19797_; otherwise the owner's last victim is used under the same 100 limit.
                LivingEntity attacker = owner.m_21188_();
                if (attacker != null && attacker.m_6084_() && attacker != this && attacker.m_20069_() && owner.f_19797_ - owner.m_21213_() < 100) {
                    petTarget = attacker;
                }

                if (petTarget == null) {
                    LivingEntity victim = owner.m_21214_();
                    if (victim != null && victim.m_6084_() && victim != this && victim.m_20069_() && owner.f_19797_ - owner.m_21215_() < 100) {
                        petTarget = victim;
                    }
                }

                // Allies of the owner by m_7307_ are left alone, the owner and creative or
                // spectator players are skipped, and canReach must see a clear line before the
                // shark commits with 400 of desperation.
                if (petTarget != null && !petTarget.m_7307_(owner)) {
                    if (petTarget instanceof Player p && (p.m_7500_() || p.m_5833_() || p.m_20148_().equals(this.getOwnerUUID()))) {
                        // Ignora se for o próprio dono, modo criativo ou espectador
                    } else if (this.canReach(petTarget)) {
                        this.currentTarget = petTarget;
                        this.targetFood = null;
                        this.eatingTimer = 0;
                        this.desperationTimer = 400; // Fúria extrema
                        this.setSharkState(0);
                        return;
                    }
                }
            }
        }

        // 2. VERIFICAÇÃO DE SANGUE (Raio de 24 blocos)
        List<LivingEntity> bloodEntities = this.m_9236_().m_45976_(LivingEntity.class, this.m_20191_().m_82400_(24.0D));
        // The blood pass sets no state, unlike the owner and fear branches; the desperation branch
        // of m_8107_ then has adults attack and babies flee.
        for (LivingEntity entity : bloodEntities) {
            if (entity == this || !entity.m_20069_() || !entity.m_6084_() || entity instanceof EntityTubaraoMartelo || entity instanceof com.alrero.common.entity.EntityTubaraoAzul || entity instanceof com.alrero.common.entity.EntitySereia) continue;

            if (entity instanceof Player p && (p.m_7500_() || p.m_5833_() || p.m_21023_(com.alrero.common.registry.ModEffects.PAZ_AQUATICA.get()))) continue;

            if (this.isTamed() && entity instanceof Player p && p.m_20148_().equals(this.getOwnerUUID())) continue;

            // Se estiver sangrando e o tubarão conseguir alcançar, ele ignora fuga e ataca
            if (entity.m_21023_(com.alrero.common.registry.ModEffects.CHEIRANDO_SANGUE.get()) && this.canReach(entity)) {
                this.currentTarget = entity;
                this.targetFood = null;
                this.eatingTimer = 0;
                this.desperationTimer = 400; // Fúria absoluta
                return; // Aborta o scan fixando no sangrento
            }
        }

        // 3. INSTINTO DE CAÇA NORMAL
        List<LivingEntity> entities = this.m_9236_().m_45976_(LivingEntity.class, this.m_20191_().m_82400_(12.0D));
        // Size is width times height, and the fear and prey tests below compare against this area.
        float sharkSize = this.m_20205_() * this.m_20206_();
        LivingEntity closestPrey = null;
        double closestDist = Double.MAX_VALUE;

        for (LivingEntity entity : entities) {
            if (entity == this || !entity.m_20069_() || !entity.m_6084_() || entity instanceof EntityTubaraoMartelo || entity instanceof com.alrero.common.entity.EntityTubaraoAzul || entity instanceof com.alrero.common.entity.EntitySereia) continue;

            if (entity instanceof Player p && (p.m_7500_() || p.m_5833_() || p.m_21023_(com.alrero.common.registry.ModEffects.PAZ_AQUATICA.get()))) continue;

            if (this.isTamed() && entity instanceof Player) continue;

            // For a shark with area 0.5, flight is triggered above 0.6 or by m_21233_ over 45, and
            // prey must be at most 0.55, so anything between 0.55 and 0.6 is neither; an
            // unreachable large creature can still be judged as prey.
            float entitySize = entity.m_20205_() * entity.m_20206_();

            // Foge de criaturas grandes alcançáveis; as inalcançáveis ainda são avaliadas como presa
            if (entitySize > sharkSize * 1.2f || entity.m_21233_() > 45.0f) {
                if (this.canReach(entity)) {
                    this.currentTarget = entity;
                    this.setSharkState(2);
                    this.fearTimer = 300;
                    return;
                }
            }

            // Only an untamed adult with no hunger cooldown hunts here; a tamed shark also skips
            // every player in this pass.
            if (!this.isTamed() && this.getSharkScale() >= 0.9F && this.hungerCooldown <= 0) {
                if (entitySize <= sharkSize * 1.1f) {
                    // Humanoides só viram presa quando estão com 70% da vida ou menos
                    if (!(entity instanceof Player) && !(entity instanceof net.minecraft.world.entity.npc.AbstractVillager) && !(entity instanceof net.minecraft.world.entity.monster.AbstractIllager) && !(entity instanceof com.alrero.common.entity.EntityCanibal) || !(entity.m_21223_() / entity.m_21233_() > 0.7f)) {
                        double distToEntity = this.m_20280_(entity);
                        // 36 is 6 squared, so prey must also be within 6 even though the query box
                        // reaches 12; the nearest candidate wins.
                        if (distToEntity <= 36.0D && distToEntity < closestDist) {
                            closestDist = distToEntity;
                            closestPrey = entity;
                        }
                    }
                }
            }
        }

        // Only the nearest candidate is ray-checked; if it is blocked, no other prey is tried and
        // the food pass runs instead.
        if (closestPrey != null && this.canReach(closestPrey)) {
            this.currentTarget = closestPrey;
            this.targetFood = null;
            return;
        }

        // Items must be alive, in m_20069_ and pass m_41614_; the first one that counts as meat is
        // taken, not the nearest.
        if (this.targetFood == null) {
            List<ItemEntity> items = this.m_9236_().m_45976_(ItemEntity.class, this.m_20191_().m_82400_(16.0D));
            for (ItemEntity item : items) {
                if (item.m_6084_() && item.m_20069_()) {
                    ItemStack stack = item.m_32055_();
                    if (stack.m_41614_()) {
                        // The item's id text from BuiltInRegistries is lowercased and matched by
                        // substring: any fish or meat word marks it as meat, but any plant word
                        // vetoes it, so a path holding both "beef" and "pie" is skipped.
                        String itemName = net.minecraft.core.registries.BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()).m_135815_().toLowerCase();
                        boolean isVegano = itemName.contains("apple") || itemName.contains("melon") || itemName.contains("banana") || itemName.contains("coco") || itemName.contains("carrot") || itemName.contains("potato") || itemName.contains("berry") || itemName.contains("seed") || itemName.contains("fruit") || itemName.contains("kelp") || itemName.contains("bread") || itemName.contains("cookie") || itemName.contains("pie") || itemName.contains("cake") || itemName.contains("wheat") || itemName.contains("beetroot") || itemName.contains("mushroom") || itemName.contains("pumpkin");
                        boolean isFish = stack.m_204117_(ItemTags.f_13156_) || itemName.contains("fish") || itemName.contains("cod") || itemName.contains("salmon") || itemName.contains("puffer") || stack.m_150930_(com.alrero.common.item.ModItems.SARDINHA_DROP.get());
                        boolean isMeat = itemName.contains("beef") || itemName.contains("pork") || itemName.contains("mutton") || itemName.contains("chicken") || itemName.contains("rabbit") || itemName.contains("meat") || isFish;

                        if (isMeat && !isVegano) {
                            this.targetFood = item; this.currentTarget = null; return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Two modes: with eatingTimer positive it runs the 40-call bite and chew sequence, otherwise
     * it steers toward targetFood and starts that sequence within range.
     */
    private void handleEatingLogic() {
        if (eatingTimer > 0) {
            eatingTimer--;
            // The timer is decremented first, so values 39 down to 16 chase the item hard, and 15
            // down to 0 brake at 0.8 per call while chewing.
            if (eatingTimer > 15) { // Fase de aproximação e mordida
                if (targetFood != null && targetFood.m_6084_()) {
                    rotateTowards(targetFood.m_20182_(), 12.0F);
                    Vec3 dir = targetFood.m_20182_().m_82546_(this.m_20182_()).m_82541_();
                    this.m_20256_(this.m_20184_().m_82520_(dir.f_82479_ * 0.08D, dir.f_82480_ * 0.06D, dir.f_82481_ * 0.08D));
                }
            } else {
                // Freia para mastigar
                this.m_20256_(this.m_20184_().m_82490_(0.8D));
            }

            // One item is taken from the stack, and the item entity is removed only when the stack
            // empties, so a stack of several feeds several sharks or meals.
            if (eatingTimer == 15) { // Consome o item e cura o tubarão
                if (targetFood != null && targetFood.m_6084_()) {
                    ItemStack foodStack = targetFood.m_32055_();
                    foodStack.m_41774_(1);
                    if (foodStack.m_41619_()) targetFood.m_146870_();

                    this.m_5634_(4.0F); // Cura 2 corações
                    this.m_5496_(SoundEvents.f_11912_, 1.0F, 1.0F);
                    if(this.m_9236_() instanceof ServerLevel serverLevel) {
                        serverLevel.m_8767_(ParticleTypes.f_123748_, this.m_20185_(), this.m_20186_() + 0.5D, this.m_20189_(), 5, 0.2D, 0.2D, 0.2D, 0.1D);
                    }
                }
                this.targetFood = null;
            }

            // The meal ends in state 0 with a 600 hunger cooldown, which blocks prey and breeding
            // for that long.
            if (eatingTimer <= 0) {
                this.setSharkState(0);
                this.hungerCooldown = 600;
            }
            return;
        }

        // Food that vanished, died or left m_20069_ is dropped before any movement.
        if (this.targetFood == null || !this.targetFood.m_6084_() || !this.targetFood.m_20069_()) {
            this.targetFood = null;
            this.setSharkState(0);
            return;
        }

        // Preso: desiste da comida e dá meia-volta
        if (this.f_19862_) {
            // After 40 consecutive colliding calls the shark gives up with a 200 hunger cooldown
            // and a 40-call turn toward the opposite yaw.
            this.foodStuckTimer++;
            if (this.foodStuckTimer > 40) {
                this.targetFood = null;
                this.foodStuckTimer = 0;
                this.hungerCooldown = 200;
                this.setSharkState(0);
                this.turnTimer = 40;
                this.targetYaw = Mth.m_14177_(this.m_146908_() + 180F);
                return;
            }
        } else {
            this.foodStuckTimer = 0;
        }

        Vec3 foodPos = this.targetFood.m_20182_();
        rotateTowards(foodPos, 8.0F);
        Vec3 dir = foodPos.m_82546_(this.m_20182_()).m_82541_();
        this.m_20256_(this.m_20184_().m_82520_(dir.f_82479_ * 0.05D, dir.f_82480_ * 0.04D, dir.f_82481_ * 0.05D));

        double distSq = this.m_20280_(this.targetFood);
        // 25 is 5 squared, so eating starts within 5 and the state 5 animation plays.
        if (distSq < 25.0D) {
            this.setSharkState(5);
            this.eatingTimer = 40;
        } else {
            this.setSharkState(0);
        }
    }

    /**
     * Called every call while the target stands, either from the desperation branch or the idle
     * branch; the shark itself leaving m_20069_ also ends the hunt.
     */
    private void handleAttackLogic(LivingEntity target) {
        if (!target.m_6084_() || !target.m_20069_() || !this.m_20069_()) {
            abandonTarget();
            return;
        }

        Vec3 targetCenter = target.m_20182_().m_82520_(0, target.m_20206_() * 0.5D, 0);
        rotateTowards(targetCenter, 8.0F);

        Vec3 dir = targetCenter.m_82546_(this.m_20182_()).m_82541_();
        this.m_20256_(this.m_20184_().m_82520_(dir.f_82479_ * 0.05D, dir.f_82480_ * 0.04D, dir.f_82481_ * 0.05D));

        double distSq = this.m_20280_(target);

        // A squared distance under 6, about 2.45, starts a bite with a 20-call cooldown and state
        // 1 for the animation.
        if (distSq < 6.0D && this.attackCooldown <= 0) {
            this.setSharkState(1); // Dispara "ataque"
            this.attackCooldown = 20;
        }

        // Aplica o dano 8 ticks após o início do ataque
        if (this.attackCooldown == 12) {
            // Reach is checked again at the hit with a looser squared limit of 8, so a target that
            // drifted slightly during the windup is still hit.
            if (this.m_20280_(target) < 8.0D) {
                this.m_7327_(target);
                this.m_5496_(ModSounds.TUBARAO_ATTACK.get(), 1.0F, 0.75F);

                // After a kill the shark stops hunting for 600 and takes the first live item in
                // m_20069_ within 3 of the body as food.
                if (!target.m_6084_()) {
                    Vec3 deathPos = target.m_20182_();
                    abandonTarget();
                    this.hungerCooldown = 600;
                    List<ItemEntity> items = this.m_9236_().m_45976_(ItemEntity.class, new AABB(deathPos.f_82479_ - 3, deathPos.f_82480_ - 3, deathPos.f_82481_ - 3, deathPos.f_82479_ + 3, deathPos.f_82480_ + 3, deathPos.f_82481_ + 3));
                    for (ItemEntity item : items) {
                        if (item.m_6084_() && item.m_20069_()) {
                            this.targetFood = item;
                            break;
                        }
                    }
                }
            }
        }

        // State 1 is dropped only once the full cooldown has run, so the animation plays its whole
        // length.
        if (attackCooldown <= 0 && this.getSharkState() == 1) {
            this.setSharkState(0);
        }
    }

    /**
     * Casts from the shark's eye point to the target's mid height against block colliders only,
     * ignoring fluids; a MISS means no block is in the way.
     */
    private boolean canReach(LivingEntity target) {
        HitResult result = this.m_9236_().m_45547_(new ClipContext(this.m_146892_(), target.m_20182_().m_82520_(0, target.m_20206_() / 2.0F, 0), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        return result.m_6662_() == HitResult.Type.MISS;
    }

    /**
     * Creative players, players with PAZ_AQUATICA and the owner deal damage with no armor wear and
     * no retaliation.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (source.m_7639_() instanceof Player player && (player.m_7500_() || player.m_21023_(com.alrero.common.registry.ModEffects.PAZ_AQUATICA.get()) || (this.isTamed() && player.m_20148_().equals(this.getOwnerUUID())))) return super.m_6469_(source, amount);

        if (!this.m_9236_().f_46443_ && this.hasArmor() && amount > 0.0F) {
            // Armor loses max(1, amount / 4) rounded down: 10 damage costs 2, 3 damage costs 1;
            // when it breaks the sound plays and the slot is emptied through setArmor.
            ItemStack armorStack = this.getArmor(); int damageToItem = Math.max(1, (int)(amount / 4.0F));
            armorStack.m_41622_(damageToItem, this, (e) -> { e.m_5496_(SoundEvents.f_12018_, 1.0F, 1.0F); this.setArmor(ItemStack.f_41583_); });
        }

        // Any living attacker becomes the target unless the current one carries CHEIRANDO_SANGUE;
        // partner and curiosity are dropped.
        if (source.m_7639_() instanceof LivingEntity attacker) {
            // A shark locked on a bleeding target ignores who hit it and keeps that target.
            if (this.currentTarget != null && this.currentTarget.m_21023_(com.alrero.common.registry.ModEffects.CHEIRANDO_SANGUE.get())) return super.m_6469_(source, amount);
            this.currentTarget = attacker; this.partnerShark = null; this.curiosityTimer = 0; this.curiositySlot = 0;
            // Babies are set to flee with 100 of desperation, adults fight with 200, and both call
            // every nearby shark in.
            if (this.getSharkScale() < 0.9F) { this.setSharkState(2); this.desperationTimer = 100; this.alertNearbyAdults(attacker); }
            else { this.desperationTimer = 200; this.alertNearbyAdults(attacker); }
        }
        return super.m_6469_(source, amount);
    }

    /**
     * Being stuck for over 60 calls turns the threat into a desperation target, so an adult fights
     * back while a baby keeps fleeing through the same branch.
     */
    private void handleFleeLogic(LivingEntity threat) {
        if (this.f_19862_) { this.huntingStuckTimer++; if (this.huntingStuckTimer > 60) { this.desperationTimer = 200; this.currentTarget = threat; this.huntingStuckTimer = 0; return; } } else { this.huntingStuckTimer = 0; }
        Vec3 dirAway = this.m_20182_().m_82546_(threat.m_20182_()).m_82541_();
        this.rotateTowards(this.m_20182_().m_82549_(dirAway.m_82490_(10.0D)), 25.0F);
        this.m_20256_(this.m_20184_().m_82520_(dirAway.f_82479_ * 0.06D, dirAway.f_82480_ * 0.03D, dirAway.f_82481_ * 0.06D));
        // 324 is 18 squared; past it the threat is dropped and 400 of fear keeps the shark from
        // scanning again for a while.
        if (this.m_20280_(threat) > 324.0D) { abandonTarget(); this.fearTimer = 400; this.huntingStuckTimer = 0; }
    }

    /**
     * Every other shark of this type within 20, at any scale, targets the attacker with 400 of
     * desperation, except one owned by the attacker; an attacker with PAZ_AQUATICA alerts no one.
     */
    private void alertNearbyAdults(LivingEntity attacker) {
        if (attacker instanceof Player p && p.m_21023_(com.alrero.common.registry.ModEffects.PAZ_AQUATICA.get())) return;
        List<EntityTubaraoMartelo> nearbySharks = this.m_9236_().m_45976_(EntityTubaraoMartelo.class, this.m_20191_().m_82400_(20.0D));
        for (EntityTubaraoMartelo shark : nearbySharks) { if (shark != this && shark != attacker && !(shark.isTamed() && attacker.m_20148_().equals(shark.getOwnerUUID()))) { shark.currentTarget = attacker; shark.desperationTimer = 400; shark.partnerShark = null; shark.curiosityTimer = 0; shark.curiositySlot = 0; if (this.m_9236_() instanceof ServerLevel serverLevel) serverLevel.m_8767_(ParticleTypes.f_123792_, shark.m_20185_(), shark.m_20186_() + 0.5D, shark.m_20189_(), 3, 0.2D, 0.2D, 0.2D, 0.0D); } }
    }

    /**
     * 0.9 is the shared threshold for baby behavior, drops, growth feeding, gear and riding.
     */
    @Override public boolean m_6162_() { return this.getSharkScale() < 0.9F; }

    /**
     * Branches are tested in order and the first match returns, so earlier items win: photo pose,
     * rider stats, baby feeding, breeding, removing gear, armor, saddle, healing, taming, riding,
     * then stats for an empty hand.
     */
    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);

        if (itemstack.m_150930_(Items.f_42751_)) {
            if (!this.m_9236_().f_46443_) {
                // (pose + 1) % 3 cycles 0, 1, 2, 0, and the message matches the new value.
                int proximaPose = (this.getPhotoPose() + 1) % 3;
                this.setPhotoPose(proximaPose);

                MutableComponent msg;
                switch (proximaPose) {
                    case 1: msg = net.minecraft.network.chat.Component.m_237113_("📷 Modo Foto: Pose Nadando (Fixado)").m_130940_(net.minecraft.ChatFormatting.AQUA); break;
                    case 2: msg = net.minecraft.network.chat.Component.m_237113_("📷 Modo Foto: Pose 1 (Fixado)").m_130940_(net.minecraft.ChatFormatting.GOLD); break;
                    default: msg = net.minecraft.network.chat.Component.m_237113_("📷 Modo Foto: Desativado (Livre)").m_130940_(net.minecraft.ChatFormatting.GREEN); break;
                }
                player.m_5661_(msg, true);
            }
            // Every handled branch returns InteractionResult.m_19078_ with the f_46443_ flag, so
            // both sides stop at the same branch.
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        // Baby feeding comes before healing and taming and returns for every baby, so fish offered
        // to a baby never reaches those branches.
        boolean isPeixeComum = itemstack.m_150930_(Items.f_42526_) || itemstack.m_150930_(Items.f_42527_) || itemstack.m_150930_(com.alrero.common.item.ModItems.SARDINHA_DROP.get());
        boolean isTesoura = itemstack.m_150930_(Items.f_42574_) || itemstack.m_150930_(com.alrero.common.item.ModItems.TESOURA_PROFUNDA.get());

        // --- REVELAR STATUS E PONTINHOS ---
        // Jogador montado e com a mão vazia
        if (this.m_20363_(player) && itemstack.m_41619_()) {
            triggerStatsDisplay(player);
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        // Each fish adds 240, a tenth of MAX_AGE_TICKS, raising scale by 0.05; a new 0.5 baby
        // needs 8 fish to reach 0.9 at once.
        if (this.m_6162_() && isPeixeComum) {
            if (!player.m_150110_().f_35937_) itemstack.m_41774_(1);
            this.ageTimer += 240; float progress = (float)this.ageTimer / (float)MAX_AGE_TICKS;
            this.setSharkScale(Math.min(1.0F, 0.5F + (progress * 0.5F))); this.m_5634_(3.0F); this.m_5496_(SoundEvents.f_11912_, 1.0F, 1.2F);
            if(this.m_9236_() instanceof ServerLevel serverLevel) serverLevel.m_8767_(ParticleTypes.f_123748_, this.m_20185_(), this.m_20186_() + 0.3D, this.m_20189_(), 4, 0.2D, 0.2D, 0.2D, 0.05D);
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        // Needs an adult with no partner, in m_20069_ and with no hunger cooldown; the item is
        // used up only when a partner is found.
        if (itemstack.m_150930_(Items.f_42528_) && !this.m_6162_() && this.partnerShark == null && this.m_20069_() && this.hungerCooldown <= 0) {
            if (!this.m_9236_().f_46443_) {
                // Candidates meet the same conditions and must also be visible by m_142582_ and
                // reachable by canReach; the first in the list is taken, not the nearest.
                List<EntityTubaraoMartelo> potentialPartners = this.m_9236_().m_6443_(EntityTubaraoMartelo.class, this.m_20191_().m_82400_(12.0D), e -> e != this && e.m_6084_() && e.m_20069_() && !e.m_6162_() && e.partnerShark == null && e.hungerCooldown <= 0 && this.m_142582_(e) && this.canReach(e));
                if (!potentialPartners.isEmpty()) {
                    // Both sharks point at each other before either moves, which
                    // handlePartnerLogic relies on when it unlinks the pair.
                    EntityTubaraoMartelo partner = potentialPartners.get(0); this.setPartnerShark(partner); partner.setPartnerShark(this); this.abandonTarget(); partner.abandonTarget();
                    this.m_5496_(SoundEvents.f_11938_, 1.0F, 1.5F); ((ServerLevel)this.m_9236_()).m_8767_(ParticleTypes.f_123750_, this.m_20185_(), this.m_20186_() + 0.5D, this.m_20189_(), 6, 0.3D, 0.3D, 0.3D, 0.05D);
                    if (!player.m_150110_().f_35937_) itemstack.m_41774_(1);
                    return InteractionResult.SUCCESS;
                }
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        // With m_36341_ true and either shears item, a tamed adult drops both armor and saddle at
        // once, costing the tool one durability.
        if (this.isTamed() && !this.m_6162_() && player.m_36341_() && isTesoura && (this.hasArmor() || this.isSaddled())) {
            if (!this.m_9236_().f_46443_) {
                if (this.hasArmor()) { this.m_19983_(this.getArmor().m_41777_()); this.setArmor(ItemStack.f_41583_); }
                if (this.isSaddled()) { this.m_19983_(new ItemStack(Items.f_42450_)); this.setSaddled(false); }
                this.m_5496_(SoundEvents.f_11675_, 1.0F, 1.0F); itemstack.m_41622_(1, player, (p) -> p.m_21190_(hand));
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        if (itemstack.m_41720_() instanceof com.alrero.common.item.ItemTubaraoArmadura) {
            if (this.m_6162_()) { if (!this.m_9236_().f_46443_) player.m_5661_(Component.m_237115_("message.alrero.shark_armor_baby").m_130940_(ChatFormatting.RED), true); return InteractionResult.m_19078_(this.m_9236_().f_46443_); }
            if (!this.isTamed()) { if (!this.m_9236_().f_46443_) { player.m_5661_(Component.m_237115_("message.alrero.shark_armor_not_tamed").m_130940_(ChatFormatting.RED), true); this.m_5496_(SoundEvents.f_12507_, 1.0F, 1.0F); } return InteractionResult.m_19078_(this.m_9236_().f_46443_); }

            if (!this.m_9236_().f_46443_) {
                // Any armor already worn is dropped first, and only one item of the held stack is
                // equipped.
                if (this.hasArmor()) this.m_19983_(this.getArmor().m_41777_());
                ItemStack toEquip = itemstack.m_41777_(); toEquip.m_41764_(1); this.setArmor(toEquip);
                if (!player.m_150110_().f_35937_) itemstack.m_41774_(1);
                this.m_5496_(SoundEvents.f_11677_, 1.0F, 1.0F); ((ServerLevel)this.m_9236_()).m_8767_(ParticleTypes.f_123748_, this.m_20185_(), this.m_20186_() + 0.5D, this.m_20189_(), 5, 0.3D, 0.3D, 0.3D, 0.05D);
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        // --- SELA ---
        if (this.isTamed() && !this.m_6162_() && !this.isSaddled() && itemstack.m_150930_(Items.f_42450_)) {
            if (!player.m_150110_().f_35937_) itemstack.m_41774_(1);
            this.setSaddled(true); this.m_5496_(SoundEvents.f_12034_, 1.0F, 1.0F);
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        // --- CURA ---
        if (this.isTamed() && this.m_21223_() < this.m_21233_() && isPeixeComum) {
            if (!player.m_150110_().f_35937_) itemstack.m_41774_(1);
            this.m_5634_(6.0F); this.m_5496_(SoundEvents.f_11912_, 1.0F, 1.0F);
            if(this.m_9236_() instanceof ServerLevel serverLevel) serverLevel.m_8767_(ParticleTypes.f_123748_, this.m_20185_(), this.m_20186_() + 0.5D, this.m_20189_(), 5, 0.3D, 0.3D, 0.3D, 0.05D);
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        // --- DOMINAR ---
        if (!this.isTamed() && isPeixeComum) {
            if (!player.m_150110_().f_35937_) itemstack.m_41774_(1);
            if (!this.m_9236_().f_46443_) {
                // m_188503_(3) == 0 gives one chance in three per fish, and the fish is spent
                // either way; success also drops any current target.
                if (this.f_19796_.m_188503_(3) == 0) {
                    this.setTamed(true); this.setOwnerUUID(player.m_20148_()); this.abandonTarget(); this.m_5496_(SoundEvents.f_11912_, 1.0F, 1.0F);
                    ((ServerLevel)this.m_9236_()).m_8767_(ParticleTypes.f_123750_, this.m_20185_(), this.m_20186_() + 0.5D, this.m_20189_(), 7, 0.3D, 0.3D, 0.3D, 0.05D);
                } else {
                    this.m_5496_(SoundEvents.f_11912_, 1.0F, 1.0F); ((ServerLevel)this.m_9236_()).m_8767_(ParticleTypes.f_123762_, this.m_20185_(), this.m_20186_() + 0.5D, this.m_20189_(), 4, 0.2D, 0.2D, 0.2D, 0.02D);
                }
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        // --- CAVALGAR ---
        if (this.isTamed() && !this.m_6162_() && this.isSaddled() && !player.m_36341_()) {
            // This branch does not look at the held item, so anything unclaimed above mounts a
            // tamed, saddled adult when m_36341_ is false.
            if (!this.m_9236_().f_46443_) {
                player.m_20329_(this);
                this.statsViewerUUID = null;
                triggerStatsDisplay(player); // Mostra os atributos ao montar
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        // --- REVELAR STATUS (Clique com a mão vazia) ---
        if (itemstack.m_41619_()) {
            if (!this.m_9236_().f_46443_) {
                triggerStatsDisplay(player);
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        return super.m_6071_(player, hand);
    }

    /**
     * Both partners run this on their own calls; each steers to the other, and the first to wait
     * 60 calls close together produces the child.
     */
    private void handlePartnerLogic() {
        if (this.partnerShark != null && this.partnerShark.m_6084_() && this.partnerShark.m_20069_()) {
            double dist = this.m_20270_(this.partnerShark);

            // Within 1.6 the shark stops dead and faces its partner while the shared wait counts
            // up.
            if (dist < 1.6D) {
                this.partnerStuckTimer = 0;
                this.m_20256_(Vec3.f_82478_);
                this.setSharkState(0);
                this.rotateTowards(this.partnerShark.m_20182_(), 10.0F);

                if (++interactionTimer >= 60) {
                    spawnChild();
                    // Clearing the partner's timer and pointer before unlinking this side means
                    // the other shark does not spawn a second child.
                    this.partnerShark.interactionTimer = 0;
                    this.partnerShark.partnerShark = null;
                    this.partnerShark = null;
                    this.interactionTimer = 0;
                    // Only the shark that spawned the child gets the 2400 hunger cooldown; the
                    // partner keeps its own value.
                    this.hungerCooldown = 2400;
                    this.m_5496_(SoundEvents.f_11806_, 1.0F, 1.0F);
                }
                if (f_19797_ % 5 == 0 && this.m_9236_() instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(ParticleTypes.f_123750_, this.m_20185_(), this.m_20186_() + 0.5D, this.m_20189_(), 1, 0.2D, 0.2D, 0.2D, 0.02D);
                }
            } else {
                // Preso no caminho até o parceiro
                if (this.f_19862_) {
                    this.partnerStuckTimer++;
                    if (this.partnerStuckTimer > 100) { // Desfaz o pareamento após 5s preso
                        this.partnerShark.partnerShark = null;
                        this.partnerShark = null;
                        this.partnerStuckTimer = 0;
                        return;
                    }
                } else {
                    this.partnerStuckTimer = 0;
                }

                // Reset while apart, so the 60 calls within 1.6 must be consecutive.
                this.interactionTimer = 0;
                this.rotateTowards(this.partnerShark.m_20182_(), 12.0F);
                Vec3 dir = this.partnerShark.m_20182_().m_82546_(this.m_20182_()).m_82541_();
                this.m_20256_(this.m_20184_().m_82520_(dir.f_82479_ * 0.06D, dir.f_82480_ * 0.05D, dir.f_82481_ * 0.06D));
            }
        } else {
            this.partnerShark = null;
            this.interactionTimer = 0;
        }
    }

    /**
     * Must run while partnerShark is still set, since the variant and every stat read the partner;
     * with no partner the parent's own values stand in.
     */
    private void spawnChild() {
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            EntityTubaraoMartelo baby = (EntityTubaraoMartelo) this.m_6095_().m_20615_(serverLevel);
            if (baby != null) {
                baby.m_7678_(this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_146908_(), this.m_146909_());
                baby.setSharkScale(0.5F); baby.setParentUUID(this.m_20148_());

                boolean isMutated = false; int finalVariant;
                float mutationRoll = this.f_19796_.m_188501_();

                // 5% mutate: 40% of those become variant 5 and the rest an even pick from 1 to 4,
                // so variant 5 comes out 2% of the time and each of 1 to 4 0.75%; otherwise a coin
                // picks either parent's variant.
                if (mutationRoll < 0.05F) { isMutated = true; if (this.f_19796_.m_188501_() < 0.4F) finalVariant = 5; else finalVariant = this.f_19796_.m_188503_(4) + 1; }
                else if (this.partnerShark != null && this.f_19796_.m_188499_()) finalVariant = this.partnerShark.getVariant();
                else finalVariant = this.getVariant();

                baby.setVariant(finalVariant);

                double p1Health = this.m_21133_(Attributes.f_22276_);
                double p2Health = (this.partnerShark != null) ? this.partnerShark.m_21133_(Attributes.f_22276_) : p1Health;
                // Parents at 36 and 46 average 41, and the noise from −1.5 to 2.5 gives 39.5 to
                // 43.5; the clamp keeps any child within 30 to 52.
                double babyHealth = (p1Health + p2Health) / 2.0D + (this.f_19796_.m_188500_() * 4.0D - 1.5D);
                babyHealth = Mth.m_14008_(babyHealth, 30.0D, 52.0D);

                double p1Speed = this.m_21133_(Attributes.f_22279_);
                double p2Speed = (this.partnerShark != null) ? this.partnerShark.m_21133_(Attributes.f_22279_) : p1Speed;
                // Noise is −0.03 to 0.05 with a clamp of 1.10 to 1.55, the same range
                // showStatsToPlayer maps onto its stars.
                double babySpeed = (p1Speed + p2Speed) / 2.0D + (this.f_19796_.m_188500_() * 0.08D - 0.03D);
                babySpeed = Mth.m_14008_(babySpeed, 1.10D, 1.55D);

                double p1Damage = this.m_21133_(Attributes.f_22281_);
                double p2Damage = (this.partnerShark != null) ? this.partnerShark.m_21133_(Attributes.f_22281_) : p1Damage;
                // Noise is −0.4 to 0.8 with a clamp of 5 to 11.
                double babyDamage = (p1Damage + p2Damage) / 2.0D + (this.f_19796_.m_188500_() * 1.2D - 0.4D);
                babyDamage = Mth.m_14008_(babyDamage, 5.0D, 11.0D);

                if (baby.m_21051_(Attributes.f_22276_) != null) { baby.m_21051_(Attributes.f_22276_).m_22100_(babyHealth); baby.m_21153_((float)babyHealth); }
                if (baby.m_21051_(Attributes.f_22279_) != null) baby.m_21051_(Attributes.f_22279_).m_22100_(babySpeed);
                if (baby.m_21051_(Attributes.f_22281_) != null) baby.m_21051_(Attributes.f_22281_).m_22100_(babyDamage);

                // A tamed parent passes its owner on, which is how a shark becomes tamed without
                // the fish branch.
                if (this.isTamed()) { baby.setTamed(true); baby.setOwnerUUID(this.getOwnerUUID()); }

                serverLevel.m_7967_(baby); serverLevel.m_8767_(ParticleTypes.f_123750_, baby.m_20185_(), baby.m_20186_() + 0.5D, baby.m_20189_(), 15, 0.8D, 0.8D, 0.8D, 0.05D);

                // Only mutated births announce themselves, to players within 16 of the baby.
                if (isMutated) {
                    serverLevel.m_5594_(null, baby.m_20183_(), SoundEvents.f_11767_, net.minecraft.sounds.SoundSource.NEUTRAL, 0.8F, 1.2F);
                    MutableComponent variantName = Component.m_237115_("variant.alrero.shark." + finalVariant);
                    MutableComponent msg = Component.m_237110_("message.alrero.shark_mutation", new Object[]{variantName});
                    List<Player> nearbyPlayers = serverLevel.m_45976_(Player.class, baby.m_20191_().m_82400_(16.0D));
                    for (Player p : nearbyPlayers) p.m_5661_((Component)msg, false);
                }
            }
        }
    }


    /**
     * The recorded parent wins if alive, in m_20069_ and visible; otherwise the nearest visible
     * shark of scale 0.9 or more within 15 is used, with no check on m_20069_; null means no
     * leader.
     */
    private EntityTubaraoMartelo findLeader() {
        if (this.parentUUID != null && this.m_9236_() instanceof ServerLevel serverLevel) {
            Entity e = serverLevel.m_8791_(this.parentUUID);
            if (e instanceof EntityTubaraoMartelo adult && adult.m_6084_() && adult.m_20069_() && this.m_142582_(adult)) return adult;
        }
        List<EntityTubaraoMartelo> adults = this.m_9236_().m_6443_(EntityTubaraoMartelo.class, this.m_20191_().m_82400_(15.0D), e -> e != this && e.getSharkScale() >= 0.9F && this.m_142582_(e));
        EntityTubaraoMartelo closest = null; double dist = Double.MAX_VALUE;
        for (EntityTubaraoMartelo a : adults) {
            double d = this.m_20280_(a);
            if (d < dist) { dist = d; closest = a; }
        }
        return closest;
    }

    /**
     * Beyond 3 the baby closes in with a 0.05 push; within 3 it slows by 0.8 per call and only
     * turns slowly toward the leader.
     */
    private void handleFollowLogic(EntityTubaraoMartelo leader) {
        this.setSharkState(0);
        double dist = this.m_20270_(leader);
        if (dist > 3.0D) {
            this.rotateTowards(leader.m_20182_(), 6.0F);
            Vec3 dir = leader.m_20182_().m_82546_(this.m_20182_()).m_82541_();
            this.m_20256_(this.m_20184_().m_82520_(dir.f_82479_ * 0.05D, dir.f_82480_ * 0.04D, dir.f_82481_ * 0.05D));
        } else {
            this.m_20256_(this.m_20184_().m_82490_(0.8D));
            this.rotateTowards(leader.m_20182_(), 3.0F);
        }
    }

    /**
     * On m_20096_ and only every 10 calls, the shark flops toward the nearest water block or hops
     * at random when none is in range.
     */
    private void handleLandLogic() {
        if (this.outOfWaterTicks > 60) this.setSharkState(3);
        if (this.m_20096_() && this.f_19797_ % 10 == 0) {
            BlockPos waterPos = this.findNearestWater();
            if (waterPos != null) {
                // The shark faces a point 3 past the water block so it keeps heading inward after
                // landing.
                Vec3 targetWater = Vec3.m_82512_(waterPos); Vec3 diff = targetWater.m_82546_(this.m_20182_());
                Vec3 jumpDir = diff.m_82541_(); Vec3 overshootTarget = targetWater.m_82549_(jumpDir.m_82490_(3.0D));
                this.rotateTowards(overshootTarget, 50.0F); this.f_20885_ = this.m_146908_(); this.f_20883_ = this.m_146908_();
                double horizontalForce = 0.8D; double verticalForce = 0.4D;
                // The 0.8 horizontal force is scaled by a fully normalized direction, so water
                // that lies lower gives less sideways push: a difference of (3, −4, 0) gives an x
                // velocity of 0.48, while the 0.4 lift stays fixed.
                this.m_20334_(jumpDir.f_82479_ * horizontalForce, verticalForce, jumpDir.f_82481_ * horizontalForce);
                this.m_5496_(SoundEvents.f_11938_, 1.0F, 0.8F);
            } else {
                // With no water found, the yaw is turned up to 90 either way and the shark hops
                // 0.5 up with up to 0.2 of sideways speed.
                float randomYaw = this.m_146908_() + (this.f_19796_.m_188501_() * 180.0F - 90.0F); this.m_146922_(randomYaw); this.f_20885_ = randomYaw; this.f_20883_ = randomYaw;
                this.m_20334_((this.f_19796_.m_188501_() * 2.0F - 1.0F) * 0.2D, 0.5D, (this.f_19796_.m_188501_() * 2.0F - 1.0F) * 0.2D);
            }
        }
    }
    @Override
    public boolean m_142535_(float distance, float damageMultiplier, net.minecraft.world.damagesource.DamageSource source) {
        return false;
    }

    /**
     * Searches a box 10 out horizontally and 2 vertically, 21 × 5 × 21 = 2205 positions; the
     * strict comparison keeps the first found on ties, and null means none.
     */
    @Nullable
    private BlockPos findNearestWater() {
        BlockPos mobPos = this.m_20183_(); Iterable<BlockPos> checkPos = BlockPos.m_121940_(mobPos.m_7918_(-10, -2, -10), mobPos.m_7918_(10, 2, 10));
        BlockPos closestWater = null; double closestDistance = Double.MAX_VALUE;
        for (BlockPos pos : checkPos) {
            if (this.m_9236_().m_6425_(pos).m_205070_(FluidTags.f_13131_)) {
                double dist = pos.m_123331_(mobPos);
                if (dist < closestDistance) { closestDistance = dist; closestWater = pos.m_7949_(); }
            }
        }
        return closestWater;
    }

    @Override protected void m_7355_(BlockPos pos, BlockState state) { }

    /**
     * Keys here must match m_7378_; ParentUUID, Owner and SharkArmorItem are written only when
     * present.
     */
    @Override public void m_7380_(CompoundTag tag) { super.m_7380_(tag); tag.m_128350_("SharkScale", this.getSharkScale()); tag.m_128405_("AgeTimer", this.ageTimer); tag.m_128405_("Variant", this.getVariant());
        tag.m_128379_("Tamed", this.isTamed());
        tag.m_128379_("Saddled", this.isSaddled());
        tag.m_128405_("PhotoPose", this.getPhotoPose());
        tag.m_128379_("SeguindoApito", this.isSeguindoApito());
        if (this.parentUUID != null) tag.m_128362_("ParentUUID", this.parentUUID); if (this.getOwnerUUID() != null) tag.m_128362_("Owner", this.getOwnerUUID());
        if (this.hasArmor()) tag.m_128365_("SharkArmorItem", this.getArmor().m_41739_(new CompoundTag()));
    }

    /**
     * Keys guarded by the presence checks keep the m_8097_ defaults when missing; setSharkScale
     * refreshes the hitboxes and setArmor reapplies the armor attribute.
     */
    @Override public void m_7378_(CompoundTag tag) { super.m_7378_(tag); if (tag.m_128441_("SharkScale")) this.setSharkScale(tag.m_128457_("SharkScale")); this.ageTimer = tag.m_128451_("AgeTimer"); if (tag.m_128441_("Variant")) this.setVariant(tag.m_128451_("Variant"));
        this.setTamed(tag.m_128471_("Tamed"));
        this.setSaddled(tag.m_128471_("Saddled"));
        if (tag.m_128441_("PhotoPose")) this.setPhotoPose(tag.m_128451_("PhotoPose"));
        if (tag.m_128403_("ParentUUID")) this.parentUUID = tag.m_128342_("ParentUUID"); if (tag.m_128403_("Owner")) this.setOwnerUUID(tag.m_128342_("Owner"));
        if (tag.m_128425_("SharkArmorItem", 10)) this.setArmor(ItemStack.m_41712_(tag.m_128469_("SharkArmorItem")));
        if (tag.m_128441_("SeguindoApito")) this.setSeguindoApito(tag.m_128471_("SeguindoApito"));
    }

    @Nullable @Override protected SoundEvent m_7515_() { return null; }
    @Override protected SoundEvent m_7975_(DamageSource ds) { return ModSounds.TUBARAO_HURT.get(); }
    @Override protected SoundEvent m_5592_() { return ModSounds.TUBARAO_DEATH.get(); }
    @Override public float m_6100_() { return this.m_6162_() ? 1.15F : 0.75F; }

    /**
     * Saddle and armor come back as items, adults drop 2 SHARK_MEAT and babies 1, and only adults
     * get the 35% roll for DENTE_TUBARAO.
     */
    @Override
    protected void m_7472_(net.minecraft.world.damagesource.DamageSource source, int looting, boolean hitByPlayer) {
        super.m_7472_(source, looting, hitByPlayer);
        if (this.isSaddled()) this.m_19983_(new ItemStack(Items.f_42450_));
        if (this.hasArmor()) this.m_19983_(this.getArmor().m_41777_());
        boolean isAdulto = this.getSharkScale() >= 0.9F; int quantidade = isAdulto ? 2 : 1;
        this.m_19983_(new ItemStack(com.alrero.common.item.ModItems.SHARK_MEAT.get(), quantidade));
        // Adiciona a chance de 35% de dropar o dente extra!
        if (isAdulto && this.f_19796_.m_188501_() < 0.35F) {
            this.m_19983_(new ItemStack(com.alrero.common.item.ModItems.DENTE_TUBARAO.get(), 1));
        }
    }

    /**
     * Both controllers read synched values only, so the animations follow the server's state on
     * every side.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar c) {
        // Priority: held pose first, then state 3 ("sufocando"), then state 5 (one "engolindo"
        // followed by the "nadando" loop), otherwise "nadando"; the 2 is the transition length.
        c.add(new AnimationController<>(this, "movement_controller", 2, s -> {
            if (this.getPhotoPose() == 1) return s.setAndContinue(RawAnimation.begin().thenLoop("nadando"));
            if (this.getPhotoPose() == 2) return s.setAndContinue(RawAnimation.begin().thenLoop("pose1"));

            if (this.getSharkState() == 3) return s.setAndContinue(RawAnimation.begin().thenLoop("sufocando"));
            if (this.getSharkState() == 5) return s.setAndContinue(RawAnimation.begin().thenPlay("engolindo").thenLoop("nadando"));

            return s.setAndContinue(RawAnimation.begin().thenLoop("nadando"));
        }));

        // Plays a bite while state 1 lasts, choosing the side from MIRROR_ATTACK; the two
        // triggerable animations registered at the end are what performPlayerBite starts by name.
        c.add(new AnimationController<>(this, "attack_controller", 1, s -> {
            // Com uma pose fixa (1 ou 2) ativa, a animação de ataque fica parada para não sobrescrever a pose
            if (this.getPhotoPose() > 0) return PlayState.STOP;

            if (this.getSharkState() == 1) {
                String anim = this.isMirrorAttack() ? "ataque_direita" : "ataque";
                return s.setAndContinue(RawAnimation.begin().thenPlay(anim));
            }
            // Resetting when idle makes the next bite start from its first frame instead of
            // resuming.
            s.getController().forceAnimationReset();
            return PlayState.STOP;
        }).triggerableAnim("ataque", RawAnimation.begin().thenPlay("ataque")).triggerableAnim("ataque_direita", RawAnimation.begin().thenPlay("ataque_direita")));
    }

    @Override public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }
    /**
     * The block at the position must hold a fluid in tag f_13131_ before the inherited WaterAnimal
     * rule is even asked.
     */
    public static boolean checkTubaraoMarteloSpawnRules(EntityType<EntityTubaraoMartelo> type, LevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) { if (!level.m_6425_(pos).m_205070_(FluidTags.f_13131_)) return false; return WaterAnimal.m_218282_(type, level, spawnType, pos, random); }

    /**
     * Static, so it is shared by every instance in the process and is not saved; spawn eggs step
     * through 1 to 5 and wrap.
     */
    private static int proximaVarianteOvo = 1;

    /**
     * Stats are always re-rolled here from the chosen variant, whatever values were set before.
     */
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        if (reason == MobSpawnType.SPAWN_EGG) {
            this.setVariant(proximaVarianteOvo);
            proximaVarianteOvo++;
            if (proximaVarianteOvo > 5) proximaVarianteOvo = 1;
        } else {
            // A roll of 0 to 99 picks the variant: 70 falls in the 65 to 79 band and gives variant
            // 3.
            int roll = this.f_19796_.m_188503_(100);

            // Distribuição de spawn: 50% / 15% / 15% / 15% / 5%
            if (roll < 50) this.setVariant(1);
            else if (roll < 65) this.setVariant(2);
            else if (roll < 80) this.setVariant(3);
            else if (roll < 95) this.setVariant(4);
            else this.setVariant(5);
        }

        // Rolls the stats for the chosen variant and heals to the new maximum before the inherited
        // finalize runs.
        this.applyVariantAttributes(this.getVariant());
        return super.m_6518_(level, difficulty, reason, spawnData, dataTag);
    }

    // --- ATRIBUTOS POR VARIANTE ---
    private void applyVariantAttributes(int variant) {
        // Each case draws three independent rolls in the ranges noted; variant 5 is the rarest
        // spawn and has the highest floor for both health and damage.
        double maxHealth = 35.0D; double speed = 1.2D; double damage = 7.0D;

        switch (variant) {
            case 1 -> {
                maxHealth = 34.0D + (this.f_19796_.m_188500_() * 6.0D); // 34-40 HP
                speed = 1.20D + (this.f_19796_.m_188500_() * 0.10D);     // 1.20-1.30 Velocidade
                damage = 7.0D + (this.f_19796_.m_188500_() * 1.5D);      // 7.0-8.5 Dano
            }
            case 2 -> {
                maxHealth = 44.0D + (this.f_19796_.m_188500_() * 6.0D); // 44-50 HP
                speed = 1.15D + (this.f_19796_.m_188500_() * 0.10D);     // 1.15-1.25 Velocidade
                damage = 6.0D + (this.f_19796_.m_188500_() * 1.5D);      // 6.0-7.5 Dano
            }
            case 3 -> {
                maxHealth = 34.0D + (this.f_19796_.m_188500_() * 4.0D); // 34-38 HP
                speed = 1.20D + (this.f_19796_.m_188500_() * 0.10D);     // 1.20-1.30 Velocidade
                damage = 8.5D + (this.f_19796_.m_188500_() * 2.0D);      // 8.5-10.5 Dano
            }
            case 4 -> {
                maxHealth = 32.0D + (this.f_19796_.m_188500_() * 4.0D); // 32-36 HP
                speed = 1.40D + (this.f_19796_.m_188500_() * 0.15D);     // 1.40-1.55 Velocidade
                damage = 6.0D + (this.f_19796_.m_188500_() * 1.5D);      // 6.0-7.5 Dano
            }
            case 5 -> {
                maxHealth = 45.0D + (this.f_19796_.m_188500_() * 5.0D); // 45-50 HP
                speed = 1.40D + (this.f_19796_.m_188500_() * 0.12D);     // 1.40-1.52 Velocidade
                damage = 9.0D + (this.f_19796_.m_188500_() * 2.0D);      // 9.0-11.0 Dano
            }
            default -> {
                maxHealth = 34.0D + (this.f_19796_.m_188500_() * 6.0D); // 34-40 HP
                speed = 1.20D + (this.f_19796_.m_188500_() * 0.10D);     // 1.20-1.30 Velocidade
                damage = 7.0D + (this.f_19796_.m_188500_() * 1.5D);      // 7.0-8.5 Dano
            }
        }

        // Aplica as novas estatísticas aos atributos
        if (this.m_21051_(Attributes.f_22276_) != null) {
            this.m_21051_(Attributes.f_22276_).m_22100_(maxHealth);
            this.m_21153_((float) maxHealth); // Cura o tubarão
        }
        if (this.m_21051_(Attributes.f_22279_) != null) {
            this.m_21051_(Attributes.f_22279_).m_22100_(speed);
        }
        if (this.m_21051_(Attributes.f_22281_) != null) {
            this.m_21051_(Attributes.f_22281_).m_22100_(damage);
        }
    }

    /**
     * Hitbox-only pieces with no data or saved state of their own; interaction and damage are sent
     * on to the parent so a hit on the head or tail counts as a hit on the shark.
     */
    public static class TubaraoMarteloPart extends PartEntity<EntityTubaraoMartelo> {
        public final EntityTubaraoMartelo parentMob; public final String name; private final EntityDimensions size;
        public TubaraoMarteloPart(EntityTubaraoMartelo parentMob, String name, float width, float height) { super(parentMob); this.parentMob = parentMob; this.name = name; this.size = EntityDimensions.m_20395_(width, height); this.m_6210_(); }
        /**
         * Clicking a part runs the same m_6071_ as clicking the body.
         */
        @Override public InteractionResult m_6096_(Player player, InteractionHand hand) { return this.parentMob.m_6071_(player, hand); }
        @Override protected void m_8097_() {}
        @Override protected void m_7378_(CompoundTag tag) {} @Override protected void m_7380_(CompoundTag tag) {}
        @Override public boolean m_6087_() { return true; }
        /**
         * Damage that m_6673_ rejects for the part stops here; anything else goes to the parent's
         * m_6469_, including its armor wear and retaliation.
         */
        @Override public boolean m_6469_(DamageSource source, float amount) { if(this.m_6673_(source)) return false; return parentMob.m_6469_(source, amount); }
        /**
         * Reports the parent as the same entity as this part.
         */
        @Override public boolean m_7306_(Entity entity) { return this == entity || this.parentMob == entity; }
        /**
         * Parts must never be sent on their own; asking for their packet throws.
         */
        @Override public Packet<ClientGamePacketListener> m_5654_() { throw new UnsupportedOperationException(); }
        /**
         * Part size follows the parent's scale on each call, so growth needs no extra update here.
         */
        @Override public EntityDimensions m_6972_(Pose pose) { return this.size.m_20388_(this.parentMob.getSharkScale()); }
        @Override public boolean m_142391_() { return false; }
    }



    /**
     * The first passenger counts only while the shark is tamed and saddled; otherwise this returns
     * null, which keeps m_8107_ treating the shark as unridden.
     */
    @Nullable
    @Override
    public LivingEntity m_6688_() {
        Entity entity = this.m_146895_();
        return entity instanceof LivingEntity living && (this.isTamed() && this.isSaddled()) ? living : null;
    }

    /**
     * True only when that checked rider is a Player.
     */
    @Override
    public boolean m_6109_() { return this.m_20160_() && this.m_6688_() instanceof Player; }

    /**
     * The seat sits at 0.6 of the current height plus 0.275, and 0.6 × scale toward the tail,
     * rotated by the shark's yaw so it stays on the back as it turns.
     */
    @Override
    public void m_19956_(Entity passenger, Entity.MoveFunction moveFunction) {
        if (this.m_20363_(passenger)) {
            double height = this.m_6972_(this.m_20089_()).f_20378_ * 0.6D + 0.275D;
            double zOffset = -0.6D * this.getSharkScale();
            Vec3 offset = (new Vec3(0.0D, height, zOffset)).m_82524_((float)(-this.m_146908_() * (Math.PI / 180.0D)));
            moveFunction.m_20372_(passenger, this.m_20185_() + offset.f_82479_, this.m_20186_() + offset.f_82480_ + passenger.m_6049_(), this.m_20189_() + offset.f_82481_);
        }
    }

    /**
     * Shows the stats at once and arms a 60-call refresh in m_8107_ for the same player.
     */
    public void triggerStatsDisplay(Player player) {
        this.statsViewerUUID = player.m_20148_();
        this.statsDisplayTimer = 60;
        this.showStatsToPlayer(player);
    }

    /**
     * Speed and damage are shown as 1 to 5 stars, health as the m_21233_ value cut to an int.
     */
    private void showStatsToPlayer(Player player) {
        double speed = this.m_21133_(Attributes.f_22279_);
        double health = this.m_21233_();
        double damage = this.m_21133_(Attributes.f_22281_);

        // Speed 1.25 gives (0.15 / 0.4) × 4 = 1.5, rounded to 2, plus 1 makes 3 stars; damage 7
        // gives 1.45, rounded to 1, plus 1 makes 2, and the clamp keeps both between 1 and 5.
        int speedStars = Mth.m_14045_((int) Math.round(((speed - 1.10D) / 0.4D) * 4.0D) + 1, 1, 5);
        int damageStars = Mth.m_14045_((int) Math.round(((damage - 5.0D) / 5.5D) * 4.0D) + 1, 1, 5);

        MutableComponent message = Component.m_237119_()
                .m_7220_(Component.m_237113_("⚡ ").m_130940_(ChatFormatting.AQUA))
                .m_7220_(Component.m_237115_("attribute.alrero.speed").m_130940_(ChatFormatting.GRAY))
                .m_7220_(Component.m_237113_(": "))
                .m_7220_(formatStars(speedStars))
                .m_7220_(Component.m_237113_("  |  ").m_130940_(ChatFormatting.DARK_GRAY))
                .m_7220_(Component.m_237113_("❤ ").m_130940_(ChatFormatting.RED))
                .m_7220_(Component.m_237115_("attribute.alrero.health").m_130940_(ChatFormatting.GRAY))
                .m_7220_(Component.m_237113_(": "))
                .m_7220_(Component.m_237113_((int)health + " HP").m_130940_(ChatFormatting.WHITE))
                .m_7220_(Component.m_237113_("  |  ").m_130940_(ChatFormatting.DARK_GRAY))
                .m_7220_(Component.m_237113_("⚔ ").m_130940_(ChatFormatting.GOLD))
                .m_7220_(Component.m_237115_("attribute.alrero.damage").m_130940_(ChatFormatting.GRAY))
                .m_7220_(Component.m_237113_(": "))
                .m_7220_(formatStars(damageStars));

        player.m_5661_(message, true);
    }

    /**
     * Always returns five stars, the first stars of them yellow and the rest dark gray, so 0 stars
     * shows five gray ones.
     */
    private Component formatStars(int stars) {
        MutableComponent comp = Component.m_237119_();
        for (int i = 1; i <= 5; i++) {
            if (i <= stars) comp.m_7220_(Component.m_237113_("★").m_130940_(ChatFormatting.YELLOW));
            else comp.m_7220_(Component.m_237113_("★").m_130940_(ChatFormatting.DARK_GRAY));
        }
        return comp;
    }
    // --- MORDIDA DO JOGADOR MONTADO E PULO ---

    public void performPlayerBite(Player rider) {
        // A bite needs playerAttackCooldown at 0; it sets 16, flips the side, sets state 1 and
        // starts the matching animation by name, so the two stay in step.
        if (this.playerAttackCooldown <= 0 && this.m_6084_()) {
            this.playerAttackCooldown = 16;
            this.setMirrorAttack(!this.isMirrorAttack());
            this.setSharkState(1);

            String animName = this.isMirrorAttack() ? "ataque_direita" : "ataque";
            this.triggerAnim("attack_controller", animName);
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), com.alrero.core.init.ModSounds.TUBARAO_ATTACK.get(), net.minecraft.sounds.SoundSource.NEUTRAL, 1.0F, 0.75F);

            Vec3 look = this.m_20154_();
            // The hit box is 3 wide, 2.4 tall and 3 deep, centred 2 ahead along the look and 0.4
            // of the height up.
            Vec3 bitePos = this.m_20182_().m_82549_(look.m_82490_(2.0D)).m_82520_(0, this.m_20206_() * 0.4D, 0);
            AABB hitBox = new AABB(bitePos.f_82479_ - 1.5, bitePos.f_82480_ - 1.2, bitePos.f_82481_ - 1.5, bitePos.f_82479_ + 1.5, bitePos.f_82480_ + 1.2, bitePos.f_82481_ + 1.5);

            // The shark, the rider, dead entities and anything m_7307_ reports as allied with the
            // rider are left out.
            List<LivingEntity> targets = this.m_9236_().m_6443_(LivingEntity.class, hitBox, e -> e != this && e != rider && e.m_6084_() && !e.m_7307_(rider));
            float damage = (float) this.m_21133_(Attributes.f_22281_);

            // Atinge apenas o primeiro alvo encontrado
            for (LivingEntity target : targets) {
                // Damage comes from the shark's own attack attribute, not the rider's, and the
                // target gets 0.45 of the look added to its velocity.
                target.m_6469_(this.m_269291_().m_269333_(this), damage);
                target.m_20256_(target.m_20184_().m_82549_(look.m_82490_(0.45D)));
                rider.m_21335_(target);
                break;
            }
        }
    }

    /**
     * Jumping needs a tamed, saddled shark; in m_20069_ it also needs isNearSurface, while outside
     * it is always allowed.
     */
    @Override
    public boolean m_7132_() { return this.isTamed() && this.isSaddled() ? (this.m_20069_() ? this.isNearSurface() : true) : false; }

    /**
     * Both jump callbacks land in executeRidersJump, so either one only queues a jump.
     */
    @Override
    public void m_7888_(int jumpStrength) { this.executeRidersJump(jumpStrength); }

    @Override
    public void m_7199_(int jumpScale) { this.executeRidersJump(jumpScale); }

    @Override
    public void m_8012_() {}

    /**
     * Refused during jump grace, so a new jump cannot stack on the previous one; the last value
     * before m_7023_ runs is the one used.
     */
    private void executeRidersJump(int jumpStrength) {
        if (this.m_7132_() && this.jumpGraceTicks <= 0) {
            if (this.m_20069_() || this.m_20096_() || this.f_19789_ <= 1.2F) {
                if (jumpStrength < 0) jumpStrength = 0;
                // Strength 90 or more gives full power 1.0; below that it is 0.4 + 0.6 × s / 90,
                // so 45 gives 0.7 and a negative value, clamped to 0, gives 0.4.
                float power = jumpStrength >= 90 ? 1.0F : 0.4F + 0.6F * ((float)jumpStrength / 90.0F);
                this.playerJumpPendingScale = power;
            }
        }
    }

    /**
     * Tests the column from the body's block up to six above, seven blocks in all, and returns
     * true at the first that passes m_60795_; deeper than that, a jump in m_20069_ is refused.
     */
    public boolean isNearSurface() {
        BlockPos.MutableBlockPos mpos = new BlockPos.MutableBlockPos();
        int x = Mth.m_14107_(this.m_20185_());
        int y = Mth.m_14107_(this.m_20186_());
        int z = Mth.m_14107_(this.m_20189_());

        for(int i = 0; i <= 6; ++i) {
            mpos.m_122178_(x, y + i, z);
            // Ar em até 6 blocos acima: está perto da superfície
            if (this.m_9236_().m_8055_(mpos).m_60795_()) {
                return true;
            }
        }
        return false;
    }
}
