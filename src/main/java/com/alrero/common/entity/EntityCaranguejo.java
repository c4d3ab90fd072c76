/*
 * An animal mob whose behaviour is a small state machine kept in three synchronized integers:
 * variant, animation state and photo mode. Damage handling, item interaction and goal completions
 * write the animation state and the countdown fields. The periodic override m_8119_ decrements
 * those countdowns, advances the burrow cycle and decides on flee, target timeout and random idle
 * actions. The goals and the GeckoLib controller read the same integers, so a nonzero photo mode
 * or busy animation state blocks movement goals and picks the played animation. m_8097_ must
 * register the synced keys before any getter or setter runs, and the NBT methods persist all three
 * values plus the frozen rotation.
 */
package com.alrero.common.entity;

import com.alrero.common.item.ModItems;
import com.alrero.core.init.ModSounds;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * The instance cache is created once per entity and handed to GeckoLib through
 * getAnimatableInstanceCache.
 */
public class EntityCaranguejo extends Animal implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * The variant is kept in the range 0 to 4 by setVariant. It selects which meat item m_7472_
     * drops and is inherited by offspring.
     */
    private static final EntityDataAccessor<Integer> VARIANT = SynchedEntityData.m_135353_(EntityCaranguejo.class, EntityDataSerializers.f_135028_);
    /**
     * Values 0 to 5 follow the controller below: 0 idle or walking, 1 "attack", 2 "cleaning", 3
     * and 4 the held "enterrando" clip, and 5 "desenterrando".
     */
    private static final EntityDataAccessor<Integer> ANIM_STATE = SynchedEntityData.m_135353_(EntityCaranguejo.class, EntityDataSerializers.f_135028_);
    /**
     * Values 0 to 3 are cycled by m_6071_. Any value above 0 freezes the mob in place and blocks
     * all state-gated goals.
     */
    private static final EntityDataAccessor<Integer> DATA_PHOTO_MODE = SynchedEntityData.m_135353_(EntityCaranguejo.class, EntityDataSerializers.f_135028_);

    /**
     * These are captured by setPhotoMode when the mode becomes nonzero, then reapplied to every
     * rotation field in m_8119_ while photo mode lasts, so the mob keeps facing the same way.
     */
    private float frozenYaw = 0.0F;
    private float frozenPitch = 0.0F;

    /**
     * This countdown belongs to the current nonzero animation state and is decremented only while
     * that state is not 0. Example: burrowing starts with 44, and the state advances when the
     * count reaches 0.
     */
    public int actionTicks = 0;
    /**
     * m_6469_ and the counter-attack goal set this to 200, and CrabFleeGoal runs while it is above
     * 0. Reaching exactly 0 in m_8119_ clears alreadyHurtOnce and hasRetaliated, so the next hit
     * rolls the counter-attack chance again.
     */
    public int fleeTicks = 0;
    
    /**
     * This is decided by a coin flip on the first hit since the last flee ended, and forced to
     * false on any later hit.
     */
    public boolean willCounterAttack = false;
    public boolean alreadyHurtOnce = false;
    public boolean isCornered = false;
    /**
     * This counts m_8119_ calls while a target is set. At 80 the target is dropped and isCornered
     * is reset, which bounds every chase.
     */
    public int targetTimeoutTicks = 0;
    public boolean hasRetaliated = false;

    public EntityCaranguejo(EntityType<? extends Animal> entityType, Level level) {
        super((EntityType)entityType, level);
        this.m_274367_(1.0F);
        this.m_21441_(BlockPathTypes.WATER, 0.0F);
    }
    
    @Override
    public boolean m_6040_() { 
        return true; 
    }

    @Override
    protected void m_6135_() {
    }

    @Override
    public boolean m_6898_(ItemStack stack) {
        return stack.m_150930_(Items.f_41910_);
    }
    
    @Override
    @Nullable
    public AgeableMob m_142606_(ServerLevel level, AgeableMob parent) {
        // The other parent is cast to EntityCaranguejo, so pairing with any other AgeableMob type
        // would throw ClassCastException. A null from m_20615_ is passed through as no offspring.
        EntityCaranguejo baby = (EntityCaranguejo)this.m_6095_().m_20615_(level);
        if (baby != null) {
            // Each parent's variant has an even chance of being copied to the offspring.
            baby.setVariant(this.m_217043_().m_188499_() ? this.getVariant() : ((EntityCaranguejo)parent).getVariant());
            baby.m_146762_(-6000); // Nasce filhote
        }
        return baby;
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState block) {
        // The step sound plays only when this motion value exceeds 0.05, so a crab standing still
        // or drifting slowly stays silent. The pitch is 1.0 plus 0.2 times the difference of two
        // random floats, which falls roughly between 0.8 and 1.2.
        double velX = this.m_20184_().m_165924_();
        if (velX > 0.05D) this.m_5496_((SoundEvent)ModSounds.CARANGUEJO_STEP.get(), 0.25F, 1.0F + (this.m_217043_().m_188501_() - this.m_217043_().m_188501_()) * 0.2F);
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return this.m_217043_().m_188499_() ? (SoundEvent)ModSounds.CARANGUEJO_DANO1.get() : (SoundEvent)ModSounds.CARANGUEJO_DANO2.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return this.m_217043_().m_188499_() ? (SoundEvent)ModSounds.CARANGUEJO_DEATH1.get() : (SoundEvent)ModSounds.CARANGUEJO_DEATH2.get();
    }

    @Override
    public boolean m_7327_(Entity target) {
        // The attack sound plays only when the parent attack reports success, so a missed or
        // blocked hit makes no sound.
        boolean success = super.m_7327_(target);
        if (success) {
            this.m_5496_(this.m_217043_().m_188499_() ? (SoundEvent)ModSounds.CARANGUEJO_ATAQUE1.get() : (SoundEvent)ModSounds.CARANGUEJO_ATAQUE2.get(), 1.0F, 1.0F);
        }
        return success;
    }

    @Override
    public EntityDimensions m_6972_(Pose pose) {
        EntityDimensions dims = super.m_6972_(pose);
        
        // The child scale applies first, and state 4 then changes the result again, so a buried
        // child is scaled by 0.5 and then to 0.2 of that height.
        if (this.m_6162_()) dims = dims.m_20388_(0.5F);
        // State 4 is the held-underground pose, so the box is flattened to 0.2 of its height with
        // full width.
        if (this.getAnimState() == 4) return dims.m_20390_(1.0F, 0.2F);
        
        return dims;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // A hit on a burrowing or buried crab switches it to the 20-count unburying state before
        // damage is applied. This happens on both sides and even if the hit is later rejected.
        if (this.getAnimState() == 3 || this.getAnimState() == 4) {
            this.setAnimState(5);
            this.actionTicks = 20;
        }
        
        boolean wasHurt = super.m_6469_(source, amount);

        // Reaction logic runs only when damage landed and the level's f_46443_ flag is false. This
        // is the same flag that keeps photo-mode switching out of m_6071_.
        if (wasHurt && !this.m_9236_().f_46443_) {
            // Cleaning is interrupted by damage, so the cleaning countdown cannot keep the crab
            // rooted while it is attacked.
            if (this.getAnimState() == 2) { 
                this.setAnimState(0); 
                this.actionTicks = 0; 
            }
            
            // A cornered crab skips the flee and counter-attack rolls and keeps its current target
            // for CorneredAttackGoal.
            if (this.isCornered) return wasHurt;

            // First hit: with a 50% chance, willCounterAttack lets CrabCounterAttackGoal start.
            // Otherwise the crab drops its target, stops navigating and flees for 200 counts.
            if (!this.alreadyHurtOnce) {
                this.alreadyHurtOnce = true;
                this.willCounterAttack = this.m_217043_().m_188499_();
                
                if (!this.willCounterAttack) {
                    this.m_6710_(null);
                    this.fleeTicks = 200; 
                    this.m_21573_().m_26573_();
                }
            } else {
                this.willCounterAttack = false;
                this.m_6710_(null);
                this.fleeTicks = 200; 
                this.m_21573_().m_26573_();
            }
        }
        return wasHurt;
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // Right-clicking with Items.f_42751_ cycles photo mode on the server and consumes the
        // interaction on both sides. Any other item falls through to the parent handler.
        if (stack.m_150930_(Items.f_42751_)) {
            if (!this.m_9236_().f_46443_) {
                int currentMode = this.getPhotoMode();
                int nextMode = 0; 

                // A baby only toggles between 0 and 1, and any nonzero mode goes back to 0. No
                // burrow or cleaning pose is set for babies.
                if (this.m_6162_()) {
                    nextMode = (currentMode == 0) ? 1 : 0;
                    this.setPhotoMode(nextMode);
                    this.setAnimState(0); 
                } 
                else {
                    // An adult cycles 0 to 1 to 2 to 3 and back to 0. Modes 2 and 3 also start the
                    // matching cleaning or burrowing animation state.
                    if (currentMode == 0) {
                        nextMode = 1;
                        this.setPhotoMode(nextMode);
                        this.setAnimState(0); 
                    } 
                    else if (currentMode == 1) {
                        nextMode = 2;
                        this.setPhotoMode(nextMode);
                        this.setAnimState(2); 
                    } 
                    else if (currentMode == 2) {
                        nextMode = 3;
                        this.setPhotoMode(nextMode);
                        this.setAnimState(3); 
                        // 44 counts of burrowing; m_8119_ then moves to state 4, which in photo
                        // mode 3 gets a countdown of 999999 so it stays underground.
                        this.actionTicks = 44; 
                    } 
                    else {
                        nextMode = 0;
                        this.setPhotoMode(nextMode);
                        // Leaving mode 3 starts the 20-count unburying state. Mode 0 then lets
                        // m_8119_ return the state to 0 when the count runs out.
                        this.setAnimState(5); 
                        this.actionTicks = 20; 
                    }
                }

                // Navigation, target and motion are cleared on every mode change, so a switch in
                // mid-chase stops immediately.
                this.m_21573_().m_26573_();
                this.m_6710_(null);
                this.m_20256_(Vec3.f_82478_);

                // The message is sent with true as the second argument, one per resulting mode.
                if (nextMode == 0) player.m_5661_(Component.m_237113_("§c[Caranguejo] Modo Foto: Desativado (Desenterrando)"), true);
                else if (nextMode == 1) player.m_5661_(Component.m_237113_("§a[Caranguejo] Modo Foto: Parado (Idle)"), true);
                else if (nextMode == 2) player.m_5661_(Component.m_237113_("§e[Caranguejo] Modo Foto: Limpeza (Cleaning)"), true);
                else if (nextMode == 3) player.m_5661_(Component.m_237113_("§b[Caranguejo] Modo Foto: Enterrado"), true);
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        return super.m_6071_(player, hand);
    }

    @Override
    public void m_8119_() {
        super.m_8119_(); 

        if (!this.m_9236_().f_46443_) {
            // While any photo mode is active, motion, navigation, target and flee and target
            // timers are wiped on every call. All yaw fields are pinned to the captured frozenYaw
            // and pitch to frozenPitch.
            if (this.getPhotoMode() > 0) {
                this.m_20256_(Vec3.f_82478_);
                this.m_21573_().m_26573_(); 
                this.m_6710_(null); 
                this.fleeTicks = 0; 
                this.targetTimeoutTicks = 0;
                this.m_146922_(this.frozenYaw); 
                this.m_146926_(this.frozenPitch);
                this.f_20883_ = this.frozenYaw;
                this.f_20885_ = this.frozenYaw;
                this.f_20884_ = this.frozenYaw; 
                this.f_20886_ = this.frozenYaw;
            }

            // The reset fires only on the 1 to 0 transition, not while fleeTicks is already 0.
            if (this.fleeTicks > 0) {
                this.fleeTicks--;
                if (this.fleeTicks == 0) {
                    this.alreadyHurtOnce = false;
                    this.hasRetaliated = false;
                }
            }

            if (this.m_5448_() != null) {
                this.targetTimeoutTicks++;
                // The target is released after 80 calls with a target set, even mid-attack. This
                // also clears isCornered, ending a cornered fight.
                if (this.targetTimeoutTicks >= 80) { 
                    this.m_6710_(null);
                    this.isCornered = false;
                    this.targetTimeoutTicks = 0;
                    this.m_21573_().m_26573_();
                }
            }

            if (this.getAnimState() != 0) {
                this.actionTicks--;
                
                // Burrow chain: state 3 ends, state 4 starts. In photo mode 3 it gets 999999;
                // otherwise it gets 100 plus m_188503_(200), so it stays buried for some time
                // before unburying.
                if (this.getAnimState() == 3 && this.actionTicks <= 0) {
                    this.setAnimState(4); 
                    this.actionTicks = (this.getPhotoMode() == 3) ? 999999 : 100 + this.m_217043_().m_188503_(200); 
                } 
                else if (this.getAnimState() == 4 && this.actionTicks <= 0 && this.getPhotoMode() != 3) {
                    this.setAnimState(5); 
                    this.actionTicks = 20; 
                } else if (this.actionTicks <= 0 && this.getPhotoMode() == 0) {
                    this.setAnimState(0); 
                }

                // Cleaning, burrowing, buried and unburying states hold the crab in place by
                // stopping navigation and halving horizontal motion on every call, while vertical
                // motion is kept.
                if (this.getAnimState() >= 2) {
                    this.m_21573_().m_26573_();
                    this.m_20334_(this.m_20184_().f_82479_ * 0.5D, this.m_20184_().f_82480_, this.m_20184_().f_82481_ * 0.5D);
                }
            } 
            else if (this.getPhotoMode() == 0 && this.m_20184_().m_165925_() < 0.001D && !this.isCornered) {
                if (this.m_5448_() == null && this.fleeTicks <= 0) {
                    // A 1 in 350 roll per call, then a float: below 0.12 burrows for 44 counts,
                    // 0.12 to 0.35 cleans for 60, and the remaining 0.65 does nothing.
                    if (this.m_217043_().m_188503_(350) == 0) {
                        float rand = this.m_217043_().m_188501_();
                        if (rand < 0.12F) { 
                            this.setAnimState(3); 
                            this.actionTicks = 44; 
                        } 
                        else if (rand < 0.35F) { 
                            this.setAnimState(2); 
                            this.actionTicks = 60; 
                        }
                    }
                }
            }
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // This is a single controller with a transition length of 2. The handler is evaluated
        // top-down, so photo modes 1 and 2 override any animation state. Photo mode 3 relies on
        // anim states 3 and 4 mapping to the held "enterrando" clip.
        controllers.add(new AnimationController[] {
            new AnimationController(this, "controller", 2, event -> {
                
                int photoMode = getPhotoMode();
                if (photoMode == 1) {
                    event.getController().setAnimationSpeed(1.0D);
                    return event.setAndContinue(RawAnimation.begin().thenLoop("idle"));
                }
                if (photoMode == 2) {
                    event.getController().setAnimationSpeed(1.0D);
                    return event.setAndContinue(RawAnimation.begin().thenLoop("cleaning"));
                }

                int state = getAnimState();
                // The attack clip runs at double speed, matching the short 10- or 20-count attack
                // state set by the attack goals.
                if (state == 1) {
                    event.getController().setAnimationSpeed(2.0D);
                    return event.setAndContinue(RawAnimation.begin().thenPlay("attack"));
                }
                if (state == 2) {
                    event.getController().setAnimationSpeed(1.0D);
                    return event.setAndContinue(RawAnimation.begin().thenPlay("cleaning"));
                }
                if (state == 3 || state == 4) {
                    event.getController().setAnimationSpeed(1.0D);
                    return event.setAndContinue(RawAnimation.begin().thenPlayAndHold("enterrando"));
                }
                if (state == 5) {
                    event.getController().setAnimationSpeed(1.0D);
                    return event.setAndContinue(RawAnimation.begin().thenPlay("desenterrando"));
                }

                // The walking loop, also at double speed, is used only when no photo mode or
                // nonzero state claimed the animation.
                if (event.isMoving()) {
                    event.getController().setAnimationSpeed(2.0D);
                    return event.setAndContinue(RawAnimation.begin().thenLoop("walking"));
                }

                event.getController().setAnimationSpeed(1.0D);
                return event.setAndContinue(RawAnimation.begin().thenLoop("idle"));
            })
        });
    }

    public int getVariant() { 
        return ((Integer)this.f_19804_.m_135370_(VARIANT)).intValue(); 
    }
    
    /**
     * The three synced keys must be defined here with default 0 before any getter or setter in
     * this class is called.
     */
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(VARIANT, Integer.valueOf(0));
        this.f_19804_.m_135372_(ANIM_STATE, Integer.valueOf(0));
        this.f_19804_.m_135372_(DATA_PHOTO_MODE, Integer.valueOf(0));
    }

    public void setVariant(int variant) { 
        // Java's remainder keeps values 0 to 4 for non-negative input. Negative input stays
        // negative (-1 % 5 is -1), which m_7472_ handles through its default branch.
        this.f_19804_.m_135381_(VARIANT, Integer.valueOf(variant % 5)); 
    }
    
    public int getAnimState() { 
        return ((Integer)this.f_19804_.m_135370_(ANIM_STATE)).intValue(); 
    }
    
    public void setAnimState(int state) { 
        this.f_19804_.m_135381_(ANIM_STATE, Integer.valueOf(state)); 
        // m_6972_ reads the animation state (state 4 flattens the box), so m_6210_ is called after
        // every state write.
        this.m_6210_(); 
    }

    public int getPhotoMode() { 
        return ((Integer)this.f_19804_.m_135370_(DATA_PHOTO_MODE)).intValue(); 
    }
    
    public void setPhotoMode(int mode) { 
        this.f_19804_.m_135381_(DATA_PHOTO_MODE, Integer.valueOf(mode)); 
        // Rotation is captured whenever a nonzero mode is set, including when entering mode 2 from
        // mode 1, so each step re-freezes the current facing.
        if (mode > 0) {
            this.frozenYaw = this.m_146908_();
            this.frozenPitch = this.m_146909_();
        }
    }

    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        compound.m_128405_("Variant", getVariant());
        compound.m_128405_("AnimState", getAnimState());
        compound.m_128405_("PhotoMode", getPhotoMode());
        compound.m_128350_("FrozenYaw", this.frozenYaw);
        compound.m_128350_("FrozenPitch", this.frozenPitch);
    }

    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        // Variant and AnimState are read without a presence check. Photo mode and rotation are
        // read only when their keys exist.
        setVariant(compound.m_128451_("Variant"));
        setAnimState(compound.m_128451_("AnimState"));
        // setPhotoMode overwrites frozenYaw and frozenPitch with the current rotation. The two
        // lines after it must follow so that the saved values win.
        if (compound.m_128441_("PhotoMode")) setPhotoMode(compound.m_128451_("PhotoMode"));
        if (compound.m_128441_("FrozenYaw")) this.frozenYaw = compound.m_128457_("FrozenYaw");
        if (compound.m_128441_("FrozenPitch")) this.frozenPitch = compound.m_128457_("FrozenPitch");
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Three attribute bases are set: 10.0, 0.25 and 2.0.
        return Animal.m_21552_()
                .m_22268_(Attributes.f_22276_, 10.0D)
                .m_22268_(Attributes.f_22279_, 0.25D)
                .m_22268_(Attributes.f_22281_, 2.0D);
    }

    protected void m_8099_() {
        // Tempting by Items.f_42751_ works only while photo mode is 0, the same item that toggles
        // photo mode through m_6071_.
        this.f_21345_.m_25352_(0, new TemptGoal(this, 1.25D, Ingredient.m_43929_(new ItemLike[] { Items.f_42751_ }), false) {
            public boolean m_8036_() { 
                return EntityCaranguejo.this.getPhotoMode() == 0 && super.m_8036_(); 
            }
        });
        
        this.f_21345_.m_25352_(1, new BreedGoal(this, 1.0D));
        // The numeric priorities put cornered fighting before counter-attacking, and both before
        // fleeing and idle wandering.
        this.f_21345_.m_25352_(2, new CorneredAttackGoal(this, 1.35D, true));
        this.f_21345_.m_25352_(3, new CrabCounterAttackGoal(this, 1.35D, false));
        this.f_21345_.m_25352_(4, new CrabFleeGoal(this, 1.6D));
        
        this.f_21345_.m_25352_(5, new RandomStrollGoal(this, 1.0D) {
            // These wander and look goals are wrapped so that they start only when the crab is
            // idle in animation state 0 with photo mode 0.
            public boolean m_8036_() { return super.m_8036_() && EntityCaranguejo.this.getAnimState() == 0 && EntityCaranguejo.this.getPhotoMode() == 0; }
        });
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 6.0F) {
            public boolean m_8036_() { return super.m_8036_() && EntityCaranguejo.this.getAnimState() == 0 && EntityCaranguejo.this.getPhotoMode() == 0; }
        });
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this) {
            public boolean m_8036_() { return super.m_8036_() && EntityCaranguejo.this.getAnimState() == 0 && EntityCaranguejo.this.getPhotoMode() == 0; }
        });
        // Retaliation targeting lives in the target selector. The timeout in m_8119_ and the
        // counter-attack hit later clear whatever it sets.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this, new Class[0]));
    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        // A mob already past m_6162_ on spawn gets the same -6000 age used for offspring in
        // m_142606_.
        if (this.m_6162_()) {
            this.m_146762_(-6000);
        }
        // Variant odds: below 0.90 picks from m_188503_(3), 0.90 up to 0.95 gives 3, and 0.95 and
        // above gives 4. Variants 3 and 4 are therefore each limited to a 0.05 band.
        float rawChance = this.m_217043_().m_188501_();
        if (rawChance < 0.90F) {
            this.setVariant(this.m_217043_().m_188503_(3));
        } else if (rawChance < 0.95F) {
            this.setVariant(3);
        } else {
            this.setVariant(4);
        }
        return super.m_6518_(level, difficulty, reason, spawnData, dataTag);
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean hitByPlayer) {
        super.m_7472_(source, looting, hitByPlayer);

        if (!this.m_9236_().f_46443_) {
            // When m_6060_ is true the cooked item of the same variant drops instead of the raw
            // one.
            boolean morreuFogo = this.m_6060_();
            Item carneParaDropar;

            switch (this.getVariant()) {
                case 1:
                    carneParaDropar = morreuFogo ? ModItems.COOKED_CARNE_CARANGUEJO_1.get() : ModItems.CARNE_CARANGUEJO_1.get();
                    break;
                case 2:
                    carneParaDropar = morreuFogo ? ModItems.COOKED_CARNE_CARANGUEJO_2.get() : ModItems.CARNE_CARANGUEJO_2.get();
                    break;
                case 3:
                    carneParaDropar = morreuFogo ? ModItems.COOKED_CARNE_CARANGUEJO_3.get() : ModItems.CARNE_CARANGUEJO_3.get();
                    break;
                case 4:
                    carneParaDropar = morreuFogo ? ModItems.COOKED_CARNE_CARANGUEJO_4.get() : ModItems.CARNE_CARANGUEJO_4.get();
                    break;
                default:
                    carneParaDropar = morreuFogo ? ModItems.COOKED_CARNE_CARANGUEJO_0.get() : ModItems.CARNE_CARANGUEJO_0.get();
                    break;
            }

            // Babies drop nothing. Adults drop 1 plus m_188503_(looting + 1), so with looting 0
            // the count is 1 plus m_188503_(1).
            int quantidade = this.m_6162_() ? 0 : 1 + this.m_217043_().m_188503_(looting + 1);

            if (quantidade > 0) {
                this.m_19983_(new ItemStack(carneParaDropar, quantidade));
            }
        }
    }

    /**
     * This melee goal runs only while isCornered is set and a target exists. Each landed hit plays
     * the 10-count attack state.
     */
    private static class CorneredAttackGoal extends MeleeAttackGoal {
        private final EntityCaranguejo crab;
        public CorneredAttackGoal(EntityCaranguejo crab, double speedModifier, boolean followingTargetEvenIfNotSeen) {
            super(crab, speedModifier, followingTargetEvenIfNotSeen); 
            this.crab = crab;
        }
        @Override 
        public boolean m_8036_() { 
            return this.crab.getAnimState() == 0 && this.crab.isCornered && this.crab.m_5448_() != null && this.crab.getPhotoMode() == 0; 
        }
        @Override 
        protected void m_6739_(LivingEntity target, double dist) { 
            // The hit lands only within m_6639_ reach and once m_25565_ has reached 0. m_25563_
            // then restarts that cooldown before the attack.
            if (dist <= m_6639_(target) && m_25565_() <= 0) { 
                m_25563_(); 
                this.crab.m_7327_(target); 
                this.crab.setAnimState(1); 
                this.crab.actionTicks = 10;  
            } 
        }
    }

    /**
     * A hit-and-run melee: after the first hit the crab chases for at most 40 updates, lands one
     * lunging strike, then drops the target and flees.
     */
    private static class CrabCounterAttackGoal extends MeleeAttackGoal {
        private final EntityCaranguejo crab;
        private int chaseTicks;

        public CrabCounterAttackGoal(EntityCaranguejo crab, double speedModifier, boolean followingTargetEvenIfNotSeen) {
            super(crab, speedModifier, followingTargetEvenIfNotSeen);
            this.crab = crab;
        }

        @Override
        public boolean m_8036_() {
            // hasRetaliated blocks restarting after a hit or give-up until m_8119_ clears it when
            // fleeTicks runs out.
            return this.crab.getAnimState() == 0 && super.m_8036_() && !this.crab.hasRetaliated && this.crab.m_21188_() != null && this.crab.willCounterAttack && !this.crab.isCornered && this.crab.getPhotoMode() == 0;
        }

        @Override
        public void m_8056_() {
            super.m_8056_();
            this.crab.hasRetaliated = false;
            this.chaseTicks = 0;
        }

        @Override
        public void m_8037_() {
            super.m_8037_();
            this.chaseTicks++;
            // After more than 40 chase updates without landing a hit, the crab gives up and flees
            // for 200.
            if (this.chaseTicks > 40) { 
                this.crab.hasRetaliated = true;
                this.crab.fleeTicks = 200; 
                this.crab.m_6710_(null); 
            }
        }

        @Override
        protected void m_6739_(LivingEntity target, double dist) {
            if (dist <= m_6639_(target) && m_25565_() <= 0) {
                m_25563_();
                // The crab is pushed toward the target: the unit direction times 0.6 horizontally
                // with 0.35 upward, so a target due east gives motion (0.6, 0.35, 0).
                Vec3 knockbackVec = target.m_20182_().m_82546_(this.crab.m_20182_()).m_82541_(); 
                this.crab.m_20334_(knockbackVec.f_82479_ * 0.6D, 0.35D, knockbackVec.f_82481_ * 0.6D);
                this.crab.m_7327_(target); 
                
                this.crab.setAnimState(1); 
                this.crab.actionTicks = 20; 
                this.crab.hasRetaliated = true; 
                // Clearing both the target and the m_6703_ reference ends the attack. Fleeing then
                // picks an aggressor through the level lookup in procurarCaminhoLongeDoJogador.
                this.crab.m_6710_(null); 
                this.crab.m_6703_(null); 
                this.crab.fleeTicks = 200; 
            }
        }
    }

    /**
     * A movement goal holding the MOVE flag that steers the crab to random points chosen relative
     * to the aggressor's position while fleeTicks lasts, re-picking a point each time navigation
     * reports m_26571_.
     */
    private static class CrabFleeGoal extends Goal {
        private final EntityCaranguejo crab;
        private final double speedModifier;
        private double fx, fy, fz;

        public CrabFleeGoal(EntityCaranguejo crab, double speedModifier) {
            this.crab = crab; 
            this.speedModifier = speedModifier;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        public boolean m_8036_() {
            // The start check is ordered so that procurarCaminhoLongeDoJogador, which fills fx, fy
            // and fz, runs last and only once the cheaper checks pass. m_8056_ relies on those
            // fields.
            return this.crab.getPhotoMode() <= 0 && this.crab.getAnimState() < 2 && this.crab.fleeTicks > 0 && !this.crab.isCornered && procurarCaminhoLongeDoJogador();
        }

        private boolean procurarCaminhoLongeDoJogador() {
            LivingEntity agressor = this.crab.m_21188_();
            
            // Without the m_21188_ entity, the level lookup with range 24.0 supplies a fallback.
            // With neither, fleeing cannot start.
            if (agressor == null) agressor = this.crab.m_9236_().m_45930_(this.crab, 24.0D);
            if (agressor == null) return false; 

            // The ranges 16 and 7 are passed with the aggressor's position. A null result means no
            // usable point, and the goal reports false rather than moving.
            Vec3 pos = DefaultRandomPos.m_148407_(this.crab, 16, 7, agressor.m_20182_());
            
            if (pos == null) return false;
            
            this.fx = pos.f_82479_; 
            this.fy = pos.f_82480_; 
            this.fz = pos.f_82481_;
            
            return true;
        }

        public void m_8056_() { 
            this.crab.m_21573_().m_26519_(this.fx, this.fy, this.fz, this.speedModifier); 
        }
        
        /**
         * Continuing ignores isCornered and the animation state. Only the flee countdown and photo
         * mode end an active flee.
         */
        public boolean m_8045_() { 
            return this.crab.fleeTicks > 0 && this.crab.getPhotoMode() == 0; 
        }
        
        public void m_8037_() {
            if (this.crab.m_21573_().m_26571_() && procurarCaminhoLongeDoJogador()) {
                this.crab.m_21573_().m_26519_(this.fx, this.fy, this.fz, this.speedModifier);
            }
        }
    }
}
