/*
 * A water mob that targets players, moves with a pulsed swim rhythm and takes repeated damage
 * while m_20069_ is false, animated through GeckoLib. swimCycle counts from 0 to 49 in m_8107_,
 * and AguaVivaMoveControl reads it so that strong thrust comes only in one part of each cycle;
 * setAttacking rewinds the count when an attack ends. The ATTACKING and SUMMONED flags live in
 * synchronized data, and only SUMMONED is saved, under "SummonedByBoss". checkAguaVivaSpawnRules
 * limits spawning by height, block and how many are nearby, and m_7472_ drops jelly with a looting
 * bonus.
 */
package com.alrero.common.entity;

import com.alrero.common.item.ModItems;
import com.alrero.core.init.ModSounds;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.RandomSwimmingGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.navigation.WaterBoundPathNavigation;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class EntityAguaVivaAbissal extends WaterAnimal implements GeoEntity {

    /**
     * Both flags start false in m_8097_; ATTACKING is never written by m_7380_, so it is not
     * saved, unlike SUMMONED.
     */
    private static final EntityDataAccessor<Boolean> ATTACKING = SynchedEntityData.m_135353_(EntityAguaVivaAbissal.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> SUMMONED = SynchedEntityData.m_135353_(EntityAguaVivaAbissal.class, EntityDataSerializers.f_135035_);

    /**
     * The count goes up by one per m_8107_ call and wraps at 50, so it runs from 0 to 49; the move
     * control gives strong thrust only from 10 to 30.
     */
    public int swimCycle = 0; 

    public EntityAguaVivaAbissal(EntityType<? extends WaterAnimal> entityType, Level level) {
        super(entityType, level);
        // Putting AguaVivaMoveControl in f_21342_ is what ties movement to the swimCycle pulse.
        this.f_21342_ = new AguaVivaMoveControl(this);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(ATTACKING, false);
        this.f_19804_.m_135372_(SUMMONED, false);
    }

    /**
     * Define o estado de ataque; ao sair do ataque, reinicia o ciclo de natação.
     */
    public void setAttacking(boolean attacking) {
        // The old value is read before the write because the reset depends on a true-to-false
        // change; setting false while it is already false leaves swimCycle alone.
        boolean currentState = this.isAttacking();
        this.f_19804_.m_135381_(ATTACKING, attacking);
        
        // Se o estado muda de true (atacando) para false (parado), zera o ciclo de natação.
        if (currentState && !attacking) {
            // Starting over at 0 means the next strong push begins 10 calls later, when swimCycle
            // reaches the thrust window.
            this.swimCycle = 0;
        }
    }
    
    public boolean isAttacking() { return this.f_19804_.m_135370_(ATTACKING); }

    public void setSummoned(boolean summoned) { this.f_19804_.m_135381_(SUMMONED, summoned); }
    public boolean isSummoned() { return this.f_19804_.m_135370_(SUMMONED); }
    
    public void playAttackSound() {
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), 
                              ModSounds.AGUA_VIVA_ATAQUE.get(),
                              this.m_5720_(),
                              1.0F, 1.0F);
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        // Only SUMMONED is saved, so a reloaded entity comes back with ATTACKING at its false
        // default.
        compound.m_128379_("SummonedByBoss", this.isSummoned());
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        this.setSummoned(compound.m_128471_("SummonedByBoss"));
    }

    protected PathNavigation m_6037_(Level level) {
        return new WaterBoundPathNavigation(this, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // The 0.2 given to f_22279_ is the value the move control multiplies by f_24978_ to get
        // its base speed.
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 16.0D)
                .m_22268_(Attributes.f_22279_, 0.2D)
                .m_22268_(Attributes.f_22281_, 3.0D)
                .m_22268_(Attributes.f_22277_, 32.0D);
    }

    @Override
    protected void m_8099_() {
        // In a goal selector lower numbers win, so AguaVivaSumonadaGoal comes before the water-jet
        // goal and random swimming.
        this.f_21345_.m_25352_(1, new AguaVivaSumonadaGoal(this));
        this.f_21345_.m_25352_(2, new AguaVivaWaterJetGoal(this));
        this.f_21345_.m_25352_(3, new RandomSwimmingGoal(this, 1.0D, 40));
        // Player targeting goes into f_21346_, apart from the behaviour goals in f_21345_.
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // While m_20069_ holds, m_20242_(true) is set and m_20146_ is held at 300.
        if (this.m_20069_()) {
            this.m_20242_(true);
            this.m_20301_(300);
        } else {
            this.m_20242_(false);
            // Otherwise m_20146_ drops by 1 per call: from 300 it reaches -20 after 320 calls, and
            // after each reset to 0 another 2 damage comes every 20 calls.
            this.m_20301_(this.m_20146_() - 1);
            if (this.m_20146_() <= -20) {
                this.m_20301_(0);
                this.m_6469_(this.m_269291_().m_269063_(), 2.0F);
                this.m_5496_(SoundEvents.f_12324_, 1.0F, 1.0F);
            }
            // If m_20096_ also holds, a sound plays whenever f_19797_ is a multiple of 20.
            if (this.m_20096_() && this.f_19797_ % 20 == 0) {
                this.m_5496_(SoundEvents.f_12329_, 1.0F, 1.0F);
            }
            // The current rotations are overwritten with the values held in f_19859_, f_19860_,
            // f_20884_ and f_20886_.
            this.m_146922_(this.f_19859_);
            this.m_146926_(this.f_19860_);
            this.f_20883_ = this.f_20884_;
            this.f_20885_ = this.f_20886_;
        }
        // O ciclo de nado deve avançar sempre, mas será resetado no setAttacking(false)
        this.swimCycle = (this.swimCycle + 1) % 50; 
    }

    @Override
    public void m_7023_(Vec3 travelVector) {
        // The custom movement runs only when m_21515_ and m_20069_ both hold; in any other case
        // the parent handles travel.
        if (this.m_21515_() && this.m_20069_()) {
            this.m_19920_(this.m_6113_(), travelVector);
            this.m_6478_(MoverType.SELF, this.m_20184_());
            // Motion is scaled by 0.8 after each move, so with no new input a speed of 1.0 falls
            // to 0.8 and then to 0.64.
            this.m_20256_(this.m_20184_().m_82490_(0.8D));
        } else {
            super.m_7023_(travelVector);
        }
    }

    public boolean checkSpawnObstruction(LevelAccessor level) { return level.m_46855_(this.m_20191_()); }
    
    public static boolean checkAguaVivaSpawnRules(EntityType<EntityAguaVivaAbissal> type, LevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // Positions whose m_123342_() is 55 or more, or whose block is not Blocks.f_49990_, are
        // refused.
        if (pos.m_123342_() >= 55 || !level.m_8055_(pos).m_60713_(Blocks.f_49990_)) return false;
        // Existing entities are counted in a box grown by 32 around the position; three or more
        // inside it stop the spawn, so a fourth is refused.
        AABB checkArea = new AABB(pos).m_82400_(32.0);
        List<EntityAguaVivaAbissal> nearbyVivas = level.m_45976_(EntityAguaVivaAbissal.class, checkArea);
        return nearbyVivas.size() < 3;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // The parent's result is returned unchanged; the sound below only adds to it.
        boolean flag = super.m_6469_(source, amount);
        if (this.m_21224_()) {
            // The death sound plays at volume m_6121_ (0.5) when m_21224_ holds after this damage.
            this.m_5496_(ModSounds.AGUA_VIVA_DEATH.get(), this.m_6121_(), this.m_6100_());
        }
        return flag;
    }

    @Override protected SoundEvent m_7515_() { return SoundEvents.f_12438_; }
    @Override protected SoundEvent m_7975_(DamageSource source) { return ModSounds.AGUA_VIVA_HURT.get(); }
    @Override protected SoundEvent m_5592_() { return ModSounds.AGUA_VIVA_DEATH.get(); }

    @Override
    public float m_6121_() { return 0.5F; }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A transition length of 2 is passed, "ataque" is registered as a triggerable animation
        // under that name, and the sound keyframe handler ignores its events.
        controllers.add(new AnimationController<>(this, "controller", 2, this::predicate)
                .triggerableAnim("ataque", RawAnimation.begin().thenPlay("ataque"))
                .setSoundKeyframeHandler(event -> {})
        );
    }

    private <T extends GeoEntity> PlayState predicate(AnimationState<T> event) {
        // The order matters: m_21224_ stops the animation first, then "sufocando" loops whenever
        // m_20069_ is false, and "nadando" loops when it holds.
        if (this.m_21224_()) return PlayState.STOP;
        if (!this.m_20069_()) return event.setAndContinue(RawAnimation.begin().thenLoop("sufocando"));
        if (event.isMoving() || this.m_20069_()) return event.setAndContinue(RawAnimation.begin().thenLoop("nadando"));
        return event.setAndContinue(RawAnimation.begin().thenLoop("idle"));
    }

    /**
     * Each entity creates its own cache from itself once and returns it from
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    @Override public AnimatableInstanceCache getAnimatableInstanceCache() { return this.cache; }

    static class AguaVivaMoveControl extends MoveControl {
        private final EntityAguaVivaAbissal aguaViva;

        public AguaVivaMoveControl(EntityAguaVivaAbissal aguaViva) {
            super(aguaViva);
            this.aguaViva = aguaViva;
        }

        @Override
        public void m_8126_() {
            // When m_20069_ is false, only the speed is set to 0 before returning.
            if (!this.aguaViva.m_20069_()) {
                this.aguaViva.m_7910_(0.0F);
                return;
            }
            if (this.f_24981_ == MoveControl.Operation.MOVE_TO) {
                double dx = this.f_24975_ - this.aguaViva.m_20185_();
                double dy = this.f_24976_ - this.aguaViva.m_20186_();
                double dz = this.f_24977_ - this.aguaViva.m_20189_();
                double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
                // Within 0.1 of the target point both axis inputs are cleared, which also keeps
                // the divisions below away from a near-zero distance.
                if (distance < 0.1D) {
                    this.aguaViva.m_21564_(0.0F);
                    this.aguaViva.m_21567_(0.0F);
                    return;
                }
                // Yaw is the atan2 angle in degrees minus 90; a target straight along +x (dz = 0)
                // gives atan2 = 0 and a yaw of -90, passed to m_24991_ with 10 as its limit.
                float targetYaw = (float)(Math.atan2(dz, dx) * (180.0D / Math.PI)) - 90.0F;
                this.aguaViva.m_146922_(this.m_24991_(this.aguaViva.m_146908_(), targetYaw, 10.0F));
                this.aguaViva.f_20883_ = this.aguaViva.m_146908_();
                // Pitch is the negated angle of the target above the horizontal plane, eased
                // through m_24991_ with the same limit of 10.
                float targetPitch = (float)-(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)) * (180.0D / Math.PI));
                this.aguaViva.m_146926_(this.m_24991_(this.aguaViva.m_146909_(), targetPitch, 10.0F));

                // Impulso forte só na fase de propulsão do ciclo de natação.
                float baseSpeed = (float)(this.f_24978_ * this.aguaViva.m_21133_(Attributes.f_22279_));
                float nadoSpeed;
                // The window from 10 to 30 inclusive covers 21 of the 50 cycle values; with
                // f_24978_ 1.0 and a base of 0.2 this gives 0.15 inside the window and 0.01
                // outside it.
                if (this.aguaViva.swimCycle >= 10 && this.aguaViva.swimCycle <= 30) {
                    nadoSpeed = baseSpeed * 0.75f;
                } else {
                    nadoSpeed = baseSpeed * 0.05f;
                }
                this.aguaViva.m_7910_(nadoSpeed);
                // Speed is split by direction: for dx 3, dy 4, dz 0 (distance 5) at 0.15, the
                // vertical input gets 0.12 and the forward input 0.09.
                this.aguaViva.m_21567_((float)(nadoSpeed * (dy / distance)));
                this.aguaViva.m_21564_((float)(nadoSpeed * (Math.sqrt(dx * dx + dz * dz) / distance)));
            } else {
                // Any other operation clears all three speed inputs and eases pitch back toward 0
                // with a limit of 5.
                this.aguaViva.m_7910_(0.0F);
                this.aguaViva.m_21567_(0.0F);
                this.aguaViva.m_21564_(0.0F);
                this.aguaViva.m_146926_(this.m_24991_(this.aguaViva.m_146909_(), 0.0F, 5.0F));
            }
        }
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        super.m_7472_(source, looting, recentlyHit);
        // The base count is m_188503_(3) + 1; the looting bonus m_188503_(looting + 1) is added
        // only when looting is positive.
        int quantidade = this.f_19796_.m_188503_(3) + 1 + (looting > 0 ? this.f_19796_.m_188503_(looting + 1) : 0);
        // The jelly drops as one stack of that count, after whatever the parent drops.
        this.m_19983_(new ItemStack(ModItems.GELEIA_AGUA_VIVA.get(), quantidade));
    }
}
