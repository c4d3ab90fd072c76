/*
 * Defines a tamable boar mob animated through GeckoLib, with synced data for whether it has tusks
 * and for a variant kept between 1 and 4. Player interaction in m_6071_ runs a chain of
 * early-returning branches chosen by the held item and the boar's state: the bucket exchange,
 * shearing the tusks, handing tusks back, taming a young boar, healing and toggling sit. Three
 * server-side counters (fed, panic and tusk regrowth) count down in m_8107_ and are saved and
 * loaded under fixed keys. Goals registered in m_8099_ can read the panic state through isEmPanico
 * and getPosicaoFuga. The eating tick is copied from the grass goal or set by entity events, and
 * the animation controller reads it to choose the eating loop.
 */
package com.alrero.common.entity;

import com.alrero.common.item.ItemLancaTubarao;
import com.alrero.common.item.ItemTesouraProfunda;
import com.alrero.common.item.ModItems;
import com.alrero.core.init.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ShearsItem;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class EntityJavali extends TamableAnimal implements GeoEntity {

    /**
     * Holds the per-entity GeckoLib animation state and is returned unchanged by
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * These names must match the animations in the model's animation file; ANIM_ATTACK uses
     * thenPlay so it runs once per trigger, while the others loop until the controller picks
     * another.
     */
    private static final RawAnimation ANIM_IDLE   = RawAnimation.begin().thenLoop("idle");
    private static final RawAnimation ANIM_WALK   = RawAnimation.begin().thenLoop("caminhando");
    private static final RawAnimation ANIM_ATTACK = RawAnimation.begin().thenPlay("ataque");
    private static final RawAnimation ANIM_EAT    = RawAnimation.begin().thenLoop("comendo");
    private static final RawAnimation ANIM_SIT    = RawAnimation.begin().thenLoop("sentado");

    /**
     * Starts true in m_8097_; shearing clears it, and the regrowth countdown, m_8035_ or handing
     * tusks back set it again.
     */
    private static final EntityDataAccessor<Boolean> DATA_HAS_TUSKS =
            SynchedEntityData.m_135353_(EntityJavali.class, EntityDataSerializers.f_135035_);

    /**
     * Only written through setVariant, so spawn, breeding and tag loading all respect the 1 to 4
     * range.
     */
    private static final EntityDataAccessor<Integer> DATA_VARIANT =
            SynchedEntityData.m_135353_(EntityJavali.class, EntityDataSerializers.f_135028_);

    /**
     * New boars start with tusks and variant 1 until m_6518_ or m_7378_ overwrites the variant.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_HAS_TUSKS, true);

        this.f_19804_.m_135372_(DATA_VARIANT, 1);
    }

    public boolean hasTusks() {
        return this.f_19804_.m_135370_(DATA_HAS_TUSKS);
    }

    public void setHasTusks(boolean hasTusks) {
        this.f_19804_.m_135381_(DATA_HAS_TUSKS, hasTusks);
    }

    public int getVariant() {
        return this.f_19804_.m_135370_(DATA_VARIANT);
    }

    /**
     * Out-of-range input is pulled to the nearest bound, e.g. 0 is stored as 1 and 7 as 4.
     */
    public void setVariant(int variant) {

        this.f_19804_.m_135381_(DATA_VARIANT, Mth.m_14045_(variant, 1, 4));
    }

    // -1 means the tusks never grow back on their own
    private int tuskRegrowTimer = 0;

    /**
     * Remaining panic ticks; isEmPanico is true while this is positive, and m_8107_ lowers it by
     * one per server tick.
     */
    private int panicoTimer = 0;

    /**
     * Never cleared when panic ends, so it can hold a stale position, and it stays null until a
     * panic starts with a non-null threat.
     */
    private Vec3 posicaoFuga = null;

    public int getEatAnimationTick() { return eatAnimationTick; }
    public boolean isEmPanico() { return panicoTimer > 0; }

    /**
     * With a null threat the timer still starts but the previous flee position, possibly null, is
     * kept.
     */
    public void iniciarFugaPanico(Entity ameaca, int ticks) {
        this.panicoTimer = ticks;
        if (ameaca != null) {
            this.posicaoFuga = ameaca.m_20182_();
        }
    }

    public void setTuskRegrowTimer(int timer) {
        this.tuskRegrowTimer = timer;
    }

    public Vec3 getPosicaoFuga() { return posicaoFuga; }

    public EntityJavali(EntityType<? extends TamableAnimal> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * m_7327_ reads the f_22281_ and f_22282_ values set here as the tusked damage and knockback.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Animal.m_21183_()
                .m_22268_(Attributes.f_22276_, 16.0D)
                .m_22268_(Attributes.f_22279_, 0.25D)
                .m_22268_(Attributes.f_22281_, 3.5D)
                .m_22268_(Attributes.f_22282_, 2.5D)
                .m_22268_(Attributes.f_22277_, 22.0D);
    }

    /**
     * Kept as a field so m_8024_ can read its eating tick; it stays null until m_8099_ runs, which
     * m_8024_ guards against.
     */
    private JavaliComerGramaGoal comerGramaGoal;

    /**
     * Lower numbers take precedence, so panic flight at 2 overrides attacking at 3 and following
     * the owner at 4.
     */
    @Override
    protected void m_8099_() {
        this.comerGramaGoal = new JavaliComerGramaGoal(this);
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new SitWhenOrderedToGoal(this));
        this.f_21345_.m_25352_(2, new JavaliFugirPanicoGoal(this, 1.4D));
        this.f_21345_.m_25352_(3, new JavaliAtaqueGoal(this, 1.35D, true));
        this.f_21345_.m_25352_(4, new FollowOwnerGoal(this, 1.35D, 5.0F, 2.0F, false));
        this.f_21345_.m_25352_(5, new BreedGoal(this, 1.0D));
        this.f_21345_.m_25352_(6, new TemptGoal(this, 1.1D, COMIDA_FAVORITA, false));
        this.f_21345_.m_25352_(7, new JavaliSeguirPaisGoal(this, 1.1D));
        this.f_21345_.m_25352_(8, this.comerGramaGoal);
        this.f_21345_.m_25352_(9, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(10, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.f_21345_.m_25352_(11, new RandomLookAroundGoal(this));
        // Target goals use their own priority list, separate from the movement goals above.
        this.f_21346_.m_25352_(1, new OwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new OwnerHurtTargetGoal(this));
        this.f_21346_.m_25352_(3, new HurtByTargetGoal(this, new Class[0]).m_26044_(new Class[0]));
        this.f_21346_.m_25352_(4, new JavaliCacarAranhaGoal(this));
        this.f_21346_.m_25352_(5, new JavaliCacarOvelhaGoal(this));
        this.f_21346_.m_25352_(6, new JavaliHostilidadePlayerGoal(this));
    }

    /**
     * Shared by the tempt goal, m_6898_, taming and healing, so editing this list changes all four
     * behaviours.
     */
    public static final Ingredient COMIDA_FAVORITA = Ingredient.m_43929_(
            Items.f_42410_, Items.f_42619_, Items.f_42620_,
            Items.f_42732_, Items.f_42780_,
            ModItems.BANANA.get());

    public boolean m_6898_(ItemStack stack) {
        return COMIDA_FAVORITA.test(stack);
    }

    /**
     * When m_6162_ is true the box is scaled to 95 percent, e.g. a width of 1.0 becomes 0.95.
     */
    @Override
    public EntityDimensions m_6972_(Pose pose) {
        return m_6162_()
                ? super.m_6972_(pose).m_20388_(0.95F)
                : super.m_6972_(pose);
    }

    /**
     * The offspring takes one parent's variant with even odds; a non-boar partner makes both
     * choices this boar's variant. Returns null if the entity could not be created.
     */
    @Nullable
    public AgeableMob m_142606_(ServerLevel level, AgeableMob otherParent) {
        EntityJavali filhote = ModEntities.JAVALI.get().m_20615_(level);
        if (filhote != null) {
            int variantPai = this.getVariant();

            int variantMae = (otherParent instanceof EntityJavali outroJavali)
                    ? outroJavali.getVariant() : variantPai;

            filhote.setVariant(this.f_19796_.m_188499_() ? variantPai : variantMae);
        }
        return filhote;
    }

    /**
     * The variant is decided after super: a draw of 0 out of 20 gives 4, otherwise 1 plus a draw
     * from 3 gives variants 1 to 3.
     */
    @Override
    public SpawnGroupData m_6518_(
            ServerLevelAccessor level,
            DifficultyInstance difficulty,
            MobSpawnType reason,
            @Nullable SpawnGroupData spawnData,
            @Nullable CompoundTag dataTag) {

        SpawnGroupData data =
                super.m_6518_(level, difficulty, reason, spawnData, dataTag);

        // 1 in 20 spawns gets the rare variant 4
        if (this.f_19796_.m_188503_(20) == 0) {
            this.setVariant(4);
        } else {
            this.setVariant(1 + this.f_19796_.m_188503_(3));
        }
        return data;
    }

    /**
     * Both conditions must hold: the block below matches one of two block tags, and the light at
     * pos exceeds 8, so level 9 passes and 8 fails.
     */
    public static boolean checkJavaliSpawnRules(
            EntityType<EntityJavali> entityType,
            LevelAccessor levelAccessor,
            MobSpawnType spawnType,
            BlockPos pos,
            RandomSource random) {

        var baixo = pos.m_7495_();

        boolean isGroundValid = levelAccessor.m_8055_(baixo).m_204336_(BlockTags.f_144274_)
                || levelAccessor.m_8055_(baixo).m_204336_(BlockTags.f_13029_);

        boolean hasLight = levelAccessor.m_45524_(pos, 0) > 8;

        return isGroundValid && hasLight;
    }

    /**
     * Each of the four ambient sounds has equal odds; the default arm covers a draw of 3.
     */
    protected SoundEvent m_7515_() {
        int r = this.f_19796_.m_188503_(4);
        return switch (r) {
            case 0 -> ModSounds.JAVALI_AMB1.get();
            case 1 -> ModSounds.JAVALI_AMB2.get();
            case 2 -> ModSounds.JAVALI_AMB3.get();
            default -> ModSounds.JAVALI_AMB4.get();
        };
    }

    /**
     * Branches are tried in order and the first match returns. For example, a tamed boar's owner
     * holding favourite food at full health skips the healing branch, is excluded from the sit
     * toggle and falls through to super.
     */
    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // Applies only when m_6162_ is false; the held stack is exchanged through
        // ItemUtils.m_41813_ for a fresh Items.f_42455_ stack.
        if (!m_6162_() && stack.m_150930_(Items.f_42446_)) {
            player.m_5496_(SoundEvents.f_11833_, 1.0F, 1.0F);
            ItemStack baldeComLeite = ItemUtils.m_41813_(stack, player, Items.f_42455_.m_7968_());
            player.m_21008_(hand, baldeComLeite);
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        // The sound and durability loss happen on both sides, but state changes only run when
        // f_46443_ is false.
        if (!m_6162_() && hasTusks() && stack.m_41720_() instanceof ShearsItem) {
            this.m_5496_(SoundEvents.f_12344_, 1.0F, 1.0F);
            stack.m_41622_(1, player, p -> p.m_21190_(hand));
            if (!this.m_9236_().f_46443_) {
                setHasTusks(false);
                boolean isProfunda = stack.m_41720_() instanceof ItemTesouraProfunda;
                // Shears of type ItemTesouraProfunda set -1, which m_8107_ never counts down;
                // other shears give 24000 ticks.
                this.tuskRegrowTimer = isProfunda ? -1 : 24000;
                // Drops 1 or 2 tusks with a small random toss: horizontal speed between -0.125 and
                // 0.125, vertical between 0.35 and 0.5.
                int quantidade = 1 + this.f_19796_.m_188503_(2);
                ItemEntity drop = this.m_5552_(
                        new ItemStack(ModItems.PRESAS_JAVALI.get(), quantidade), 0.8F);
                if (drop != null) {
                    drop.m_20334_(
                            (this.f_19796_.m_188500_() - 0.5) * 0.25,
                            0.35 + this.f_19796_.m_188500_() * 0.15,
                            (this.f_19796_.m_188500_() - 0.5) * 0.25);
                }

                // the boar either charges the player or runs away in panic
                if (this.f_19796_.m_188499_()) {
                    // If either player check holds, this branch does nothing, so such a player
                    // triggers neither a charge nor panic.
                    if (!player.m_7500_() && !player.m_5833_()) {
                        this.m_21839_(false);
                        this.m_6710_(player);
                        this.m_5496_(ModSounds.JAVALI_ATAQUE1.get(), 1.0F, 1.0F);
                    }
                } else {
                    // The target is cleared first so the attack goal does not compete with the
                    // 200-tick flight away from the player's position.
                    this.m_6710_(null);
                    this.iniciarFugaPanico(player, 200);
                    this.m_5496_(ModSounds.JAVALI_HURT1.get(), 1.2F, 1.2F);
                }
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        // One tusk item is used up unless the player's f_35937_ ability is set; restoring also
        // cancels any countdown, including the -1 state.
        if (!m_6162_() && !hasTusks() && stack.m_150930_(ModItems.PRESAS_JAVALI.get())) {
            this.m_5496_(SoundEvents.f_11675_, 1.0F, 1.2F);
            if (!player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }
            if (!this.m_9236_().f_46443_) {
                setHasTusks(true);
                this.tuskRegrowTimer = 0;

                // This 2-point hit goes through this class's m_6469_; the source is not a spear,
                // so it is not multiplied.
                this.m_6469_(this.m_269291_().m_269264_(), 2.0F);
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        // The item is used up whether or not taming succeeds; a 1-in-3 roll decides, and the
        // result is sent as entity event 7 on success or 6 on failure.
        if (m_6162_() && !m_21824_() && m_6898_(stack)) {
            if (!player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }
            if (!this.m_9236_().f_46443_) {
                if (this.f_19796_.m_188503_(3) == 0) {
                    this.m_21828_(player);
                    this.f_21344_.m_26573_();
                    this.m_6710_(null);
                    this.m_21839_(true);
                    this.m_9236_().m_7605_(this, (byte) 7);
                } else {
                    this.m_9236_().m_7605_(this, (byte) 6);
                }
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        // Heals 3 per item only below maximum health; at full health the food is not used.
        if (m_21824_() && m_6898_(stack) && m_21223_() < m_21233_()) {
            if (!player.m_150110_().f_35937_) stack.m_41774_(1);
            this.m_5634_(3.0F);
            this.m_9236_().m_7605_(this, (byte) 7);
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        // Favourite food, shears and tusk items are excluded so that those interactions never also
        // toggle sitting.
        if (m_21824_() && m_21830_(player) && !m_6898_(stack)
                && !(stack.m_41720_() instanceof ShearsItem)
                && !stack.m_150930_(ModItems.PRESAS_JAVALI.get())) {
            if (!this.m_9236_().f_46443_) {
                this.m_21839_(!this.m_21827_());
                this.f_20899_ = false;
                this.f_21344_.m_26573_();
                this.m_6710_(null);
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        return super.m_6071_(player, hand);
    }

    protected SoundEvent m_7975_(DamageSource damageSource) {
        return ModSounds.JAVALI_HURT1.get();
    }

    /**
     * Even odds between the two death sounds.
     */
    protected SoundEvent m_5592_() {
        return this.f_19796_.m_188499_()
                ? ModSounds.JAVALI_MORTE1.get()
                : ModSounds.JAVALI_MORTE2.get();
    }

    /**
     * The controller name and the trigger name must match the "ataque" controller registered in
     * registerControllers.
     */
    public void iniciarAnimacaoAtaque() {
        this.triggerAnim("ataque", "ataque");
        this.m_5496_(ModSounds.JAVALI_ATAQUE1.get(), 1.0F, 1.0F);
    }

    /**
     * Footsteps play at 0.15 volume, quieter than the other sounds here.
     */
    protected void m_7355_(BlockPos pos, BlockState state) {
        this.m_5496_(SoundEvents.f_12237_, 0.15F, 1.0F);
    }

    /**
     * Reach is 1.2 times this boar's m_20205_ plus the target's; e.g. 0.9 and 0.6 give 1.08 + 0.6
     * = 1.68.
     */
    public double m_142593_(LivingEntity target) {
        return this.m_20205_() * 1.2F + target.m_20205_();
    }

    @Override
    public boolean m_7327_(Entity target) {
        // without tusks the boar barely hurts or pushes
        float dano = hasTusks() ? (float) this.m_21133_(Attributes.f_22281_) : 0.5F;
        float knockback = hasTusks() ? (float) this.m_21133_(Attributes.f_22282_) : 0.4F;

        DamageSource source = this.m_269291_().m_269333_(this);

        // Knockback and the rest below run only when the target accepted the damage.
        boolean hurt = target.m_6469_(source, dano);

        if (hurt && target instanceof LivingEntity livingTarget) {
            double rad = Math.toRadians(this.m_146908_());
            // The knockback attribute is halved here, e.g. 2.5 with tusks gives 1.25, and 0.4
            // without tusks gives 0.2.
            livingTarget.m_147240_(knockback * 0.5, Math.sin(rad), -Math.cos(rad));

            if (hasTusks()) {

                // Tusked hits add an extra push of 0.8 horizontally along the boar's facing and
                // 0.35 upward.
                double forcaX = -Math.sin(rad) * 0.8;
                double forcaZ = Math.cos(rad) * 0.8;
                livingTarget.m_5997_(forcaX, 0.35, forcaZ);
            }

            livingTarget.f_19864_ = true;
            this.m_19970_(this, target);
            this.m_21335_(target);
        }
        return hurt;
    }

    /**
     * The "movimento" controller checks sitting first, then eating, then moving, then idle. While
     * walking, adults use max(2.0, swing × 2.8) and m_6162_ boars use max(2.2, swing × 3.0); e.g.
     * an adult with a swing of 0.5 gets 2.0, and with 1.0 gets 2.8.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "movimento", 4, event -> {
            if (this.m_21825_() || this.m_21827_()) {
                event.getController().setAnimationSpeed(1.0D);
                return event.setAndContinue(ANIM_SIT);
            }
            if (this.eatAnimationTick > 0) {
                event.getController().setAnimationSpeed(1.0D);
                return event.setAndContinue(ANIM_EAT);
            }
            if (event.isMoving()) {
                double speed = event.getLimbSwingAmount();
                double velocidadeAnim = this.m_6162_()
                        ? Math.max(2.2D, speed * 3.0D)
                        : Math.max(2.0D, speed * 2.8D);
                event.getController().setAnimationSpeed(velocidadeAnim);
                return event.setAndContinue(ANIM_WALK);
            }
            event.getController().setAnimationSpeed(1.0D);
            return event.setAndContinue(ANIM_IDLE);
        }));

        // Returning STOP means this controller plays only when iniciarAnimacaoAtaque triggers it.
        controllers.add(new AnimationController<>(this, "ataque", 2, event -> PlayState.STOP)
                .triggerableAnim("ataque", ANIM_ATTACK));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    /**
     * Set from the grass goal in m_8024_ or by entity events 10 and 11; a positive value makes the
     * controller play ANIM_EAT.
     */
    private int eatAnimationTick;

    @Override
    protected void m_8024_() {

        // Copied before super so the value reflects the goal's state at the start of this step.
        if (this.comerGramaGoal != null) {
            this.eatAnimationTick = this.comerGramaGoal.getEatAnimationTick();
        }
        super.m_8024_();
    }

    /**
     * Set to 6000 by m_8035_ and counted down in m_8107_; hasFedRecently reports whether it is
     * still positive.
     */
    private int fedTimer = 0;

    public boolean hasFedRecently() { return fedTimer > 0; }

    @Override
    public void m_8107_() {
        // All countdowns run only when f_46443_ is false. Regrowth needs a positive timer, so 0
        // and -1 never regrow; 24000 from shears restores the tusks after 24000 calls.
        if (!this.m_9236_().f_46443_) {
            if (fedTimer > 0) fedTimer--;
            if (panicoTimer > 0) panicoTimer--;

            if (!hasTusks() && tuskRegrowTimer > 0) {
                tuskRegrowTimer--;

                if (tuskRegrowTimer == 0) {
                    setHasTusks(true);
                }
            }
        }
        super.m_8107_();
    }

    /**
     * Event 10 starts a 200-tick eating animation and 11 stops it; other ids, such as the taming
     * results 6 and 7, go to super.
     */
    @Override
    public void m_7822_(byte id) {
        if (id == 10) {
            this.eatAnimationTick = 200;
        } else if (id == 11) {
            this.eatAnimationTick = 0;
        } else {
            super.m_7822_(id);
        }
    }

    /**
     * Heals 2, starts the fed timer and ends any positive regrowth countdown at once; the -1 state
     * from ItemTesouraProfunda is left unchanged.
     */
    @Override
    public void m_8035_() {
        super.m_8035_();

        if (m_6162_()) {
            m_146758_(60);
        }

        this.m_5634_(2.0F);
        this.fedTimer = 6000;

        if (!hasTusks() && tuskRegrowTimer > 0) {
            setHasTusks(true);
            tuskRegrowTimer = 0;
        }
    }

    @Override
    public boolean m_6779_(LivingEntity target) {

        // A boar for which m_6162_ is true never accepts an attack target, whatever super would
        // allow.
        if (m_6162_()) return false;
        return super.m_6779_(target);
    }

    /**
     * Damage rises by 1.6 when the direct source is EntityLancaTubarao or the causing entity holds
     * ItemLancaTubarao, e.g. 5 becomes 8; only one multiplier applies.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (source.m_7640_() instanceof EntityLancaTubarao) {
            amount *= 1.6F;
        } else if (source.m_7639_() instanceof LivingEntity atacante
                && atacante.m_21205_().m_41720_() instanceof ItemLancaTubarao) {
            amount *= 1.6F;
        }
        return super.m_6469_(source, amount);
    }

    @Override
    protected void m_7472_(DamageSource damageSource, int looting, boolean hitByPlayer) {
        super.m_7472_(damageSource, looting, hitByPlayer);

        // Meat is 1 to 2 plus up to looting extra, so looting 2 yields 1 to 4; the cooked item is
        // dropped when m_6060_ is true.
        if (!m_6162_()) {
            int qtdCarne = 1 + this.f_19796_.m_188503_(2);
            if (looting > 0) qtdCarne += this.f_19796_.m_188503_(looting + 1);

            Item itemCarne = m_6060_()
                    ? ModItems.CARNE_JAVALI_COZIDA.get()
                    : ModItems.CARNE_JAVALI.get();
            m_19983_(new ItemStack(itemCarne, qtdCarne));

            // Tusks drop only if the boar still has them when it dies, with the same quantity rule
            // as meat.
            if (hasTusks()) {
                int qtdPresas = 1 + this.f_19796_.m_188503_(2);
                if (looting > 0) qtdPresas += this.f_19796_.m_188503_(looting + 1);
                m_19983_(new ItemStack(ModItems.PRESAS_JAVALI.get(), qtdPresas));
            }
        }
    }

    @Override
    public boolean m_7301_(MobEffectInstance effect) {

        // Only MobEffects.f_19614_ is refused outright; every other effect is left to super.
        if (effect.m_19544_() == MobEffects.f_19614_) {
            return false;
        }
        return super.m_7301_(effect);
    }

    /**
     * Key names must match those read in m_7378_.
     */
    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        compound.m_128405_("Variant", this.getVariant());
        compound.m_128405_("FedTimer", this.fedTimer);
        compound.m_128379_("HasTusks", hasTusks());
        compound.m_128405_("TuskRegrowTimer", this.tuskRegrowTimer);
        compound.m_128405_("PanicoTimer", this.panicoTimer);
    }

    /**
     * Each key is read only if present, so a tag lacking one keeps the current value; the variant
     * passes through setVariant's clamp, but the timers are stored as read.
     */
    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        if (compound.m_128441_("Variant")) {
            this.setVariant(compound.m_128451_("Variant"));
        }
        if (compound.m_128441_("FedTimer")) {
            this.fedTimer = compound.m_128451_("FedTimer");
        }
        if (compound.m_128441_("HasTusks")) {
            this.setHasTusks(compound.m_128471_("HasTusks"));
        }
        if (compound.m_128441_("TuskRegrowTimer")) {
            this.tuskRegrowTimer = compound.m_128451_("TuskRegrowTimer");
        }
        if (compound.m_128441_("PanicoTimer")) {
            this.panicoTimer = compound.m_128451_("PanicoTimer");
        }
    }
}
