/*
 * Defines a GeckoLib-animated fish mob that swims toward distant random points, hunts
 * EntitySardinha, applies an effect to other targets it hits and now and then buries itself.
 * Server-side updates in m_8119_ and m_8107_ drive a shared set of timers (escape, chase,
 * satiation, hunting cooldown, area, collision) that the goals, RayMoveControl and the custom
 * m_7023_ steering read to choose turn rate, speed and vertical pull. Buried state and variant are
 * synced entity data, so the client animation controller can read them, while the attack animation
 * reaches the client as entity event byte 4. The variant is rolled from the biome at spawn and
 * kept through NBT and bucket items.
 */
package com.alrero.common.entity;

import com.alrero.common.item.ModItems;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.TryFindWaterGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.AbstractFish;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class EntityRaiaPintada extends AbstractFish implements GeoEntity {
    
    /**
     * Per-instance GeckoLib animation state, handed out by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Synced flags read on both sides; their defaults are registered in m_8097_, which must define
     * every accessor declared here.
     */
    private static final EntityDataAccessor<Boolean> BURIED = SynchedEntityData.m_135353_(EntityRaiaPintada.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> FROM_BUCKET = SynchedEntityData.m_135353_(EntityRaiaPintada.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Integer> VARIANT = SynchedEntityData.m_135353_(EntityRaiaPintada.class, EntityDataSerializers.f_135028_);

    /**
     * Anchor for the "stuck in one area" check; it is set from the current position on the first
     * server update, because the position is not final in the constructor.
     */
    private Vec3 areaCenter = Vec3.f_82478_;
    private boolean centerInitialized = false;
    
    /**
     * areaTimer counts updates spent near areaCenter, escapeTimer marks the fast-flee window, and
     * attackAnimTimer is a client-visible countdown for the attack animation.
     */
    private int areaTimer = 0;
    private int escapeTimer = 0;
    private int attackAnimTimer = 0;
    

    /**
     * isSearchingWayOut adds upward pull in m_7023_; isSmoothTurning and targetYRot drive the
     * collision turn in m_8107_ and make RayMoveControl stand aside while active.
     */
    private boolean isSearchingWayOut = false; 
    private boolean isSmoothTurning = false;
    private float targetYRot = 0;
    private int collisionCooldown = 0;

    /**
     * satiationTimer and huntingCooldown both gate the sardine target predicate; chaseTimer caps
     * how long one sardine chase may last.
     */
    public int satiationTimer = 0;
    private int huntingCooldown = 0;
    private int chaseTimer = 0;

    public EntityRaiaPintada(EntityType<? extends AbstractFish> type, Level world) {
        super(type, world);
        // Swaps in RayMoveControl so path following sets yaw and speed the way m_7023_ expects.
        this.f_21342_ = new RayMoveControl(this, 2.0F);
    }

    /**
     * The 0.4 value stored under f_22279_ is read back by RayMoveControl when it sets movement
     * speed.
     */
    public static AttributeSupplier.Builder m_27495_() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 10.0)
                .m_22268_(Attributes.f_22279_, 0.4)
                .m_22268_(Attributes.f_22281_, 4.0);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new TryFindWaterGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        // Sardines are picked only when both satiationTimer and huntingCooldown have run out and
        // the candidate is within a value of 25.0, which is 5 squared.
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, EntitySardinha.class, 10, true, false, entity -> this.satiationTimer <= 0 && this.huntingCooldown <= 0 && this.m_20280_(entity) <= 25.0));
        this.f_21345_.m_25352_(2, new RayAttackGoal(this));
        this.f_21345_.m_25352_(3, new RayStraightSwimGoal(this));
    }

    @Override
    public boolean m_7327_(Entity target) {
        // Extra effects run only when the superclass call reports a hit.
        boolean hurt = super.m_7327_(target);
        if (hurt) {
            if (target instanceof EntitySardinha) {
                target.m_6074_();
                this.m_5496_(SoundEvents.f_11912_, 1.0f, this.f_19796_.m_188501_() * 0.1f + 0.9f);
                // After a sardine hit, satiation (1200) and cooldown (200) both block the line-96
                // predicate, and clearing the target and chaseTimer stops the current chase right
                // away.
                this.satiationTimer = 1200;
                this.m_6710_(null); 
                this.chaseTimer = 0;
                this.huntingCooldown = 200; 
            } else if (target instanceof LivingEntity living) {
                living.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 120, 0));
                this.m_5496_(SoundEvents.f_12295_, 1.0f, 1.0f);
                // Any other living target makes the ray flee fast for 200 updates.
                this.escapeTimer = 200;
            }
        }
        return hurt;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Everything below is server-only; the client relies on synced data instead.
        if (this.m_9236_().f_46443_) return;

        if (!centerInitialized) { areaCenter = this.m_20182_(); centerInitialized = true; }

        LivingEntity target = this.m_5448_();
        if (target instanceof EntitySardinha) {
            this.chaseTimer++;

            // A chase that runs past 200 updates is dropped, with the same 200-update hunting
            // cooldown as a successful catch plus a short 40-update flee.
            if (this.chaseTimer > 200) { 
                this.m_6710_(null);
                this.chaseTimer = 0;
                this.huntingCooldown = 200;
                this.escapeTimer = 40; 
            }
        } else {
            this.chaseTimer = 0;
        }

        if (satiationTimer > 0) satiationTimer--;
        if (huntingCooldown > 0) huntingCooldown--;

        if (this.m_20069_() && !this.isBuried() && this.m_5448_() == null) {
            // The Y passed is the ray's own, so only horizontal drift counts; 56.25 is 7.5
            // squared, and leaving that radius moves the anchor and resets the timer.
            if (this.m_20275_(areaCenter.f_82479_, this.m_20186_(), areaCenter.f_82481_) > 56.25) {
                areaCenter = this.m_20182_(); areaTimer = 0; isSearchingWayOut = false;
            } else { areaTimer++; }

            if (areaTimer >= 400) { escapeTimer = 200; isSearchingWayOut = true; areaTimer = 0; this.f_21344_.m_26573_(); }
        }
        
        if (isSearchingWayOut && this.m_9236_().m_8055_(this.m_20183_().m_7494_()).m_60795_()) isSearchingWayOut = false;
        if (escapeTimer > 0) escapeTimer--;
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Decremented before the client return because m_7822_ sets this timer on the client,
        // where the animation controller reads it.
        if (attackAnimTimer > 0) attackAnimTimer--;
        if (this.m_9236_().f_46443_) return;

        // A collision starts a turn of 140 to 180 degrees; for example, a yaw of 10 with a random
        // 0.5 gives a targetYRot of 170, and collisionCooldown blocks a new turn for 80 updates.
        if (this.f_19862_ && collisionCooldown <= 0 && !isSmoothTurning) {
            isSmoothTurning = true;
            targetYRot = this.m_146908_() + 140F + (this.f_19796_.m_188501_() * 40F);
            collisionCooldown = 80; this.f_21344_.m_26573_();
        }

        if (isSmoothTurning) {
            // Steps the yaw toward targetYRot with step 5.0 and keeps the body yaw matched; the
            // turn ends once the wrapped difference drops under 5.
            this.m_146922_(Mth.m_14148_(this.m_146908_(), targetYRot, 5.0f));
            this.f_20883_ = this.m_146908_();
            if (Math.abs(Mth.m_14177_(this.m_146908_() - targetYRot)) < 5.0f) isSmoothTurning = false;
        }

        // --- L√ìGICA: RAIA PINTADA SE ENTERRA SOZINHA ---
        if (escapeTimer <= 0 && this.m_5448_() == null && this.f_19796_.m_188503_(1000) == 0 && !this.isBuried()) {
            // The block under the ray must be Blocks.f_49992_ for it to bury itself, with a
            // 1-in-1000 chance per update.
            BlockPos ground = this.m_20183_().m_7495_();
            if (this.m_9236_().m_8055_(ground).m_60713_(Blocks.f_49992_)) this.setBuried(true);
        }
        // Burial ends on a 1-in-500 roll, or at once when fleeing or targeting.
        if (this.isBuried() && (this.f_19796_.m_188503_(500) == 0 || escapeTimer > 0 || this.m_5448_() != null)) this.setBuried(false);

        if (collisionCooldown > 0) collisionCooldown--;
    }

    @Override
    public void m_7023_(Vec3 travelVector) {
        // The custom swim applies only when the m_21515_ and m_20069_ checks pass and the ray is
        // not buried; otherwise default travel runs.
        if (this.m_21515_() && this.m_20069_() && !this.isBuried()) {
            this.m_19920_(0.01f, travelVector);
            this.m_6478_(MoverType.SELF, this.m_20184_());
            Vec3 forward = this.m_20154_();
            // Vertical bias: rise 0.03 while looking for a way out, none while targeting,
            // otherwise a slight 0.005 sink.
            double pullY = isSearchingWayOut ? 0.03D : (this.m_5448_() != null ? 0.0D : -0.005D);
            double speed = this.m_20184_().m_82553_();
            
            boolean isFast = escapeTimer > 0 || this.m_5448_() != null;
            double maxSpeed = isFast ? 0.35D : 0.15D; 
            double accel = isFast ? 0.04D : 0.01D;

            // Speed decays by 15% and gains accel, capped at maxSpeed; for example, 0.2 becomes
            // 0.21 when fast but 0.18, capped to 0.15, when calm.
            double newSpeed = Math.min((speed * 0.85D) + accel, maxSpeed);
            // Horizontal direction comes only from the facing vector, so turning in RayMoveControl
            // or m_8107_ is what steers the ray.
            this.m_20334_(forward.f_82479_ * newSpeed, (forward.f_82480_ * newSpeed) + pullY, forward.f_82481_ * newSpeed);
        } else { super.m_7023_(travelVector); }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "main_controller", 2, state -> {
            // Checks run in priority order, so the out-of-water loop wins over attack, and attack
            // wins over buried.
            if (!this.m_20069_()) return state.setAndContinue(RawAnimation.begin().thenLoop("sufocando"));
            if (attackAnimTimer > 0) return state.setAndContinue(RawAnimation.begin().thenPlay("ataque"));
            if (isBuried()) return state.setAndContinue(RawAnimation.begin().thenLoop("idle"));
            return state.setAndContinue(RawAnimation.begin().thenLoop("nadando"));
        }));
    }

    /**
     * Sends event byte 4 through the level; m_7822_ handles it by starting the 10-update attack
     * animation.
     */
    public void triggerAttackAnimation() { this.m_9236_().m_7605_(this, (byte) 4); }
    @Override
    public void m_7822_(byte id) { if (id == 4) { attackAnimTimer = 10; } else super.m_7822_(id); }
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }

    /**
     * Acts only while in water, not turning, not buried, with a MOVE_TO request and an unfinished
     * path; in every other case it sets nothing.
     */
    static class RayMoveControl extends MoveControl {
        private final EntityRaiaPintada ray;
        public RayMoveControl(EntityRaiaPintada ray, float maxTurn) { super(ray); this.ray = ray; }
        @Override public void m_8126_() {
            if (this.ray.m_20069_() && !this.ray.isSmoothTurning && !this.ray.isBuried() && this.f_24981_ == Operation.MOVE_TO && !this.ray.m_21573_().m_26571_()) {
                Vec3 toTarget = new Vec3(this.f_24975_ - this.ray.m_20185_(), this.f_24976_ - this.ray.m_20186_(), this.f_24977_ - this.ray.m_20189_());
                double distance = toTarget.m_82553_();
                if (distance > 0.1D) {
                    // 57.29577951308232 is 180/π, turning the atan2 radians into degrees; the -90
                    // offsets the angle to the mob yaw convention.
                    float yaw = (float) (Math.atan2(toTarget.f_82481_, toTarget.f_82479_) * 57.29577951308232D) - 90.0F;
                    // Turn rate is 20 per call with a target, 8 while fleeing and 2 when calm, so
                    // wandering arcs wide and attacks snap around.
                    float turnSpeed = this.ray.m_5448_() != null ? 20.0F : (this.ray.escapeTimer > 0 ? 8.0F : 2.0F);
                    this.ray.m_146922_(this.m_24991_(this.ray.m_146908_(), yaw, turnSpeed));
                    this.ray.f_20883_ = this.ray.m_146908_();
                    // With the 0.4 attribute and a modifier of 1.0 this sets a speed of 0.008.
                    this.ray.m_7910_((float) (this.f_24978_ * this.ray.m_21133_(Attributes.f_22279_)) * 0.02F);
                    this.ray.m_20256_(this.ray.m_20184_().m_82520_(0.0D, this.ray.m_6113_() * (toTarget.f_82480_ / distance) * 0.3D, 0.0D));
                }
            }
        }
    }

    public static boolean checkFishSpawnRules(EntityType<? extends AbstractFish> type, LevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // The spawn block must be Blocks.f_49990_ and its fluid must pass m_76170_.
        if (level.m_8055_(pos).m_60713_(Blocks.f_49990_) && level.m_6425_(pos).m_76170_()) {
            Holder<Biome> biome = level.m_204166_(pos);
            boolean isIceberg = biome.m_203565_(Biomes.f_48211_) || biome.m_203565_(Biomes.f_48172_);
            boolean isCold = biome.m_203565_(Biomes.f_48168_) || biome.m_203565_(Biomes.f_48171_);
            if (isCold) return false; 
            // Biomes grouped as isIceberg let only about 5% of spawn attempts through.
            if (isIceberg && random.m_188501_() > 0.05F) return false; 
            
            BlockPos floor = pos;
            while (floor.m_123342_() > level.m_141937_() && level.m_8055_(floor).m_60713_(Blocks.f_49990_)) floor = floor.m_7495_();
            
            // Fundo de areia ou cascalho, no máximo 6 blocos abaixo
            return (pos.m_123342_() - floor.m_123342_() <= 6) && (level.m_8055_(floor).m_60713_(Blocks.f_49992_) || level.m_8055_(floor).m_60713_(Blocks.f_49994_));
        }
        return false;
    }

    private static boolean isColdOcean(Holder<Biome> biome) {
        return biome.m_203565_(Biomes.f_48211_) || biome.m_203565_(Biomes.f_48172_) || biome.m_203565_(Biomes.f_48168_) || biome.m_203565_(Biomes.f_48171_);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Defaults for every synced accessor; a buried flag of false means new rays start
        // swimming.
        this.f_19804_.m_135372_(BURIED, false); this.f_19804_.m_135372_(FROM_BUCKET, false); this.f_19804_.m_135372_(VARIANT, 0);
    }

    public int getVariant() { return this.f_19804_.m_135370_(VARIANT); }
    /**
     * Clamps to 0 to 5, so 9 stores 5 and -1 stores 0, also for values loaded from NBT or bucket
     * tags.
     */
    public void setVariant(int variant) { this.f_19804_.m_135381_(VARIANT, Mth.m_14045_(variant, 0, 5)); }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance diff, MobSpawnType spawnType, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag tag) {
        Holder<Biome> biome = level.m_204166_(this.m_20183_());
        // The pair matched here is the same one checkFishSpawnRules treats as isIceberg, and it
        // always gives variant 4.
        if (biome.m_203565_(Biomes.f_48211_) || biome.m_203565_(Biomes.f_48172_)) setVariant(4);
        else if (biome.m_203565_(Biomes.f_48166_) || biome.m_203565_(Biomes.f_48167_)) setVariant(f_19796_.m_188499_() ? 1 : 5);
        else if (biome.m_203565_(Biomes.f_48225_)) setVariant(f_19796_.m_188499_() ? 0 : 3);
        else setVariant(f_19796_.m_188499_() ? 0 : 2);
        return super.m_6518_(level, diff, spawnType, spawnData, tag);
    }

    /**
     * Only buried state, variant, satiation and hunting cooldown persist; the other timers and
     * areaCenter restart after a reload, as centerInitialized starts false.
     */
    @Override public void m_7380_(CompoundTag tag) { super.m_7380_(tag); tag.m_128379_("IsBuried", isBuried()); tag.m_128405_("Variant", getVariant()); tag.m_128405_("Satiation", this.satiationTimer); tag.m_128405_("HuntingCooldown", this.huntingCooldown); }
    @Override public void m_7378_(CompoundTag tag) { super.m_7378_(tag); setBuried(tag.m_128471_("IsBuried")); setVariant(tag.m_128451_("Variant")); this.satiationTimer = tag.m_128451_("Satiation"); this.huntingCooldown = tag.m_128451_("HuntingCooldown"); }

    public boolean m_27487_() { return this.f_19804_.m_135370_(FROM_BUCKET); }
    public void m_27497_(boolean fromBucket) { this.f_19804_.m_135381_(FROM_BUCKET, fromBucket); }

    public boolean isBuried() { return this.f_19804_.m_135370_(BURIED); }
    public void setBuried(boolean b) { this.f_19804_.m_135381_(BURIED, b); }
    /**
     * Every call unburies the ray and starts a 160-update flee before the superclass handles the
     * damage.
     */
    @Override public boolean m_6469_(DamageSource source, float amount) { this.setBuried(false); this.escapeTimer = 160; this.isSearchingWayOut = false; return super.m_6469_(source, amount); }

    /**
     * Gives a value from 400 to 799.
     */
    public int m_8100_() { return 400 + this.f_19796_.m_188503_(400); }
    @Override public ItemStack m_28282_() { return new ItemStack(ModItems.RAIA_PINTADA_BUCKET.get()); }
    /**
     * Copies the variant into the bucket stack's tag so m_142278_ can restore it.
     */
    @Override public void m_6872_(ItemStack stack) { super.m_6872_(stack); stack.m_41784_().m_128405_("Variant", getVariant()); }
    /**
     * Runs after m_6518_ when released from a bucket, so the kept variant replaces the biome roll.
     */
    @Override public void m_142278_(CompoundTag tag) { super.m_142278_(tag); if (tag.m_128425_("Variant", 3)) setVariant(tag.m_128451_("Variant")); }
    @Override public SoundEvent m_142623_() { return SoundEvents.f_11782_; }
    @Override protected SoundEvent m_7515_() { return SoundEvents.f_11938_; }
    @Override protected SoundEvent m_5592_() { return SoundEvents.f_11759_; }
    @Override protected SoundEvent m_7975_(DamageSource damageSource) { return SoundEvents.f_11761_; }
    @Override protected SoundEvent m_5699_() { return SoundEvents.f_12329_; }

    static class RayStraightSwimGoal extends Goal {
        private final EntityRaiaPintada ray;
        private Vec3 targetPos;
        public RayStraightSwimGoal(EntityRaiaPintada ray) { this.ray = ray; this.m_7021_(EnumSet.of(Goal.Flag.MOVE)); }
        /**
         * A 1-in-30 roll per check, and only when calm, not buried and in water.
         */
        @Override public boolean m_8036_() { return !this.ray.isBuried() && this.ray.m_20069_() && this.ray.f_19796_.m_188503_(30) == 0 && this.ray.escapeTimer <= 0 && this.ray.m_5448_() == null; }
        @Override public void m_8056_() {
            // The vertical component is scaled by 0.1 before normalizing, so targets lie nearly
            // level, 30 blocks away.
            Vec3 direction = new Vec3(this.ray.f_19796_.m_188500_() - 0.5D, (this.ray.f_19796_.m_188500_() - 0.5D) * 0.1D, this.ray.f_19796_.m_188500_() - 0.5D).m_82541_();
            Vec3 point = this.ray.m_20182_().m_82549_(direction.m_82490_(30.0D));
            BlockPos blockPos = BlockPos.m_274446_(point);
            while (blockPos.m_123342_() > this.ray.m_9236_().m_141937_() && this.ray.m_9236_().m_6425_(blockPos).m_76170_()) blockPos = blockPos.m_7495_();
            this.targetPos = new Vec3(point.f_82479_, blockPos.m_123342_() + 1.1, point.f_82481_);
            this.ray.m_21573_().m_26519_(this.targetPos.f_82479_, this.targetPos.f_82480_, this.targetPos.f_82481_, 1.0D);
        }
        /**
         * Continues until a target appears, the path ends or the ray is within a squared distance
         * of 4.0, which is 2 blocks.
         */
        @Override public boolean m_8045_() { return this.targetPos != null && this.ray.m_5448_() == null && !this.ray.m_21573_().m_26571_() && this.ray.m_20238_(this.targetPos) > 4.0D; }
        @Override public void m_8041_() { this.targetPos = null; }
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHitIn) {
        super.m_7472_(source, looting, recentlyHitIn);
        
        // Ferrão de Raia: sempre cai (1 + Looting)
        this.m_19983_(new ItemStack(ModItems.FERRAO_RAIA.get(), 1 + looting));
        
        // Couro de Raia: Chance de 50% + (1 a 2 bases + Looting)
        if (this.f_19796_.m_188501_() < 0.50F) {
            // m_188503_(2) adds 0 or 1, so Looting 2 gives 3 or 4 hides, next to the 3 stings from
            // the always-dropped stack.
            int count = 1 + this.f_19796_.m_188503_(2) + looting;
            this.m_19983_(new ItemStack(ModItems.COURO_RAIA.get(), count));
        }
    }
    
    /**
     * One timestamp is shared by both sound methods, so a splash also silences the swim sound for
     * the next 20 ticks, and the reverse.
     */
    private long ultimoSomAgua = 0;

    @Override
    protected void m_5841_() {
        // Só permite o som se passaram mais de 20 tiques (1 segundo) desde o último splash
        if (this.m_9236_().m_46467_() - ultimoSomAgua > 20L) {
            super.m_5841_();
            ultimoSomAgua = this.m_9236_().m_46467_();
        }
    }

    @Override
    protected void m_5625_(float volume) {
        // Faz o mesmo para o som de nado
        if (this.m_9236_().m_46467_() - ultimoSomAgua > 20L) {
            super.m_5625_(volume);
            ultimoSomAgua = this.m_9236_().m_46467_();
        }
    }
}
