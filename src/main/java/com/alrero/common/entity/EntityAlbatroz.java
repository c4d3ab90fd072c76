/*
 * Defines a tameable bird mob with synced flags for photo mode, flight, take-off and open-mouth
 * timers. The server counts those timers down each tick in m_8107_, and the client's animation
 * predicate reads the same synced values to pick a clip. Damage, stalled flight, falls and
 * reloading while airborne all set the public fugaRequisitada flag, which the wrapped PanicGoal
 * respects. Photo mode overrides the tick, travel and animation paths: it freezes the bird facing
 * a cardinal yaw until toggled off. Spawning is gated by a configurable density percentage and a
 * whitelist of ground blocks.
 */
package com.alrero.common.entity;

import com.alrero.common.item.ModItems;
import com.alrero.core.config.ModConfig;
import com.alrero.core.init.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.BlockPathTypes;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * GeoEntity ties the entity to GeckoLib; the animation cache and the controller registered below
 * must both exist for the predicate to run.
 */
public class EntityAlbatroz extends TamableAnimal implements GeoEntity {

    /**
     * The five keys are registered with defaults in m_8097_. Their values reach clients, which is
     * what lets predicate react to state the server changes.
     */
    private static final EntityDataAccessor<Boolean> PHOTO_MODE = SynchedEntityData.m_135353_(EntityAlbatroz.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Float> LOCKED_YAW = SynchedEntityData.m_135353_(EntityAlbatroz.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Boolean> VOANDO_SYNC = SynchedEntityData.m_135353_(EntityAlbatroz.class, EntityDataSerializers.f_135035_);
    /**
     * Take-off countdown: set by callers, decremented to zero on the server each tick, and read by
     * predicate to play the flight clip five times faster while it is positive.
     */
    private static final EntityDataAccessor<Integer> TICKS_DECOLAGEM_SYNC = SynchedEntityData.m_135353_(EntityAlbatroz.class, EntityDataSerializers.f_135028_);
    /**
     * Open-mouth countdown: set to 23 by m_8032_ and counted down in m_8107_. isMouthOpen reports
     * true while it is above zero.
     */
    private static final EntityDataAccessor<Integer> MOUTH_TICKS_SYNC = SynchedEntityData.m_135353_(EntityAlbatroz.class, EntityDataSerializers.f_135028_);

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    private static final RawAnimation IDLE_ANIM = RawAnimation.begin().thenLoop("idle");
    private static final RawAnimation WALK_ANIM = RawAnimation.begin().thenLoop("andando");
    private static final RawAnimation SWIM_ANIM = RawAnimation.begin().thenLoop("nadando");
    private static final RawAnimation VOANDO_ANIM = RawAnimation.begin().thenLoop("voando");
    private static final RawAnimation SIT_ANIM = RawAnimation.begin().thenLoop("sentado");

    // Flags de fuga/rastreio
    public boolean fugaRequisitada = false;
    /**
     * Source entity of the last damage that requested a flee. Within this class it is only written
     * on damage and cleared when photo mode turns on.
     */
    public net.minecraft.world.entity.Entity atacanteFuga = null;

    /**
     * While true, a stalled flight does not trigger the flee request in m_8107_.
     */
    public boolean rastreando = false;
    /**
     * Counts down by one per server tick and stops at zero.
     */
    public int cooldownRastreio = 0;

    public EntityAlbatroz(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
        // Setting the water path cost to zero lets pathfinding route through water freely, which
        // matches the floating behaviour in m_8107_ and m_7023_.
        this.m_21441_(BlockPathTypes.WATER, 0.0F);
        this.m_7105_(false);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 10.0D)
                .m_22268_(Attributes.f_22279_, 0.20D);
    }

    @Override
    protected void m_8097_() {
        // Each synced key must be defined here before any getter or setter touches it.
        super.m_8097_();
        this.f_19804_.m_135372_(PHOTO_MODE, false);
        this.f_19804_.m_135372_(LOCKED_YAW, 0.0f);
        this.f_19804_.m_135372_(VOANDO_SYNC, false);
        this.f_19804_.m_135372_(TICKS_DECOLAGEM_SYNC, 0);
        this.f_19804_.m_135372_(MOUTH_TICKS_SYNC, 0);
    }

    @Override
    protected void m_8099_() {
        // Lower numbers win conflicts, so the custom flight goal outranks sitting, panicking and
        // following. The anonymous subclasses below only add extra start conditions on top of the
        // base goals.
        this.f_21345_.m_25352_(0, new AlbatrozVooGoal(this)); // Goal customizado
        this.f_21345_.m_25352_(1, new SitWhenOrderedToGoal(this));
        this.f_21345_.m_25352_(2, new AlbatrozRastreadorGoal(this));
        // Panic is suppressed while flying, while sitting, or once a flee has been requested, so
        // it does not compete with whatever handles fugaRequisitada.
        this.f_21345_.m_25352_(3, new PanicGoal(this, 1.25D) {
            @Override
            public boolean m_8036_() { return super.m_8036_() && !isVoando() && !fugaRequisitada && !m_21825_(); }
        });
        this.f_21345_.m_25352_(4, new FollowOwnerGoal(this, 1.15D, 6.0F, 2.0F, false) {
            @Override
            public boolean m_8036_() { return super.m_8036_() && !isVoando() && !m_21825_(); }
        });
        this.f_21345_.m_25352_(5, new BreedGoal(this, 1.0D));
        this.f_21345_.m_25352_(6, new AlbatrozSeguirComidaGoal(this, 1.15D)); // GoalComidaCustomizado
        // Random strolling also needs m_20096_ to be true, so a bird that is airborne or floating
        // without flight will not begin a walk.
        this.f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(this, 1.0D) {
            @Override
            public boolean m_8036_() { return super.m_8036_() && !isVoando() && m_20096_() && !m_21825_(); }
        });
        this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 6.0F) {
            @Override
            public boolean m_8036_() { return super.m_8036_() && !isVoando(); }
        });
        this.f_21345_.m_25352_(9, new RandomLookAroundGoal(this) {
            @Override
            public boolean m_8036_() { return super.m_8036_() && !isVoando(); }
        });
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // The flee request is only raised when the base call reports the damage was taken. It also
        // requires server side, photo mode off and an adult bird, so a baby never flees from hits.
        boolean levouDano = super.m_6469_(source, amount);

        // Lógica de fuga ao ser agredido
        if (levouDano && !this.m_9236_().f_46443_ && !isPhotoMode() && !m_6162_()) {
            this.fugaRequisitada = true;
            // The source may be null, for example with environmental damage; the field simply
            // stores whatever is returned.
            this.atacanteFuga = source.m_7639_();
        }

        return levouDano;
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // The toggle item works for any player, tamed or not, and is checked before the feeding
        // logic, so it never gets consumed as food.
        if (stack.m_150930_(Items.f_42751_)) {
            if (!this.m_9236_().f_46443_) {
                boolean newMode = !this.isPhotoMode();
                this.setPhotoMode(newMode);

                if (newMode) {
                    // Snaps the current yaw to the nearest of the four horizontal directions. For
                    // example, a yaw of 100 becomes 90. Body, head and entity yaw all take this
                    // value so the frozen pose looks straight.
                    float cardinalYaw = Direction.m_122364_(this.m_146908_()).m_122435_();

                    this.setLockedYaw(cardinalYaw);
                    m_146922_(cardinalYaw);
                    m_5616_(cardinalYaw);
                    m_5618_(cardinalYaw);

                    // Entering photo mode stops navigation, clears flight, gravity override,
                    // take-off timer and pitch, and drops any pending flee. Otherwise m_8107_
                    // would keep acting on old state after the freeze.
                    this.m_21573_().m_26573_();
                    this.setVoando(false);
                    this.m_20242_(false);
                    this.setTicksDecolagem(0);
                    this.m_146926_(0.0F);
                    this.f_19860_ = 0.0f;
                    this.fugaRequisitada = false;
                    this.atacanteFuga = null;
                }

                player.m_213846_(Component.m_237113_("§e[Cannibal Villages] §fModo Foto do Albatroz: " + (newMode ? "§aATIVADO" : "§cDESATIVADO")));
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        // Only the owner reaches the feed or sit branch. Other players on a tamed bird fall
        // through to the superclass call at the end.
        if (this.m_21824_()) {
            if (this.m_21830_(player)) {
                if (this.m_6898_(stack)) {
                    // Food is used in priority order: heal 2 when hurt, else breed when at age 0
                    // and allowed, else age up a baby. Food that fits none of these falls through
                    // to the sit toggle below.
                    if (this.m_21223_() < this.m_21233_()) {
                        this.m_5634_(2.0F);
                        if (!player.m_150110_().f_35937_) {
                            stack.m_41774_(1);
                        }
                        this.m_8032_();
                        return InteractionResult.m_19078_(this.m_9236_().f_46443_);
                    }

                    if (this.m_146764_() == 0 && this.m_5957_()) {
                        this.m_142075_(player, hand, stack);
                        this.m_27595_(player);
                        return InteractionResult.m_19078_(this.m_9236_().f_46443_);
                    }

                    if (this.m_6162_()) {
                        this.m_142075_(player, hand, stack);
                        this.m_146740_(this.m_216967_(-this.m_146764_()), true);
                        return InteractionResult.m_19078_(this.m_9236_().f_46443_);
                    }
                }

                // Sitting cannot be toggled mid-flight. Both sit flags are set together, and
                // jumping and navigation are stopped so the bird does not keep moving after the
                // order.
                if (!this.m_9236_().f_46443_ && !this.isVoando()) {
                    boolean novoSentado = !this.m_21827_();
                    this.m_21839_(novoSentado);
                    this.m_21837_(novoSentado);
                    this.f_20899_ = false;
                    this.f_21344_.m_26573_();
                }
                return InteractionResult.m_19078_(this.m_9236_().f_46443_);
            }
        } else if (this.m_6898_(stack)) {
            this.m_142075_(player, hand, stack);
            if (!this.m_9236_().f_46443_) {
                // The call yields 0, 1 or 2, so each feeding has a one-in-three chance to tame.
                // The food is consumed on failure as well.
                if (this.f_19796_.m_188503_(3) == 0) {
                    this.m_21828_(player);
                    this.f_21344_.m_26573_();
                    this.m_21839_(true);
                    this.m_21837_(true);
                    this.m_9236_().m_7605_(this, (byte)7);

                    // Dica de rastreio customizada usando o CompoundTag
                    CompoundTag playerData = player.getPersistentData();
                    // Per-player counter kept in persistent data. The hint shows on the first two
                    // tames only: counts 0 and 1 show it and store 1 and 2; from 2 on nothing is
                    // shown.
                    int vezesDomadas = playerData.m_128451_("AlbatrozDomadosCount");
                    if (vezesDomadas < 2) {
                        player.m_5661_(Component.m_237115_("message.alrero.albatroz_dica_rastreio"), true);
                        playerData.m_128405_("AlbatrozDomadosCount", vezesDomadas + 1);
                    }

                } else {
                    this.m_9236_().m_7605_(this, (byte)6);
                }
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        return super.m_6071_(player, hand);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();

        if (!this.m_9236_().f_46443_) {
            // Both synced timers count down to zero and never go below it, so setters only need to
            // store the starting value.
            if (getMouthOpenTicks() > 0) {
                setMouthOpenTicks(getMouthOpenTicks() - 1);
            }

            if (getTicksDecolagem() > 0) {
                setTicksDecolagem(getTicksDecolagem() - 1);
            }

            if (this.cooldownRastreio > 0) {
                this.cooldownRastreio--;
            }

            // A flying bird that is not tracking and whose squared speed is under 0.001 (about
            // 0.032 blocks per tick) is treated as stalled and asked to flee.
            if (this.isVoando() && !this.rastreando && !this.isPhotoMode()) {
                if (this.m_20184_().m_82556_() < 0.001) {
                    this.fugaRequisitada = true;
                }
            }
        }

        // Photo mode pins every yaw field, current and previous, to the locked value, and zeroes
        // pitch and horizontal motion. Only downward vertical motion is kept, so a frozen bird can
        // still settle onto the ground. The early return skips the buoyancy and pitch logic below.
        if (this.isPhotoMode()) {
            float yaw = this.getLockedYaw();
            this.m_146922_(yaw);
            this.m_5616_(yaw);
            this.m_5618_(yaw);
            this.f_19859_ = yaw;
            this.f_20886_ = yaw;
            this.f_20884_ = yaw;
            this.m_146926_(0.0F);
            this.f_19860_ = 0.0f;
            this.m_20334_(0.0D, this.m_20184_().f_82480_ < 0.0D ? this.m_20184_().f_82480_ : 0.0D, 0.0D);
            return;
        }

        // Floating keeps the bird near the surface: above 0.14 submersion it rises at 0.03, below
        // 0.04 it sinks at -0.015, and in between vertical speed is halved so it settles.
        if (this.m_20069_() && !this.isVoando()) {
            double fluidHeight = this.m_204036_(net.minecraft.tags.FluidTags.f_13131_);
            if (fluidHeight > 0.14D) {
                this.m_20334_(this.m_20184_().f_82479_, 0.03D, this.m_20184_().f_82481_);
            } else if (fluidHeight < 0.04D) {
                this.m_20334_(this.m_20184_().f_82479_, -0.015D, this.m_20184_().f_82481_);
            } else {
                this.m_20334_(this.m_20184_().f_82479_, this.m_20184_().f_82480_ * 0.5D, this.m_20184_().f_82481_);
            }
        } else if (this.m_6162_() && !this.m_20096_() && !this.m_20069_() && this.m_20184_().f_82480_ < 0.0D) {
            this.m_20256_(this.m_20184_().m_82542_(1.0D, 0.85D, 1.0D));
        } else if (!this.m_6162_() && !this.isVoando() && !this.m_20096_() && !this.m_20069_()) {
            // An adult that has fallen at least one block without flying has its fall distance
            // reset, and on the server a flee is requested.
            if (this.f_19789_ >= 1.0F) {
                this.f_19789_ = 0.0F;
                if (!this.m_9236_().f_46443_) {
                    this.fugaRequisitada = true;
                }
            }
        }

        if (this.isVoando()) {
            net.minecraft.world.phys.Vec3 delta = this.m_20184_();
            // Pitch follows the flight direction. For example, horizontal speed 0.3 and vertical
            // -0.1 give atan2 of about -18.4 degrees. Times 1.1 that is about -20.3, clamped to
            // -15, and the current pitch steps toward it by up to 8 per tick.
            double horizMag = Math.sqrt(delta.f_82479_ * delta.f_82479_ + delta.f_82481_ * delta.f_82481_);

            if (horizMag > 0.04D || Math.abs(delta.f_82480_) > 0.04D) {
                float pitchFisico = (float)(Math.atan2(delta.f_82480_, horizMag) * (180.0D / Math.PI));
                pitchFisico = net.minecraft.util.Mth.m_14036_(pitchFisico * 1.1f, -15.0f, 18.0f);
                this.m_146926_(net.minecraft.util.Mth.m_14148_(this.m_146909_(), pitchFisico, 8.0f));
            } else {
                this.m_146926_(net.minecraft.util.Mth.m_14148_(this.m_146909_(), 0.0f, 5.0f));
            }
        } else {
            this.m_146926_(net.minecraft.util.Mth.m_14148_(this.m_146909_(), 0.0f, 10.0f));
        }
    }

    @Override
    public void m_7023_(net.minecraft.world.phys.Vec3 travelVector) {
        if (this.isPhotoMode()) {
            // In photo mode, motion is only overwritten when m_21515_ is true, and travel input is
            // ignored entirely either way.
            if (this.m_21515_()) {
                this.m_20334_(0.0D, this.m_20184_().f_82480_ < 0.0D ? this.m_20184_().f_82480_ : 0.0D, 0.0D);
            }
            return;
        }

        // Swimming without flight replaces the base movement: a small 0.02 acceleration from the
        // input, a move, then damping of 0.8 horizontally and 0.9 vertically. This works with the
        // buoyancy set in m_8107_.
        if (this.m_21515_() && this.m_20069_() && !this.isVoando()) {
            this.m_19920_(0.02F, travelVector);
            this.m_6478_(MoverType.SELF, this.m_20184_());
            this.m_20256_(this.m_20184_().m_82542_(0.8D, 0.9D, 0.8D));
        } else {
            super.m_7023_(travelVector);
        }
    }

    @Override
    public void m_6667_(DamageSource cause) {
        super.m_6667_(cause);
        if (!this.m_9236_().f_46443_) {
            // Whatever is held in the main hand is dropped as a copy and the slot is emptied, so
            // the item is not lost with the bird.
            ItemStack stackBoca = this.m_6844_(EquipmentSlot.MAINHAND);
            if (!stackBoca.m_41619_()) {
                this.m_19983_(stackBoca.m_41777_());
                this.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
            }
        }
    }

    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        // Returns false without calling the superclass, so falls never run the base handling here.
        return false;
    }

    @Override
    public float m_6100_() {
        // Babies sound higher: 1.4 to 1.7 versus 0.85 to 1.15 for adults, with the random part in
        // [0, 0.3).
        return (this.m_6162_() ? 1.4F : 0.85F) + (this.f_19796_.m_188501_() * 0.3F);
    }

    @Override
    public void m_8032_() {
        // Stays silent while the main hand holds something, so a bird carrying an item does not
        // call or open its mouth.
        if (!this.m_6844_(EquipmentSlot.MAINHAND).m_41619_()) {
            return;
        }
        // Also called after the owner heals the bird, so feeding triggers a call and the mouth
        // animation.
        SoundEvent soundevent = this.m_7515_();
        if (soundevent != null) {
            this.m_5496_(soundevent, 1.2F, this.m_6100_());
        }
        if (!this.m_9236_().f_46443_) {
            // Mantém a boca aberta por 23 ticks
            this.setMouthOpenTicks(23);
        }
    }

    public int getMouthOpenTicks() {
        return this.f_19804_.m_135370_(MOUTH_TICKS_SYNC);
    }

    public void setMouthOpenTicks(int ticks) {
        this.f_19804_.m_135381_(MOUTH_TICKS_SYNC, ticks);
    }

    public boolean isMouthOpen() {
        return getMouthOpenTicks() > 0;
    }

    public boolean isPhotoMode() { return this.f_19804_.m_135370_(PHOTO_MODE); }
    public void setPhotoMode(boolean photoMode) { this.f_19804_.m_135381_(PHOTO_MODE, photoMode); }

    public float getLockedYaw() { return this.f_19804_.m_135370_(LOCKED_YAW); }
    public void setLockedYaw(float yaw) { this.f_19804_.m_135381_(LOCKED_YAW, yaw); }

    public boolean isVoando() { return this.f_19804_.m_135370_(VOANDO_SYNC); }
    public void setVoando(boolean voando) { this.f_19804_.m_135381_(VOANDO_SYNC, voando); }

    public int getTicksDecolagem() { return this.f_19804_.m_135370_(TICKS_DECOLAGEM_SYNC); }
    public void setTicksDecolagem(int ticks) { this.f_19804_.m_135381_(TICKS_DECOLAGEM_SYNC, ticks); }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        // The two timers are not saved, so take-off and open-mouth states restart at zero after a
        // reload.
        compound.m_128379_("PhotoMode", this.isPhotoMode());
        compound.m_128350_("LockedYaw", this.getLockedYaw());
        compound.m_128379_("Voando", this.isVoando());
        compound.m_128379_("OrderedToSit", this.m_21827_());
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        this.setPhotoMode(compound.m_128471_("PhotoMode"));
        this.setLockedYaw(compound.m_128457_("LockedYaw"));

        // Both sit flags are restored from the single saved value so they cannot disagree.
        boolean sentadoSalvo = compound.m_128471_("OrderedToSit");
        this.m_21839_(sentadoSalvo);
        this.m_21837_(sentadoSalvo);

        // Flight is never restored directly. Flight and the gravity override are cleared, and a
        // bird that was flying, not in photo mode and not sitting gets a flee request instead.
        boolean voandoSalvo = compound.m_128471_("Voando");
        this.setVoando(false);
        this.m_20242_(false);
        if (voandoSalvo && !this.isPhotoMode() && !sentadoSalvo) {
            this.fugaRequisitada = true;
        }
    }

    @Nullable
    @Override
    public net.minecraft.world.entity.AgeableMob m_142606_(ServerLevel serverLevel, net.minecraft.world.entity.AgeableMob ageableMob) {
        // Offspring is a fresh entity of the same type as this one; the partner argument is not
        // used.
        return (net.minecraft.world.entity.AgeableMob) this.m_6095_().m_20615_(serverLevel);
    }

    public boolean m_6898_(ItemStack itemStack) {
        // Food must be non-empty and pass m_41614_. It then either matches one of six listed items
        // or has a registry path containing "fish", "peixe" or "sardinha" in any case. For
        // example, a path of "cooked_sardinha" matches. An item with no registry key is rejected.
        if (!itemStack.m_41619_() && itemStack.m_41614_()) {
            if (itemStack.m_150930_(net.minecraft.world.item.Items.f_42526_) || itemStack.m_150930_(net.minecraft.world.item.Items.f_42527_) ||
                    itemStack.m_150930_(net.minecraft.world.item.Items.f_42528_) || itemStack.m_150930_(net.minecraft.world.item.Items.f_42529_) ||
                    itemStack.m_150930_(net.minecraft.world.item.Items.f_42530_) || itemStack.m_150930_(net.minecraft.world.item.Items.f_42531_)) {
                return true;
            }
            ResourceLocation id = net.minecraftforge.registries.ForgeRegistries.ITEMS.getKey(itemStack.m_41720_());
            if (id != null) {
                String path = id.m_135815_().toLowerCase(java.util.Locale.ROOT);
                return path.contains("fish") || path.contains("peixe") || path.contains("sardinha");
            }
        }
        return false;
    }

    /**
     * Clips are chosen in a fixed order: photo mode idle, then flight, water, sitting, and finally
     * ground states.
     */
    private PlayState predicate(AnimationState<EntityAlbatroz> state) {
        if (this.isPhotoMode()) {
            state.getController().setAnimationSpeed(1.0D);
            return state.setAndContinue(IDLE_ANIM);
        }

        if (this.isVoando()) {
            if (this.getTicksDecolagem() > 0) {
                // During take-off the flight loop plays five times faster, then returns to normal
                // once the countdown reaches zero.
                state.getController().setAnimationSpeed(5.0D);
            } else {
                state.getController().setAnimationSpeed(1.0D);
            }
            return state.setAndContinue(VOANDO_ANIM);
        } else if (this.m_20069_()) {
            state.getController().setAnimationSpeed(state.isMoving() ? 1.5D : 1.0D);
            return state.setAndContinue(SWIM_ANIM);
        } else if (this.m_21825_()) {
            state.getController().setAnimationSpeed(1.0D);
            return state.setAndContinue(SIT_ANIM);
        } else {
            // An airborne baby reuses the flight clip at double speed, which pairs with the slowed
            // fall in m_8107_.
            if (this.m_6162_()) {
                if (!this.m_20096_()) {
                    state.getController().setAnimationSpeed(2.0D);
                    return state.setAndContinue(VOANDO_ANIM);
                }
                if (state.isMoving()) {
                    state.getController().setAnimationSpeed(2.0D);
                    return state.setAndContinue(WALK_ANIM);
                }
                state.getController().setAnimationSpeed(1.0D);
                return state.setAndContinue(IDLE_ANIM);
            } else {
                if (state.isMoving()) {
                    state.getController().setAnimationSpeed(2.0D);
                    return state.setAndContinue(WALK_ANIM);
                }
                state.getController().setAnimationSpeed(1.0D);
                return state.setAndContinue(IDLE_ANIM);
            }
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The 10 is the transition length in ticks used when predicate switches between clips.
        controllers.add(new AnimationController<>(this, "controller", 10, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    // ========================================================
    // --- SONS (ModSounds) ---
    // ========================================================
    @Override
    protected SoundEvent m_7515_() {
        return ModSounds.ALBATROZ_AMBIENT.get();
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return ModSounds.ALBATROZ_HURT.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        // The same sound is returned here and for hurt, so death and damage sound the same.
        return ModSounds.ALBATROZ_HURT.get();
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean hitByPlayer) {
        super.m_7472_(source, looting, hitByPlayer);
        // Babies drop only what the superclass drops.
        if (this.m_6162_()) return;
        // Count is 1 plus 0 or 1, plus 0 to looting when looting is positive. For example, looting
        // 2 gives between 1 and 5. The cooked variant drops when m_6060_ is true.
        int qtdCarne = 1 + this.f_19796_.m_188503_(2) + (looting > 0 ? this.f_19796_.m_188503_(looting + 1) : 0);
        ItemStack carne = new ItemStack(this.m_6060_() ? ModItems.CARNE_ALBATROZ_COZIDA.get() : ModItems.CARNE_ALBATROZ.get(), qtdCarne);
        this.m_19983_(carne);
        // The extra drop chance is 0.5 plus 0.1 per looting level, for example 0.8 at looting 3.
        // At looting 5 or more the chance reaches 1, so the item always drops.
        if (this.f_19796_.m_188501_() < (0.5f + (looting * 0.1f))) {
            this.m_19983_(new ItemStack(net.minecraft.world.item.Items.f_42402_));
        }
    }

    @Override
    protected float m_6059_() {
        // Adds 0.18 to the current value of f_19788_.
        return this.f_19788_ + 0.18F;
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        SoundType soundType = state.getSoundType(this.m_9236_(), pos, this);
        // Uses the block's own step sound, but quieter at 15% volume and higher at 1.6 times
        // pitch, to suit a light bird.
        this.m_5496_(soundType.m_56776_(), soundType.m_56773_() * 0.15F, soundType.m_56774_() * 1.60F);
    }

    // ================================================================================================
    // --- REGRAS DE SPAWN ---
    // ================================================================================================
    public static boolean checkAlbatrozSpawnRules(
            EntityType<EntityAlbatroz> type,
            net.minecraft.world.level.LevelAccessor world,
            net.minecraft.world.entity.MobSpawnType reason,
            BlockPos pos,
            RandomSource random
    ) {
        // Densidade de spawn configurável (0 a 100)
        if (ModConfig.densidadeAlbatroz <= 0) return false;
        // Density is a percentage. At 100 or more the roll is skipped. Below that, a roll in 0 to
        // 99 must be under the value: a density of 30 passes 30% of attempts. A density of zero or
        // less never spawns.
        if (ModConfig.densidadeAlbatroz < 100) {
            if (random.m_188503_(100) >= ModConfig.densidadeAlbatroz) return false;
        }

        // Verifica se o bloco sob a posição de spawn é válido
        BlockState chao = world.m_8055_(pos.m_7495_());
        // The block below the spawn position must be in one of three tags or be one of seven
        // listed blocks.
        boolean chaoValido = chao.m_204336_(BlockTags.f_13029_) ||
                chao.m_204336_(BlockTags.f_144274_) ||
                chao.m_204336_(BlockTags.f_13061_) ||
                chao.m_60713_(Blocks.f_49994_) ||
                chao.m_60713_(Blocks.f_50062_) ||
                chao.m_60713_(Blocks.f_50394_) ||
                chao.m_60713_(Blocks.f_152497_) ||
                chao.m_60713_(Blocks.f_50129_) ||
                chao.m_60713_(Blocks.f_220843_) ||
                chao.m_60713_(Blocks.f_50352_);

        if (!chaoValido) return false;
        // Only after the density and ground checks pass does the inherited check m_186209_ decide
        // the final result.
        return m_186209_(world,pos);
    }

}
