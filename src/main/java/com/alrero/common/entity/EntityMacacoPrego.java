/*
 * Drives a tamable monkey mob that wanders, climbs walls, seeks rooted tree trunks to cling to or
 * hang from, sleeps at night and picks up ground items. When its owner carries it, it feeds them
 * food from their inventory or throws away items it may not hold. Pose and activity live in ten
 * synced data entries that animaController reads to pick an animation, while the public int
 * counters are countdowns or tick tallies advanced mostly where f_46443_ is false. m_8119_ is the
 * hub: it handles the carried case and returns, then runs sleep, delayed damage, clinging upkeep,
 * trunk descent, climbing detection and held-item handling in that order, with several early
 * returns. ProcurarTroncoGoal brings the monkey onto a trunk and sets AGARRADO; m_7327_ and the
 * clinging check only start attack animations, and the damage lands a few ticks later from
 * countdowns in m_8119_.
 */
package com.alrero.common.entity;

import com.alrero.common.item.ModItems;
import com.alrero.core.init.ModBlocks;
import com.alrero.core.init.ModSounds;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.navigation.WallClimberNavigation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;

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
 * Tick and interaction code runs on both sides, but most decisions are taken only where f_46443_
 * is false, and the synced entries then carry the result across. The public counters below are
 * shared with the inner goal classes, so changing a threshold in one place usually needs the
 * matching check in the other.
 */
public class EntityMacacoPrego extends TamableAnimal implements GeoEntity {
    /**
     * GeckoLib animation state for this instance, handed back by getAnimatableInstanceCache at the
     * end of the class.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Texture variant: starts at 1 from the initial values in m_8097_, is rerolled to 1, 2 or 3 in
     * m_6518_, and is saved under "Variant".
     */
    private static final EntityDataAccessor<Integer> VARIANT = SynchedEntityData.m_135353_(EntityMacacoPrego.class, EntityDataSerializers.f_135028_);
    /**
     * Climbing flag: m_6147_ reports climbing only while this is set and AGARRADO is not, and
     * animaController plays "escalando" at 1.5x speed.
     */
    private static final EntityDataAccessor<Boolean> ESCALANDO = SynchedEntityData.m_135353_(EntityMacacoPrego.class, EntityDataSerializers.f_135035_);
    /**
     * Clinging to a trunk: while set, m_7023_ feeds a zero vector, m_8107_ halts navigation and
     * sets the m_20242_ and f_19794_ flags, and m_8119_ runs the clinging upkeep block and returns
     * early.
     */
    private static final EntityDataAccessor<Boolean> AGARRADO = SynchedEntityData.m_135353_(EntityMacacoPrego.class, EntityDataSerializers.f_135035_);
    /**
     * Set when a clinging attack starts in m_8119_ and cleared when tempoAnimaAtaque counts down
     * to 0; while set, ESPELHADO is not re-aimed.
     */
    private static final EntityDataAccessor<Boolean> ATACANDO_AGARRADO = SynchedEntityData.m_135353_(EntityMacacoPrego.class, EntityDataSerializers.f_135035_);
    /**
     * Mirrored pose while clinging, chosen from which side of the monkey's facing the nearest
     * player stands on (see the cross product in m_8119_).
     */
    private static final EntityDataAccessor<Boolean> ESPELHADO = SynchedEntityData.m_135353_(EntityMacacoPrego.class, EntityDataSerializers.f_135035_);
    /**
     * Hanging pose; m_8119_ forces it off whenever no leaves or log sit one or two blocks above,
     * and a clinging monkey may only fall asleep if it is hanging.
     */
    private static final EntityDataAccessor<Boolean> PENDURADO = SynchedEntityData.m_135353_(EntityMacacoPrego.class, EntityDataSerializers.f_135035_);
    /**
     * Ground attack animation flag, raised by m_7327_ and cleared when tempoAnimaAtaqueChao
     * reaches 0.
     */
    private static final EntityDataAccessor<Boolean> ATACANDO_CHAO = SynchedEntityData.m_135353_(EntityMacacoPrego.class, EntityDataSerializers.f_135035_);
    /**
     * Asleep flag: DormirGoal runs exactly while it is set, and movement, pushing, targets and the
     * m_8032_ call are all suppressed while true.
     */
    private static final EntityDataAccessor<Boolean> DORMINDO = SynchedEntityData.m_135353_(EntityMacacoPrego.class, EntityDataSerializers.f_135035_);

    /**
     * Feeding and throwing flags only matter while carried by a player; m_8119_ clears both as
     * soon as the monkey is not carried.
     */
    private static final EntityDataAccessor<Boolean> ALIMENTANDO = SynchedEntityData.m_135353_(EntityMacacoPrego.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> JOGANDO = SynchedEntityData.m_135353_(EntityMacacoPrego.class, EntityDataSerializers.f_135035_);

    /**
     * Ticks the current main-hand item has been held while not carried; a banana is eaten at 20,
     * and a non-banana is dropped at 100 unless m_21824_ holds.
     */
    public int tempoSegurandoItem = 0;
    /**
     * Set to 400 after an item is dropped for being held too long; while above 0 the pickup goal
     * won't start and nearby items won't make a clinging monkey climb down.
     */
    public int cooldownPegarItem = 0;
    /**
     * Clinging attack timers: a start sets cooldownAtaque 40, tempoAnimaAtaque 15 and delayDano 6,
     * so the hit lands 6 ticks in and the next attack can begin 40 ticks after the start.
     */
    public int cooldownAtaque = 0;
    public int tempoAnimaAtaque = 0;
    public int delayDano = 0;
    /**
     * Ticks until the next hang/cling toggle roll while clinging under leaves or logs; starts at
     * 200 so a fresh monkey doesn't flip pose at once.
     */
    public int cooldownTrocaPose = 200;
    /**
     * Ground attack timers set by m_7327_: animation 15 ticks, damage applied when delayDanoChao
     * falls to 0 after 7 ticks.
     */
    public int tempoAnimaAtaqueChao = 0;
    public int delayDanoChao = 0;

    /**
     * Ticks the monkey must stay awake after being woken; interaction, damage and a new target set
     * it to 600, and querDormir is ignored until it reaches 0.
     */
    public int timerAcordado = 0;
    /**
     * Player the hanging monkey turns its head toward; refreshed every 10 ticks and cleared
     * whenever the monkey is not hanging.
     */
    public Player playerOlhandoPendurado = null;
    /**
     * Random 20 to 200 tick waits before waking in daylight and before falling asleep at night, so
     * a group doesn't switch all at once.
     */
    public int delayAcordar = 0;
    public int delayDormir = 0;
    /**
     * tempoNaArvore counts ticks spent awake on a trunk toward the climb-down threshold;
     * tempoNoChao counts down after descending and blocks the trunk search until it hits 0.
     */
    public int tempoNaArvore = 0;
    public int tempoNoChao = 0;
    /**
     * Not synced. Marks movement pinned to a trunk (approach by ProcurarTroncoGoal or descent);
     * m_8107_ keeps the m_20242_ and f_19794_ flags on while it is true and turns them off when
     * neither it nor AGARRADO is set.
     */
    public boolean isMagnetizado = false;
    /**
     * True while ProcurarTroncoGoal is running, which stops m_8119_ from running its own
     * wall-climb detection and facing.
     */
    public boolean isIndoParaArvore = false;
    public boolean isDescendoArvore = false;

    /**
     * cooldownAlimentarPlayer is 100 ticks after each finished feeding; tempoAlimentando counts up
     * to 40 to finish one food item.
     */
    public int cooldownAlimentarPlayer = 0;
    public int tempoAlimentando = 0;

    /**
     * tempoJogando counts the 20-tick throw animation, with the item released at tick 15;
     * delayPodeDescer is a 20-tick grace after mounting during which the dismount check is
     * skipped.
     */
    public int tempoJogando = 0;
    public int delayPodeDescer = 0;

    @Override
    protected void m_8097_() {
        // The parent call comes first so its own entries exist; each accessor declared above then
        // gets its starting value here, matching what m_7378_ falls back to when a key is absent.
        super.m_8097_();
        this.f_19804_.m_135372_(VARIANT, 1);
        this.f_19804_.m_135372_(ESCALANDO, false);
        this.f_19804_.m_135372_(AGARRADO, false);
        this.f_19804_.m_135372_(ATACANDO_AGARRADO, false);
        this.f_19804_.m_135372_(ESPELHADO, false);
        this.f_19804_.m_135372_(PENDURADO, false);
        this.f_19804_.m_135372_(ATACANDO_CHAO, false);
        this.f_19804_.m_135372_(DORMINDO, false);

        this.f_19804_.m_135372_(ALIMENTANDO, false);
        this.f_19804_.m_135372_(JOGANDO, false);
    }

    /**
     * Each getter and setter goes through the synced data rather than a plain field, so values set
     * where f_46443_ is false reach the other side and animaController can react to them.
     */
    public int getVariant() { return this.f_19804_.m_135370_(VARIANT); }
    public void setVariant(int textura) { this.f_19804_.m_135381_(VARIANT, textura); }
    public boolean isEscalando() { return this.f_19804_.m_135370_(ESCALANDO); }
    public void setEscalando(boolean escalando) { this.f_19804_.m_135381_(ESCALANDO, escalando); }
    public boolean isAgarrado() { return this.f_19804_.m_135370_(AGARRADO); }
    public void setAgarrado(boolean agarrado) { this.f_19804_.m_135381_(AGARRADO, agarrado); }
    public boolean isAtacandoAgarrado() { return this.f_19804_.m_135370_(ATACANDO_AGARRADO); }
    public void setAtacandoAgarrado(boolean atacando) { this.f_19804_.m_135381_(ATACANDO_AGARRADO, atacando); }
    public boolean isEspelhado() { return this.f_19804_.m_135370_(ESPELHADO); }
    public void setEspelhado(boolean espelhado) { this.f_19804_.m_135381_(ESPELHADO, espelhado); }
    public boolean isPendurado() { return this.f_19804_.m_135370_(PENDURADO); }
    public void setPendurado(boolean pendurado) { this.f_19804_.m_135381_(PENDURADO, pendurado); }
    public boolean isAtacandoChao() { return this.f_19804_.m_135370_(ATACANDO_CHAO); }
    public void setAtacandoChao(boolean atacando) { this.f_19804_.m_135381_(ATACANDO_CHAO, atacando); }
    public boolean isDormindo() { return this.f_19804_.m_135370_(DORMINDO); }
    public void setDormindo(boolean dormindo) { this.f_19804_.m_135381_(DORMINDO, dormindo); }

    public boolean isAlimentando() { return this.f_19804_.m_135370_(ALIMENTANDO); }
    public void setAlimentando(boolean alimentando) { this.f_19804_.m_135381_(ALIMENTANDO, alimentando); }
    public boolean isJogando() { return this.f_19804_.m_135370_(JOGANDO); }
    public void setJogando(boolean jogando) { this.f_19804_.m_135381_(JOGANDO, jogando); }

    public EntityMacacoPrego(EntityType<? extends TamableAnimal> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder createAttributes() {
        // The 3.0 set for Attributes.f_22281_ is the base that m_21133_ compares weapon-derived
        // damage against.
        return TamableAnimal.m_21552_().m_22268_(Attributes.f_22276_, 15.0D).m_22268_(Attributes.f_22279_, 0.3D).m_22268_(Attributes.f_22277_, 16.0D).m_22268_(Attributes.f_22281_, 3.0D).m_22268_(ForgeMod.SWIM_SPEED.get(), 2.4D);
    }

    @Override
    public double m_6049_() {
        // Added to the carrying player's m_6048_ value in m_8119_, placing the monkey 0.35 below
        // that height.
        return -0.35D;
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        // Only the variant and the four pose flags are written; climbing, attack, feeding and
        // throwing flags and every int counter restart from their defaults after a reload.
        super.m_7380_(compound);
        compound.m_128405_("Variant", this.getVariant());
        compound.m_128379_("Pendurado", this.isPendurado());
        compound.m_128379_("Agarrado", this.isAgarrado());
        compound.m_128379_("Espelhado", this.isEspelhado());
        compound.m_128379_("Dormindo", this.isDormindo());
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        // CompoundTag getters return 0 or false for a missing key, so a tag without these entries
        // loads variant 0 and all four pose flags off.
        super.m_7378_(compound);
        this.setVariant(compound.m_128451_("Variant"));
        this.setPendurado(compound.m_128471_("Pendurado"));
        this.setAgarrado(compound.m_128471_("Agarrado"));
        this.setEspelhado(compound.m_128471_("Espelhado"));
        this.setDormindo(compound.m_128471_("Dormindo"));
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        // m_188503_(3) yields 0, 1 or 2, so the +1 gives variant 1, 2 or 3; this runs before the
        // parent call, whatever the spawn reason.
        this.setVariant(f_19796_.m_188503_(3) + 1);
        return super.m_6518_(level, difficulty, reason, spawnData, dataTag);
    }

    public static boolean checkMacacoSpawnRules(EntityType<EntityMacacoPrego> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // The block under the spawn position must match one of four tags or Blocks.f_50440_, and
        // the light level m_45524_ reports at pos (0 subtracted) must be above 8; a value of
        // exactly 8 fails.
        BlockState chao = level.m_8055_(pos.m_7495_());
        boolean blocoValido = chao.m_204336_(BlockTags.f_13029_) || chao.m_204336_(BlockTags.f_144274_) || chao.m_60713_(Blocks.f_50440_) || chao.m_204336_(BlockTags.f_13035_) || chao.m_204336_(BlockTags.f_13106_);
        return blocoValido && level.m_45524_(pos, 0) > 8;
    }

    @Override
    protected void m_8099_() {
        // Lower numbers win when goals share flags; DormirGoal at 0 claims MOVE, LOOK and JUMP, so
        // while DORMINDO is set every movement goal below is held off.
        this.f_21345_.m_25352_(0, new EntityMacacoPrego.DormirGoal(this));
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new SitWhenOrderedToGoal(this));
        // Melee attack is blocked while m_20159_ holds, and the reach value gets 1.5 added so the
        // swing starts further from the target than the parent would allow.
        this.f_21345_.m_25352_(3, new MeleeAttackGoal(this, 1.3D, true) {
            @Override
            public boolean m_8036_() { return !EntityMacacoPrego.this.m_20159_() && super.m_8036_(); }
            @Override
            public boolean m_8045_() { return !EntityMacacoPrego.this.m_20159_() && super.m_8045_(); }
            @Override
            protected double m_6639_(LivingEntity target) { return super.m_6639_(target) + 1.5D; }
        });
        this.f_21345_.m_25352_(4, new PanicGoal(this, 1.25D));
        // Bananas both tempt and tame, and m_6071_ also uses them to heal.
        this.f_21345_.m_25352_(5, new TemptGoal(this, 1.1D, Ingredient.m_43929_(ModItems.BANANA.get()), false));
        this.f_21345_.m_25352_(6, new FollowOwnerGoal(this, 1.2D, 5.0F, 1.0F, false));
        // Item pickup outranks the trunk search, so a monkey with an empty hand collects a nearby
        // item before looking for a tree.
        this.f_21345_.m_25352_(7, new EntityMacacoPrego.PegarItemChaoGoal(this, 1.2D));
        this.f_21345_.m_25352_(8, new EntityMacacoPrego.ProcurarTroncoGoal(this, 1.2D));

        this.f_21345_.m_25352_(9, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(10, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(11, new RandomLookAroundGoal(this));

        // Target goals: defend the owner, join the owner's attacks, and retaliate when hit.
        this.f_21346_.m_25352_(1, new OwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new OwnerHurtTargetGoal(this));
        this.f_21346_.m_25352_(3, new HurtByTargetGoal(this));
    }

    @Override
    protected PathNavigation m_6037_(Level level) {
        // Paired with m_6147_: this navigation can path up walls while the climbing check returns
        // true.
        return new WallClimberNavigation(this, level);
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // Any interaction where f_46443_ is false wakes the monkey and keeps it up for 600 ticks,
        // before anything else is decided.
        if (!this.m_9236_().f_46443_ && this.isDormindo()) {
            this.setDormindo(false); this.timerAcordado = 600;
        }

        ItemStack itemstack = player.m_21120_(hand);

        // Where f_46443_ is true, the branch only predicts the result so the hand action matches
        // what the other side will do; the mount conditions require empty HEAD and CHEST slots
        // because the other side strips armour first on that same click.
        if (this.m_9236_().f_46443_) {
            boolean isBanana = itemstack.m_150930_(ModItems.BANANA.get());

            if (this.m_21824_()) {
                if (player.m_6144_() && itemstack.m_41619_() && hand == InteractionHand.MAIN_HAND && this.m_21830_(player) && this.m_6844_(EquipmentSlot.HEAD).m_41619_() && this.m_6844_(EquipmentSlot.CHEST).m_41619_()) {
                    boolean jaTemMacaco = player.m_20197_().stream().anyMatch(p -> p instanceof EntityMacacoPrego);

                    // If m_20159_ already holds nothing happens, but SUCCESS is still returned;
                    // jaTemMacaco shows the limit message when the player already carries a
                    // monkey.
                    if (this.m_20159_()) {
                    } else if (jaTemMacaco) {
                        player.m_5661_(Component.m_237115_("message.alrero.macaco_limite").m_130940_(ChatFormatting.RED), true);
                    } else if (!player.m_20159_()) {
                        this.delayPodeDescer = 20;
                        this.m_7998_(player, true);
                    }
                    return InteractionResult.SUCCESS;
                }
                return InteractionResult.SUCCESS;
            } else {
                // A banana offered to an untamed monkey returns CONSUME here, while the other side
                // consumes it and rolls for taming.
                if (isBanana) return InteractionResult.CONSUME;
                return super.m_6071_(player, hand);
            }
        }

        if (this.m_21824_()) {
            if (this.m_21830_(player)) {
                // Sneak-click with an empty main hand: armour comes off first and the method
                // returns, so a second sneak-click is needed to pick the monkey up.
                if (player.m_6144_() && itemstack.m_41619_() && hand == InteractionHand.MAIN_HAND) {
                    boolean tirouAlgo = false;

                    ItemStack capaceteEquipado = this.m_6844_(EquipmentSlot.HEAD);
                    if (!capaceteEquipado.m_41619_()) {
                        this.m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_);
                        // m_36054_ returning false means the inventory couldn't take the stack, so
                        // it is dropped at the monkey with m_19983_ instead.
                        if (!player.m_150109_().m_36054_(capaceteEquipado)) this.m_19983_(capaceteEquipado);
                        tirouAlgo = true;
                    }

                    ItemStack peitoralEquipado = this.m_6844_(EquipmentSlot.CHEST);
                    if (!peitoralEquipado.m_41619_()) {
                        this.m_8061_(EquipmentSlot.CHEST, ItemStack.f_41583_);
                        if (!player.m_150109_().m_36054_(peitoralEquipado)) this.m_19983_(peitoralEquipado);
                        tirouAlgo = true;
                    }

                    if (tirouAlgo) {
                        this.m_5496_(SoundEvents.f_11678_, 1.0F, 1.2F);
                        return InteractionResult.SUCCESS;
                    }

                    if (!this.m_20159_()) {
                        // One monkey per player: any monkey already among the player's passengers
                        // blocks a second, and a player who is riding something can't take one.
                        boolean jaTemMacaco = player.m_20197_().stream().anyMatch(p -> p instanceof EntityMacacoPrego);
                        if (jaTemMacaco) {
                            player.m_5661_(Component.m_237115_("message.alrero.macaco_limite").m_130940_(ChatFormatting.RED), true);
                            return InteractionResult.SUCCESS;
                        }

                        if (!player.m_20159_()) {
                            // Both sit flags and all trunk poses are cleared so the monkey rides
                            // in the plain "agarrado" animation rather than a sitting or hanging
                            // one.
                            this.m_21839_(false);
                            this.m_21837_(false);

                            this.setAgarrado(false);
                            this.setPendurado(false);
                            this.setEscalando(false);

                            // Gives 20 ticks before m_8119_ will honour the dismount check, so the
                            // monkey isn't dropped in the same moment it is picked up.
                            this.delayPodeDescer = 20;

                            this.m_7998_(player, true);
                            this.m_5496_(ModSounds.MACACO_AMBIENT.get(), 1.0F, 1.1F);
                            return InteractionResult.SUCCESS;
                        }
                    }
                }

                boolean isCapacete = itemstack.m_150930_(ModItems.CAPACETE_MACACO.get());
                // Armour goes on only into an empty slot; m_41620_(1) splits one item off the
                // player's stack, and that single item is what is stored.
                if (isCapacete && this.m_6844_(EquipmentSlot.HEAD).m_41619_()) {
                    this.m_8061_(EquipmentSlot.HEAD, itemstack.m_41620_(1));
                    this.m_21409_(EquipmentSlot.HEAD, 1.0F);
                    this.m_5496_(SoundEvents.f_11680_, 1.0F, 1.0F);
                    return InteractionResult.SUCCESS;
                }

                boolean isPeitoral = itemstack.m_150930_(ModItems.PEITORAL_MACACO.get());
                if (isPeitoral && this.m_6844_(EquipmentSlot.CHEST).m_41619_()) {
                    this.m_8061_(EquipmentSlot.CHEST, itemstack.m_41620_(1));
                    this.m_21409_(EquipmentSlot.CHEST, 1.0F);
                    this.m_5496_(SoundEvents.f_11678_, 1.0F, 1.0F);
                    return InteractionResult.SUCCESS;
                }

                boolean isComida = itemstack.m_150930_(ModItems.BANANA.get());

                // Heals 4 only below full health; the stack shrinks unless the player's f_35937_
                // ability flag is set, and event byte 7 is the same one sent on a successful tame
                // below.
                if (isComida && this.m_21223_() < this.m_21233_()) {
                    if (!player.m_150110_().f_35937_) itemstack.m_41774_(1);
                    this.m_5634_(4.0F);
                    this.m_5496_(SoundEvents.f_11912_, 1.0F, 1.0F);
                    this.m_9236_().m_7605_(this, (byte) 7);
                    return InteractionResult.SUCCESS;
                }

                // Any other item goes into an empty main hand. A banana at full health is not
                // caught above and is handed over here; m_8119_ then eats it after 20 ticks.
                if (!itemstack.m_41619_() && this.m_6844_(EquipmentSlot.MAINHAND).m_41619_() && hand == InteractionHand.MAIN_HAND && !isCapacete && !isPeitoral) {
                    this.m_8061_(EquipmentSlot.MAINHAND, itemstack.m_41620_(1));
                    this.m_5496_(SoundEvents.f_12019_, 1.0F, 1.2F);
                    return InteractionResult.SUCCESS;
                }

                ItemStack macacoItem = this.m_6844_(EquipmentSlot.MAINHAND);
                // Empty-handed click takes the held item back: a copy goes to the inventory or is
                // dropped, then the slot is emptied.
                if (!macacoItem.m_41619_() && hand == InteractionHand.MAIN_HAND && itemstack.m_41619_()) {
                    if (!player.m_150109_().m_36054_(macacoItem.m_41777_())) this.m_19983_(macacoItem.m_41777_());
                    this.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
                    this.m_5496_(SoundEvents.f_12019_, 1.0F, 1.2F);
                    return InteractionResult.SUCCESS;
                }

                // Plain click toggles sitting. Navigation, target and f_20899_ are reset so the
                // monkey stops where it is.
                if (!this.m_20159_() && hand == InteractionHand.MAIN_HAND && !isComida && !isCapacete && !isPeitoral && !player.m_6144_()) {
                    boolean vaiSentar = !this.m_21827_();

                    this.m_21839_(vaiSentar);
                    this.m_21837_(vaiSentar);
                    this.f_20899_ = false;

                    this.f_21344_.m_26573_();
                    this.m_6710_(null);

                    // Sitting clears timerAcordado so a sitting monkey may sleep that night, and
                    // any cling or descent is dropped so it falls off the trunk; standing up keeps
                    // it awake for 600 ticks.
                    if (vaiSentar) {
                        this.timerAcordado = 0;
                        if (this.isAgarrado() || this.isDescendoArvore) {
                            this.setAgarrado(false);
                            this.setPendurado(false);
                            this.setEspelhado(false);
                            this.f_19794_ = false;
                            this.m_20242_(false);
                            this.isMagnetizado = false;
                            this.isDescendoArvore = false;
                            this.setEscalando(false);
                        }
                    } else {
                        this.timerAcordado = 600;
                    }
                    return InteractionResult.SUCCESS;
                }
            }
        }
        else if (itemstack.m_150930_(ModItems.BANANA.get())) {
            // Untamed with a banana: each banana has a 1 in 3 roll, and onAnimalTame returning
            // true cancels the tame even on a winning roll; event byte 6 is sent on failure, 7 on
            // success.
            if (!player.m_150110_().f_35937_) itemstack.m_41774_(1);
            if (this.f_19796_.m_188503_(3) == 0 && !net.minecraftforge.event.ForgeEventFactory.onAnimalTame(this, player)) {
                this.m_21828_(player); this.f_21344_.m_26573_(); this.m_21839_(false); this.m_21837_(false);
                this.m_9236_().m_7605_(this, (byte) 7);
            } else {
                this.m_9236_().m_7605_(this, (byte) 6);
            }
            return InteractionResult.SUCCESS;
        }
        return super.m_6071_(player, hand);
    }

    @Override
    public void m_7023_(Vec3 travelVector) {
        // Clinging ignores any travel input and zeroes velocity; asleep on the ground keeps only
        // the vertical component so it can still settle or fall.
        if (this.isAgarrado()) { super.m_7023_(Vec3.f_82478_); this.m_20334_(0.0D, 0.0D, 0.0D); return; }
        if (this.isDormindo() && this.m_20096_()) { super.m_7023_(Vec3.f_82478_); this.m_20334_(0.0D, this.m_20184_().f_82480_, 0.0D); return; }
        super.m_7023_(travelVector);
    }

    @Override
    public boolean m_6094_() { return !this.isAgarrado() && !this.isDormindo() && super.m_6094_(); }

    @Override
    public boolean m_6087_() { return !this.m_20159_() && super.m_6087_(); }

    @Override
    protected void m_7324_(Entity entity) { if (!this.isAgarrado() && !this.isDormindo()) super.m_7324_(entity); }

    @Override
    public void m_8107_() {
        // Runs before the parent step so the parent sees the right flags: clinging pins velocity
        // and stops navigation, magnetised keeps m_20242_ and f_19794_ on, and any other state
        // switches both off every tick.
        if (this.isAgarrado()) { this.m_20334_(0.0D, 0.0D, 0.0D); this.m_20242_(true); this.f_19794_ = true; this.m_21573_().m_26573_(); }
        else if (this.isMagnetizado) { this.m_20242_(true); this.f_19794_ = true; }
        else { this.m_20242_(false); this.f_19794_ = false; }

        if (this.isDormindo()) {
            // Sleeping clears jumping and the three movement input fields so the parent step
            // doesn't move the monkey.
            this.m_21573_().m_26573_(); this.m_6862_(false); this.f_20900_ = 0.0F; this.f_20901_ = 0.0F; this.f_20902_ = 0.0F;
        }

        super.m_8107_();

        // Footstep sound every 6th tick while walking with m_165925_ of velocity above 0.005;
        // pitch is 1.0 plus (a - b) * 0.2 for two random floats, so it ranges roughly 0.8 to 1.2.
        if (!this.isAgarrado() && !this.isMagnetizado && !this.isDormindo() && this.m_20096_() && this.m_20184_().m_165925_() > 0.005D && this.f_19797_ % 6 == 0) {
            this.m_5496_(ModSounds.MACACO_PASSO.get(), 0.6F, 1.0F + (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2F);
        }
    }

    /**
     * Items the monkey may keep while carried: food except bananas, and three specific items.
     * Anything else, bananas included, is thrown by m_8119_; an empty stack is not allowed.
     */
    public boolean isItemPermitidoSegurar(ItemStack stack) {
        if (stack.m_41619_()) return false;
        if (stack.m_41614_() && !stack.m_150930_(ModItems.BANANA.get())) return true;
        if (stack.m_150930_(Items.f_42000_) || stack.m_150930_(Items.f_42053_) || stack.m_150930_(Items.f_41978_)) return true;
        return false;
    }

    @Override
    public void m_8119_() {
        // Clinging zeroes velocity and inputs before the parent tick so that tick doesn't move the
        // monkey off its spot.
        if (this.isAgarrado()) { this.m_20334_(0.0D, 0.0D, 0.0D); this.f_20900_ = 0.0F; this.f_20901_ = 0.0F; this.f_20902_ = 0.0F; }
        super.m_8119_();

        // Carried by a player: position, both sets of earlier-position fields and all rotations
        // are copied from the player each tick so the monkey is drawn in step with its carrier
        // instead of trailing behind.
        if (this.m_20159_() && this.m_20202_() instanceof Player playerVehicle) {
            double offsetRiding = playerVehicle.m_6048_() + this.m_6049_();
            this.m_6034_(playerVehicle.m_20185_(), playerVehicle.m_20186_() + offsetRiding, playerVehicle.m_20189_());
            this.f_19854_ = playerVehicle.f_19854_; this.f_19855_ = playerVehicle.f_19855_ + offsetRiding; this.f_19856_ = playerVehicle.f_19856_;
            this.f_19790_ = playerVehicle.f_19790_; this.f_19791_ = playerVehicle.f_19791_ + offsetRiding; this.f_19792_ = playerVehicle.f_19792_;
            this.m_20256_(Vec3.f_82478_); this.m_146922_(playerVehicle.m_146908_()); this.f_20883_ = playerVehicle.f_20883_; this.f_20885_ = playerVehicle.f_20885_;
            this.f_19859_ = playerVehicle.f_19859_; this.f_20884_ = playerVehicle.f_20884_; this.f_20886_ = playerVehicle.f_20886_;

            // Dismount is triggered by the player's m_5842_ returning true, but only once the
            // 20-tick grace from mounting has run out.
            boolean querDescer = playerVehicle.m_5842_();

            if (this.delayPodeDescer > 0) {
                this.delayPodeDescer--;
            } else {
                if (querDescer) {
                    this.m_8127_();
                    this.setAlimentando(false); this.tempoAlimentando = 0;
                    this.setJogando(false); this.tempoJogando = 0;
                    if (!this.m_9236_().f_46443_) {
                        // On dismount the monkey is placed 0.5 blocks behind the player: position
                        // minus half the look vector, at the player's height.
                        Vec3 tras = playerVehicle.m_20182_().m_82546_(playerVehicle.m_20154_().m_82490_(0.5D));
                        this.m_6034_(tras.f_82479_, playerVehicle.m_20186_(), tras.f_82481_);
                    }
                    return;
                }
            }

            if (!this.m_9236_().f_46443_) {
                if (cooldownAlimentarPlayer > 0) cooldownAlimentarPlayer--;

                ItemStack itemMao = this.m_6844_(EquipmentSlot.MAINHAND);
                boolean itemPermitido = isItemPermitidoSegurar(itemMao);

                // A held item that isn't allowed starts the throw: feeding is cancelled and
                // tempoJogando counts up; the early return means no feeding logic runs during a
                // throw.
                if (!itemMao.m_41619_() && !itemPermitido) {
                    if (this.isAlimentando()) { this.setAlimentando(false); this.tempoAlimentando = 0; }
                    if (!this.isJogando()) { this.setJogando(true); this.tempoJogando = 0; }

                    tempoJogando++;

                    if (tempoJogando == 15) {
                        // Throws toward the player's left: for yaw 0 the angle is -90 degrees, so
                        // dirX = 1 and dirZ = 0, and the item appears 0.5 blocks along +X, 1.1 up,
                        // moving at 0.45 horizontally and 0.22 upward, with 60 given to m_32010_.
                        float yawEsquerda = (playerVehicle.m_146908_() - 90.0f) * ((float)Math.PI / 180F);
                        double dirX = -net.minecraft.util.Mth.m_14031_(yawEsquerda);
                        double dirZ = net.minecraft.util.Mth.m_14089_(yawEsquerda);
                        double spawnX = playerVehicle.m_20185_() + dirX * 0.5D;
                        double spawnY = playerVehicle.m_20186_() + 1.1D;
                        double spawnZ = playerVehicle.m_20189_() + dirZ * 0.5D;

                        net.minecraft.world.entity.item.ItemEntity itemEntity = new net.minecraft.world.entity.item.ItemEntity(this.m_9236_(), spawnX, spawnY, spawnZ, itemMao.m_41777_());
                        itemEntity.m_32010_(60);
                        itemEntity.m_20334_(dirX * 0.45D, 0.22D, dirZ * 0.45D);

                        this.m_9236_().m_7967_(itemEntity);
                        this.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
                        this.m_5496_(SoundEvents.f_12473_, 0.8F, 1.2F);
                    }

                    // The throw animation lasts 20 ticks, five after the release at tick 15.
                    if (tempoJogando >= 20) { this.setJogando(false); tempoJogando = 0; }
                    return;
                }

                // Lets the throw animation finish after the item has left the hand.
                if (this.isJogando()) {
                    tempoJogando++;
                    if (tempoJogando >= 20) { this.setJogando(false); tempoJogando = 0; }
                    return;
                }

                boolean comidaValida = !itemMao.m_41619_() && itemMao.m_41614_() && !itemMao.m_150930_(ModItems.BANANA.get());

                // Empty hand, player's m_38721_ true and no cooldown: slots 0 to 35 are scanned
                // and one item is taken from the lowest-numbered slot holding non-banana food.
                if (!comidaValida && itemMao.m_41619_()) {
                    if (playerVehicle.m_36324_().m_38721_() && this.cooldownAlimentarPlayer <= 0) {
                        Inventory inv = playerVehicle.m_150109_();
                        int slotComida = -1;
                        for (int i = 0; i < 36; i++) {
                            ItemStack stack = inv.m_8020_(i);
                            if (!stack.m_41619_() && stack.m_41614_() && !stack.m_150930_(ModItems.BANANA.get())) {
                                slotComida = i; break;
                            }
                        }
                        if (slotComida != -1) {
                            ItemStack stackEncontrado = inv.m_8020_(slotComida);
                            this.m_8061_(EquipmentSlot.MAINHAND, stackEncontrado.m_41620_(1));
                            itemMao = this.m_6844_(EquipmentSlot.MAINHAND);
                            comidaValida = true;
                        }
                    }
                }

                // Feeding runs 40 ticks with a munch sound every 8 (at 8, 16, 24, 32, 40);
                // m_41671_ is then called with the player, so the effect goes to the player and
                // whatever it returns goes back into the hand.
                if (comidaValida && playerVehicle.m_36324_().m_38721_() && cooldownAlimentarPlayer <= 0) {
                    if (tempoAlimentando == 0) this.setAlimentando(true);

                    tempoAlimentando++;
                    if (tempoAlimentando % 8 == 0) this.m_5496_(SoundEvents.f_11912_, 0.6F, 1.0F + (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2F);

                    if (tempoAlimentando >= 40) {
                        ItemStack sobra = itemMao.m_41671_(this.m_9236_(), playerVehicle);
                        this.m_8061_(EquipmentSlot.MAINHAND, sobra);
                        this.m_9236_().m_7605_(playerVehicle, (byte) 9);

                        if (this.m_6844_(EquipmentSlot.MAINHAND).m_41619_()) {
                            this.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
                        }

                        // After each finished item there is a 100-tick pause before the next
                        // feeding can start.
                        this.setAlimentando(false); tempoAlimentando = 0; cooldownAlimentarPlayer = 100;
                    }
                } else if (tempoAlimentando > 0 && (!comidaValida || !playerVehicle.m_36324_().m_38721_())) {
                    this.setAlimentando(false); tempoAlimentando = 0;
                }
            }
            // A carried monkey skips all the ground, trunk and climbing logic below.
            return;
        }

        // Not carried: grace and the carried-only feeding and throwing states are reset so they
        // can't linger into ground play.
        this.delayPodeDescer = 0;

        if (this.isAlimentando()) { this.setAlimentando(false); this.tempoAlimentando = 0; }
        if (this.isJogando()) { this.setJogando(false); this.tempoJogando = 0; }

        if (!this.m_9236_().f_46443_) {
            if (!this.isAgarrado() && this.tempoNoChao > 0) this.tempoNoChao--;
            if (this.timerAcordado > 0) this.timerAcordado--;

            boolean deNoite = !this.m_9236_().m_46461_();
            // Wants to sleep at night if untamed or told to sit; a tamed monkey that is standing
            // never sleeps.
            boolean querDormir = deNoite && (!this.m_21824_() || this.m_21827_());

            // delayDormir is rerolled to 20 to 200 on every tick the monkey can't sleep, so the
            // countdown starts fresh each time the conditions begin to hold.
            if (!querDormir || this.timerAcordado > 0) this.delayDormir = 20 + this.f_19796_.m_188503_(181);

            if (querDormir && this.timerAcordado <= 0) {
                if (!this.isDormindo()) {
                    if (this.delayDormir > 0) {
                        this.delayDormir--;
                    } else {
                        // A clinging monkey that isn't hanging lets go first: with yaw 90 the push
                        // is (0.15, -0.1, 0), a small hop off the trunk along its facing.
                        if (this.isAgarrado() && !this.isPendurado()) {
                            this.setAgarrado(false); this.setEspelhado(false); this.f_19794_ = false; this.m_20242_(false); this.isMagnetizado = false; this.isIndoParaArvore = false; this.isDescendoArvore = false;
                            float rad = (float)this.m_146908_() * (float)Math.PI / 180F;
                            this.m_20334_(net.minecraft.util.Mth.m_14031_(rad) * 0.15D, -0.1D, -net.minecraft.util.Mth.m_14089_(rad) * 0.15D);
                            this.m_146926_(0.0F); this.f_19860_ = 0.0F;
                        }

                        // Falls asleep only on the ground or while hanging; if still airborne
                        // after letting go, delayDormir stays at 0 and this is retried each tick
                        // until it lands.
                        if (this.m_20096_() || this.isPendurado()) {
                            this.setDormindo(true); this.m_21573_().m_26573_(); this.m_20334_(0.0D, this.m_20184_().f_82480_, 0.0D); this.delayAcordar = 20 + this.f_19796_.m_188503_(181);
                        }
                    }
                }
            } else if (this.isDormindo()) {
                // By day the monkey waits out delayAcordar before waking; at night this branch is
                // only reached when sleep is no longer wanted (timer running, or tamed and
                // standing), and it wakes at once.
                if (!deNoite) {
                    if (this.delayAcordar > 0) this.delayAcordar--;
                    else this.setDormindo(false);
                } else {
                    this.setDormindo(false);
                }
            }

            if (this.isDormindo()) {
                // Repeated every tick while asleep, alongside DormirGoal, so a target or input set
                // elsewhere is dropped right away.
                this.m_6710_(null); this.f_20900_ = 0.0F; this.f_20901_ = 0.0F; this.f_20902_ = 0.0F; this.m_6862_(false); this.m_21573_().m_26573_();
                if (this.m_20096_()) this.m_20334_(0.0D, this.m_20184_().f_82480_, 0.0D);
            }

            if (this.cooldownAtaque > 0) this.cooldownAtaque--;

            if (this.tempoAnimaAtaque > 0) { this.tempoAnimaAtaque--; if (this.tempoAnimaAtaque <= 0) this.setAtacandoAgarrado(false); }

            if (this.delayDano > 0) {
                this.delayDano--;
                if (this.delayDano == 0) {
                    // The clinging hit lands 6 ticks after it starts, on the first player in a box
                    // grown by 0.8, not on the nearest one. It goes through the m_7327_ override:
                    // still clinging, that reaches the parent and hits now; if the monkey let go
                    // meanwhile, it starts a ground attack instead.
                    List<Player> alvosNoAlcance = this.m_9236_().m_45976_(Player.class, this.m_20191_().m_82400_(0.8D));
                    if (!alvosNoAlcance.isEmpty()) {
                        Player alvo = alvosNoAlcance.get(0);
                        if (alvo.m_6084_() && !alvo.m_7500_() && !alvo.m_5833_() && this.m_142582_(alvo)) {
                            this.m_7327_(alvo);
                            this.m_5496_(SoundEvents.f_12317_, 1.0F, 1.2F);
                        }
                    }
                }
            }

            if (this.tempoAnimaAtaqueChao > 0) { this.tempoAnimaAtaqueChao--; if (this.tempoAnimaAtaqueChao <= 0) this.setAtacandoChao(false); }

            if (this.delayDanoChao > 0) {
                this.delayDanoChao--;
                if (this.delayDanoChao == 0) {
                    // The ground hit lands 7 ticks after m_7327_ started it, on the current target
                    // only if its m_20280_ value is below 6.0, calling the parent directly so no
                    // new animation starts.
                    if (this.m_5448_() != null && this.m_20280_(this.m_5448_()) < 6.0D) super.m_7327_(this.m_5448_());
                }
            }
        }

        // Clinging upkeep, run on both sides so the pose is held locally. A wall side counts when
        // both the block beside and the one above it are logs or have a non-empty collision shape;
        // the first such side in horizontal plane order wins.
        if (this.isAgarrado()) {
            boolean acheiParede = false;

            for (Direction dir : Direction.Plane.HORIZONTAL) {
                BlockPos posAoLado = this.m_20183_().m_121945_(dir);
                BlockPos posAcima = posAoLado.m_7494_();

                boolean peFirme = this.m_9236_().m_8055_(posAoLado).m_204336_(BlockTags.f_13106_) || !this.m_9236_().m_8055_(posAoLado).m_60812_(this.m_9236_(), posAoLado).m_83281_();
                boolean maoFirme = this.m_9236_().m_8055_(posAcima).m_204336_(BlockTags.f_13106_) || !this.m_9236_().m_8055_(posAcima).m_60812_(this.m_9236_(), posAcima).m_83281_();

                if (peFirme && maoFirme) {
                    acheiParede = true;
                    float anguloDaParede = dir.m_122435_();
                    float ajusteDeModelo = 90.0f;
                    // Facing is the wall side's m_122435_ angle plus 90, matching the model's
                    // orientation; hanging keeps its own head and pitch so it can track a player.
                    float anguloFinal = anguloDaParede + ajusteDeModelo;

                    this.m_146922_(anguloFinal); this.f_20883_ = anguloFinal; this.f_19859_ = anguloFinal; this.f_20884_ = anguloFinal;

                    if (!this.isPendurado()) {
                        this.f_20885_ = anguloFinal; this.f_20886_ = anguloFinal; this.m_146926_(0.0F); this.f_19860_ = 0.0F;
                    }

                    double centroX = this.m_20183_().m_123341_() + 0.5D;
                    double centroZ = this.m_20183_().m_123343_() + 0.5D;
                    double offset = 0.03D;
                    // Holds the monkey 0.03 off the block centre toward the wall; at block x 10
                    // with the wall on the +X side, posIdealX = 10.53. Position is only rewritten
                    // when off by more than 0.001.
                    double posIdealX = centroX + (dir.m_122429_() * offset);
                    double posIdealZ = centroZ + (dir.m_122431_() * offset);

                    if (Math.abs(this.m_20185_() - posIdealX) > 0.001D || Math.abs(this.m_20189_() - posIdealZ) > 0.001D) {
                        this.m_6034_(posIdealX, this.m_20186_(), posIdealZ);
                    }
                    break;
                }
            }

            this.m_20334_(0.0D, 0.0D, 0.0D);

            if (!this.m_9236_().f_46443_) {
                // With no wall beside it, the monkey drops every trunk state and returns.
                if (!acheiParede) {
                    this.setAgarrado(false); this.setPendurado(false); this.setEspelhado(false); this.f_19794_ = false; this.m_20242_(false); this.isMagnetizado = false; this.isDescendoArvore = false;
                    this.m_146926_(0.0F); this.f_19860_ = 0.0F;
                    return;
                }

                boolean temTetoValido = false;
                // Hanging needs leaves or a log one or two blocks above; then every 200 ticks a
                // 50% roll toggles hanging. Without such a ceiling hanging is forced off.
                for (int i = 1; i <= 2; i++) {
                    BlockPos posAcima = this.m_20183_().m_6630_(i);
                    BlockState blocoAcima = this.m_9236_().m_8055_(posAcima);
                    if (blocoAcima.m_204336_(BlockTags.f_13035_) || blocoAcima.m_204336_(BlockTags.f_13106_)) { temTetoValido = true; break; }
                }

                if (temTetoValido) {
                    if (this.cooldownTrocaPose > 0) this.cooldownTrocaPose--;
                    else if (!this.isDormindo()) { this.cooldownTrocaPose = 200; if (this.f_19796_.m_188501_() < 0.5F) this.setPendurado(!this.isPendurado()); }
                } else {
                    if (this.isPendurado()) this.setPendurado(false);
                }

                if (!this.isDormindo()) {
                    if (this.isPendurado()) {
                        // Hanging: the nearest player within 7 is looked up every 10 ticks and
                        // watched each tick while within m_20280_ 49 (7 squared).
                        if (this.f_19797_ % 10 == 0) {
                            this.playerOlhandoPendurado = this.m_9236_().m_45930_(this, 7.0D);
                            if (this.playerOlhandoPendurado != null && (this.playerOlhandoPendurado.m_5833_() || !this.playerOlhandoPendurado.m_6084_())) this.playerOlhandoPendurado = null;
                        }
                        if (this.playerOlhandoPendurado != null && this.m_20280_(this.playerOlhandoPendurado) <= 49.0D) this.m_21563_().m_24960_(this.playerOlhandoPendurado, 30.0F, 30.0F);
                    } else {
                        this.playerOlhandoPendurado = null;
                        if (this.f_19797_ % 5 == 0) {
                            // Clinging without hanging: every 5th tick the nearest valid player
                            // within 7 is found. The cross product of the facing direction with
                            // the offset to that player picks the mirrored pose; at yaw 90 it is
                            // -dx, so a player on the +X side gives a negative value and ESPELHADO
                            // true.
                            List<Player> jogadoresPerto = this.m_9236_().m_45976_(Player.class, this.m_20191_().m_82400_(7.0D));
                            if (!jogadoresPerto.isEmpty()) {
                                Player alvo = null; double menorDistancia = Double.MAX_VALUE;
                                for (Player p : jogadoresPerto) {
                                    if (p.m_6084_() && !p.m_7500_() && !p.m_5833_()) {
                                        double dist = this.m_20270_(p);
                                        if (dist < menorDistancia) { menorDistancia = dist; alvo = p; }
                                    }
                                }
                                if (alvo != null) {
                                    if (!this.isAtacandoAgarrado()) {
                                        float anguloVisual = this.m_146908_() - 90.0F;
                                        float rad = 0.017453292F * -anguloVisual;
                                        double cross = net.minecraft.util.Mth.m_14031_(rad) * (alvo.m_20189_() - this.m_20189_()) - net.minecraft.util.Mth.m_14089_(rad) * (alvo.m_20185_() - this.m_20185_());
                                        this.setEspelhado(cross < 0);
                                    }
                                    // Attacks from the trunk at m_20270_ 1.5 or less with line of
                                    // sight; the return skips the climb-down checks that tick.
                                    if (menorDistancia <= 1.5D && this.cooldownAtaque <= 0 && !this.isAtacandoAgarrado() && this.m_142582_(alvo)) {
                                        this.setAtacandoAgarrado(true); this.tempoAnimaAtaque = 15; this.delayDano = 6; this.cooldownAtaque = 40; return;
                                    }
                                }
                            }
                        }
                    }
                }

                boolean querDescer = false;
                if (!this.isDormindo()) {
                    this.tempoNaArvore++;
                    // The climb-down threshold is rerolled every tick between 1200 and 1799, and
                    // tempoNoChao is set to 400 to 599 so the trunk search waits after the
                    // descent.
                    if (this.tempoNaArvore >= 1200 + this.f_19796_.m_188503_(600)) { querDescer = true; this.tempoNoChao = 400 + this.f_19796_.m_188503_(200); }

                    // Every 20 ticks: an item within 6 when the hand is empty and pickup cooldown
                    // is done, or any player within 8 holding a banana in either hand, makes the
                    // monkey climb down early.
                    if (!querDescer && this.f_19797_ % 20 == 0) {
                        if (this.m_6844_(EquipmentSlot.MAINHAND).m_41619_() && this.cooldownPegarItem <= 0) {
                            List<ItemEntity> itens = this.m_9236_().m_45976_(ItemEntity.class, this.m_20191_().m_82400_(6.0D));
                            if (!itens.isEmpty()) querDescer = true;
                        }
                        if (!querDescer) {
                            List<Player> players = this.m_9236_().m_45976_(Player.class, this.m_20191_().m_82400_(8.0D));
                            for (Player p : players) {
                                if (p.m_21205_().m_150930_(ModItems.BANANA.get()) || p.m_21206_().m_150930_(ModItems.BANANA.get())) { querDescer = true; break; }
                            }
                        }
                    }
                }

                // Switches from clinging to descending; the descent keeps isMagnetizado so m_8107_
                // leaves m_20242_ and f_19794_ on.
                if (querDescer) { this.setAgarrado(false); this.setPendurado(false); this.setEspelhado(false); this.isDescendoArvore = true; this.isMagnetizado = true; this.setEscalando(true); this.f_19794_ = true; this.m_20242_(true); }
            }
            return;
        }

        // Descends at 0.15 per tick, facing away from the trunk (extra 180 degrees) with pitch 180
        // for the head-down pose.
        if (this.isDescendoArvore) {
            this.m_20334_(0.0D, -0.15D, 0.0D); this.isMagnetizado = true; this.setEscalando(true); this.f_19794_ = true; this.m_20242_(true);
            boolean temTronco = false;

            for (Direction dir : Direction.Plane.HORIZONTAL) {
                if (this.m_9236_().m_8055_(this.m_20183_().m_121945_(dir)).m_204336_(BlockTags.f_13106_)) {
                    temTronco = true;
                    float anguloDaParede = dir.m_122435_();
                    float ajusteDeModelo = 90.0f;
                    float anguloFinal = anguloDaParede + ajusteDeModelo + 180.0f;

                    this.m_146922_(anguloFinal); this.f_20883_ = anguloFinal; this.f_20885_ = anguloFinal; this.f_19859_ = anguloFinal; this.f_20884_ = anguloFinal; this.f_20886_ = anguloFinal; this.m_146926_(180.0F); this.f_19860_ = 180.0F;
                    break;
                }
            }

            // Stops when the box moved 0.15 down is no longer free for m_45756_ or no log is
            // beside it; tempoNoChao gets at least 200 so the search doesn't send it straight back
            // up.
            boolean tocouChao = !this.m_9236_().m_45756_(this, this.m_20191_().m_82386_(0.0D, -0.15D, 0.0D));

            if (tocouChao || !temTronco) {
                this.isDescendoArvore = false; this.isMagnetizado = false; this.setEscalando(false); this.f_19794_ = false; this.m_20242_(false); this.m_146926_(0.0F); this.f_19860_ = 0.0F; this.tempoNaArvore = 0;
                if (this.tempoNoChao <= 0) this.tempoNoChao = 200;
            }
            return;
        }

        if (!this.m_9236_().f_46443_) {
            boolean deNoite = !this.m_9236_().m_46461_();
            // Climbing decision where f_46443_ is false: magnetised always climbs; tamed, sleepy,
            // asleep or heading to a tree never does; otherwise it climbs on horizontal contact
            // with any solid neighbour other than the bamboo block and Blocks.f_50571_.
            boolean querDormir = deNoite && (!this.m_21824_() || this.m_21827_()) && this.timerAcordado <= 0;

            if (this.isMagnetizado) this.setEscalando(true);
            else if (this.m_21824_() || querDormir || this.isDormindo() || this.isIndoParaArvore) this.setEscalando(false);
            else {
                boolean tocandoParede = this.f_19862_;
                if (tocandoParede) {
                    boolean paredeBoa = false;
                    for (Direction dir : Direction.Plane.HORIZONTAL) {
                        BlockPos posParede = this.m_20183_().m_121945_(dir); BlockState estadoParede = this.m_9236_().m_8055_(posParede);
                        if (!estadoParede.m_60812_(this.m_9236_(), posParede).m_83281_() && estadoParede.m_60734_() != ModBlocks.BAMBU_TROPICAL.get() && !estadoParede.m_60713_(Blocks.f_50571_)) { paredeBoa = true; break; }
                    }
                    this.setEscalando(paredeBoa);
                } else this.setEscalando(false);
            }
        }

        // Free climbing faces the first such wall. Blocks without an axis property count as
        // vertical, so only sideways logs are skipped.
        if (this.isEscalando() && !this.isDormindo() && !this.isMagnetizado && !this.isIndoParaArvore) {
            for (Direction dir : Direction.Plane.HORIZONTAL) {
                BlockPos posParede = this.m_20183_().m_121945_(dir); BlockState estadoParede = this.m_9236_().m_8055_(posParede);
                if (!estadoParede.m_60812_(this.m_9236_(), posParede).m_83281_() && estadoParede.m_60734_() != ModBlocks.BAMBU_TROPICAL.get() && !estadoParede.m_60713_(Blocks.f_50571_)) {
                    float angulo = dir.m_122435_(); float ajusteDeModelo = 90.0f;
                    this.m_146922_(angulo + ajusteDeModelo); this.f_20883_ = angulo + ajusteDeModelo; this.f_20885_ = angulo + ajusteDeModelo; this.f_19859_ = angulo + ajusteDeModelo;

                    boolean eixoVertical = !estadoParede.m_61138_(net.minecraft.world.level.block.state.properties.BlockStateProperties.f_61365_) || estadoParede.m_61143_(net.minecraft.world.level.block.state.properties.BlockStateProperties.f_61365_) == Direction.Axis.Y;

                    if (!this.m_9236_().f_46443_ && estadoParede.m_204336_(BlockTags.f_13106_) && eixoVertical) {
                        // The head block is at floor(y + height - 0.15). Reaching the trunk's top,
                        // bumping the head, or a banana bunch at or just above head height ends
                        // the climb there.
                        int cabecaY = net.minecraft.util.Mth.m_14107_(this.m_20186_() + this.m_20206_() - 0.15D);
                        BlockPos posCabeca = new BlockPos(this.m_146903_(), cabecaY, this.m_146907_()); BlockPos posAcimaParede = posParede.m_7494_();
                        BlockState estadoCabeca = this.m_9236_().m_8055_(posCabeca); BlockState estadoAcimaCabeca = this.m_9236_().m_8055_(posCabeca.m_7494_());

                        boolean bateuACabeca = !estadoCabeca.m_60795_();
                        boolean fimDoTronco = !this.m_9236_().m_8055_(posAcimaParede).m_204336_(BlockTags.f_13106_);
                        boolean perigoCacho = estadoCabeca.m_60734_() == ModBlocks.CACHO_BANANA.get() || estadoAcimaCabeca.m_60734_() == ModBlocks.CACHO_BANANA.get();

                        if (bateuACabeca || fimDoTronco || perigoCacho) {
                            // Grabs only if no other clinging or climbing monkey is near and there
                            // is open space below; otherwise climbing stops and the monkey is
                            // pushed 0.3 away from the wall and slightly down.
                            boolean vagaOcupada = !this.m_9236_().m_6443_(EntityMacacoPrego.class, new net.minecraft.world.phys.AABB(this.m_20183_()).m_82400_(0.8D), outro -> outro != this && (outro.isAgarrado() || outro.isEscalando())).isEmpty();
                            boolean muitoBaixo = this.m_20096_() || !this.m_9236_().m_8055_(this.m_20183_().m_7495_()).m_60812_(this.m_9236_(), this.m_20183_().m_7495_()).m_83281_();

                            // Head contact or a nearby bunch shifts the monkey 0.4 down so it
                            // clings clear of the block.
                            if (!vagaOcupada && !muitoBaixo) { this.setAgarrado(true); this.tempoNaArvore = 0; if (perigoCacho || bateuACabeca) this.m_6034_(this.m_20185_(), this.m_20186_() - 0.4D, this.m_20189_()); }
                            else { this.setEscalando(false); this.m_21573_().m_26573_(); this.m_20334_(dir.m_122424_().m_122429_() * 0.3D, -0.1D, dir.m_122424_().m_122431_() * 0.3D); }
                        }
                    }
                    break;
                }
            }
        }

        // Held-item handling while not carried: the timer resets each time a banana is eaten, so a
        // stack of bananas is eaten one per 20 ticks, healing 4 each.
        if (this.cooldownPegarItem > 0) this.cooldownPegarItem--;
        if (!this.m_9236_().f_46443_ && !this.m_20159_()) {
            ItemStack itemNaMao = this.m_6844_(EquipmentSlot.MAINHAND);
            if (!itemNaMao.m_41619_()) {
                this.tempoSegurandoItem++;
                boolean isComida = itemNaMao.m_150930_(ModItems.BANANA.get());
                if (isComida) {
                    if (this.tempoSegurandoItem >= 20) {
                        this.m_5634_(4.0F); this.m_5496_(SoundEvents.f_11912_, 1.0F, 1.0F + (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2F); this.m_9236_().m_7605_(this, (byte) 7);
                        itemNaMao.m_41774_(1); if (itemNaMao.m_41619_()) this.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_); this.tempoSegurandoItem = 0;
                    }
                } else {
                    // An untamed monkey drops any non-banana after 100 ticks and won't pick up for
                    // 400; a tamed one keeps what it holds.
                    if (!this.m_21824_() && this.tempoSegurandoItem >= 100) { this.m_19983_(itemNaMao.m_41777_()); this.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_); this.tempoSegurandoItem = 0; this.cooldownPegarItem = 400; }
                }
            } else this.tempoSegurandoItem = 0;
        }
    }

    @Override
    public boolean m_6147_() { return this.isEscalando() && !this.isAgarrado(); }

    /**
     * Picks up a ground item within 5 blocks; items with m_32063_ true are skipped, as are items
     * whose block or the block below carries fluid tag f_13131_. The first match in list order is
     * chosen, not the nearest.
     */
    private class PegarItemChaoGoal extends Goal {
        private final EntityMacacoPrego macaco; private net.minecraft.world.entity.item.ItemEntity alvo; private final double velocidade;
        public PegarItemChaoGoal(EntityMacacoPrego macaco, double velocidade) { this.macaco = macaco; this.velocidade = velocidade; this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK)); }
        @Override
        public boolean m_8036_() {
            if (this.macaco.m_21827_() || this.macaco.m_20159_()) return false;
            if (this.macaco.m_6844_(EquipmentSlot.MAINHAND).m_41619_() && this.macaco.cooldownPegarItem <= 0) {
                List<net.minecraft.world.entity.item.ItemEntity> itens = this.macaco.m_9236_().m_45976_(net.minecraft.world.entity.item.ItemEntity.class, this.macaco.m_20191_().m_82400_(5.0D));
                for (net.minecraft.world.entity.item.ItemEntity item : itens) {
                    if (item.m_32063_()) continue;
                    BlockPos p = item.m_20183_();
                    boolean naAgua = this.macaco.m_9236_().m_6425_(p).m_205070_(FluidTags.f_13131_) || this.macaco.m_9236_().m_6425_(p.m_7495_()).m_205070_(FluidTags.f_13131_);
                    if (!naAgua) { this.alvo = item; return true; }
                }
            }
            return false;
        }
        /**
         * Continues while the item is alive and the hand is still empty; setting alvo to null
         * after pickup ends the goal on the next check.
         */
        @Override public boolean m_8045_() { return !this.macaco.m_20159_() && this.alvo != null && this.alvo.m_6084_() && !this.alvo.m_32063_() && this.macaco.m_6844_(EquipmentSlot.MAINHAND).m_41619_(); }
        @Override public void m_8056_() { this.macaco.m_21573_().m_5624_(this.alvo, this.velocidade); }
        /**
         * Path is refreshed every 5 ticks; within 1 block one item is split off the stack, and the
         * item entity is removed only once its stack is empty.
         */
        @Override public void m_8037_() { this.macaco.m_21563_().m_24960_(this.alvo, 30.0F, 30.0F); if (this.macaco.f_19797_%5==0) this.macaco.m_21573_().m_5624_(this.alvo, this.velocidade); if (this.macaco.m_20270_(this.alvo) < 1.0D) { this.macaco.m_8061_(EquipmentSlot.MAINHAND, this.alvo.m_32055_().m_41620_(1)); this.macaco.m_5496_(SoundEvents.f_12019_, 1.0F, 1.2F); if (this.alvo.m_32055_().m_41619_()) this.alvo.m_146870_(); this.alvo = null; } }
    }

    /**
     * Sends an untamed, empty-handed monkey to a spot on a rooted trunk and clings it there,
     * handing over to the clinging upkeep in m_8119_.
     */
    private class ProcurarTroncoGoal extends Goal {
        private final EntityMacacoPrego macaco; private final double velocidade; private BlockPos alvoChao; private Direction direcaoParede; private int tempoTentando = 0;
        private BlockPos alvoIgnorado = null;

        public ProcurarTroncoGoal(EntityMacacoPrego macaco, double velocidade) { this.macaco = macaco; this.velocidade = velocidade; this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK)); }

        @Override
        public boolean m_8036_() {
            if (macaco.m_21824_() || macaco.m_21827_() || macaco.isAgarrado() || !macaco.m_6844_(EquipmentSlot.MAINHAND).m_41619_()) return false;
            // Only a 1 in 30 roll per check, and only once tempoNoChao is 0, since the scan below
            // reads 33 x 33 x 15 blocks plus a downward walk per log.
            if (macaco.m_217043_().m_188503_(30) != 0 || macaco.tempoNoChao > 0) return false;

            BlockPos posAtual = macaco.m_20183_(); double menorDistancia = Double.MAX_VALUE; BlockPos melhorPos = null; Direction melhorDir = null;

            for (int x = -16; x <= 16; x++) {
                for (int z = -16; z <= 16; z++) {
                    // y runs from 10 down to -4, and the column loop breaks after its first
                    // success, so each column offers only its highest usable log.
                    for (int y = 10; y >= -4; y--) {
                        BlockPos posTronco = posAtual.m_7918_(x, y, z); BlockState stateTronco = macaco.m_9236_().m_8055_(posTronco);
                        boolean eixoVertical = !stateTronco.m_61138_(net.minecraft.world.level.block.state.properties.BlockStateProperties.f_61365_) || stateTronco.m_61143_(net.minecraft.world.level.block.state.properties.BlockStateProperties.f_61365_) == Direction.Axis.Y;

                        if (stateTronco.m_204336_(BlockTags.f_13106_) && eixoVertical) {
                            // Só vale tronco que desce até um bloco sólido que não seja tronco nem folha
                            boolean isRooted = false;
                            // Walks down from the log: air means unrooted, logs and leaves are
                            // passed over, and any other block counts as rooted; a column of only
                            // logs and leaves down to y -64 stays unrooted.
                            for (int dy = posTronco.m_123342_(); dy >= -64; dy--) {
                                BlockPos checkPos = new BlockPos(posTronco.m_123341_(), dy, posTronco.m_123343_()); BlockState state = macaco.m_9236_().m_8055_(checkPos);
                                if (state.m_60795_()) break; if (state.m_204336_(BlockTags.f_13106_) || state.m_204336_(BlockTags.f_13035_)) continue;
                                isRooted = true; break;
                            }
                            if (isRooted) {
                                boolean achouNessaColuna = false;
                                for (Direction dir : Direction.Plane.HORIZONTAL) {
                                    BlockPos posAr = posTronco.m_121945_(dir);

                                    // Skips spots whose m_123331_ to the spot that last timed out
                                    // is 9.0 or less, so a failed target and its surroundings
                                    // aren't chosen again.
                                    if (this.alvoIgnorado != null && posAr.m_123331_(this.alvoIgnorado) <= 9.0D) continue;

                                    boolean peLivre = macaco.m_9236_().m_8055_(posAr).m_60795_();
                                    BlockState estadoAcima = macaco.m_9236_().m_8055_(posAr.m_7494_());
                                    boolean cabecaLivre = estadoAcima.m_60795_() || estadoAcima.m_204336_(BlockTags.f_13035_) || estadoAcima.m_204336_(BlockTags.f_13106_);

                                    if (peLivre && cabecaLivre) {
                                        // The spot must have air at the feet, air, leaves or log
                                        // above, and no collision below, so only places mid-trunk
                                        // qualify, not ones at ground level.
                                        boolean peNoChao = !macaco.m_9236_().m_8055_(posAr.m_7495_()).m_60812_(macaco.m_9236_(), posAr.m_7495_()).m_83281_();
                                        if (!peNoChao) {
                                            net.minecraft.world.phys.AABB areaGalho = new net.minecraft.world.phys.AABB(posAr).m_82400_(2.0D);
                                            boolean temOutroMacaco = !macaco.m_9236_().m_6443_(EntityMacacoPrego.class, areaGalho, outro -> outro != macaco && (outro.isAgarrado() || outro.isEscalando())).isEmpty();

                                            // Score is m_123331_ from the monkey plus up to 15
                                            // random, so a farther trunk can win over a near one;
                                            // the stored direction is flipped to point from the
                                            // spot back to the trunk.
                                            if (!temOutroMacaco) { double distancia = posAtual.m_123331_(posAr) + (macaco.m_217043_().m_188500_() * 15.0D); if (distancia < menorDistancia) { menorDistancia = distancia; melhorPos = posAr; melhorDir = dir.m_122424_(); } achouNessaColuna = true; }
                                        }
                                    }
                                }
                                if (achouNessaColuna) break;
                            }
                        }
                    }
                }
            }
            if (melhorPos != null) { this.alvoChao = melhorPos; this.direcaoParede = melhorDir; return true; }
            return false;
        }

        /**
         * Runs until the monkey is clinging or the target is cleared by timeout, arrival or a
         * rival monkey.
         */
        @Override public boolean m_8045_() { return !macaco.isAgarrado() && this.alvoChao != null; }
        @Override public void m_8056_() { this.tempoTentando = 0; macaco.isIndoParaArvore = true; macaco.m_21573_().m_26519_(this.alvoChao.m_123341_() + 0.5D, this.alvoChao.m_123342_(), this.alvoChao.m_123343_() + 0.5D, this.velocidade); }
        /**
         * The ignored target is kept only after a timeout (tempoTentando above 140) so the next
         * scan avoids it; stopping also undoes any magnetised state left by the approach.
         */
        @Override public void m_8041_() { this.alvoChao = null; if (this.tempoTentando <= 140) this.alvoIgnorado = null; macaco.isIndoParaArvore = false; if (macaco.isMagnetizado) { macaco.isMagnetizado = false; macaco.m_20242_(false); macaco.f_19794_ = false; } }

        @Override
        public void m_8037_() {
            if (this.alvoChao == null) return;

            this.tempoTentando++;
            // Gives up after 140 ticks of trying and remembers the spot as ignored.
            if (this.tempoTentando > 140) {
                this.alvoIgnorado = this.alvoChao; this.alvoChao = null; macaco.m_21573_().m_26573_();
                return;
            }

            net.minecraft.world.phys.AABB areaGalho = new net.minecraft.world.phys.AABB(this.alvoChao).m_82400_(2.0D);
            // Another clinging or climbing monkey within 2 blocks of the spot cancels this
            // attempt.
            boolean ocuparamMinhaVaga = !macaco.m_9236_().m_6443_(EntityMacacoPrego.class, areaGalho, outro -> outro != macaco && (outro.isAgarrado() || outro.isEscalando())).isEmpty();

            if (ocuparamMinhaVaga) { this.alvoChao = null; macaco.m_21573_().m_26573_(); return; }

            double offset = 0.03D; double alvoX = this.alvoChao.m_123341_() + 0.5D + (this.direcaoParede.m_122429_() * offset); double alvoY = this.alvoChao.m_123342_(); double alvoZ = this.alvoChao.m_123343_() + 0.5D + (this.direcaoParede.m_122431_() * offset);

            double distX = alvoX - macaco.m_20185_(); double distY = alvoY - macaco.m_20186_(); double distZ = alvoZ - macaco.m_20189_();
            double distRealSq = distX*distX + distY*distY + distZ*distZ; double distSqXZ = macaco.m_20275_(this.alvoChao.m_123341_() + 0.5D, macaco.m_20186_(), this.alvoChao.m_123343_() + 0.5D);

            // Arrival is a squared distance under 0.15 from the point 0.03 off block centre toward
            // the trunk.
            boolean chegou = distRealSq < 0.15D;

            // While rising pinned to the trunk, a solid block or banana bunch at head height
            // counts as arrival 0.4 lower at the current position.
            if (!chegou && macaco.isMagnetizado && distY > 0) {
                int cabecaY = net.minecraft.util.Mth.m_14107_(macaco.m_20186_() + macaco.m_20206_() - 0.15D);
                BlockPos posCabeca = new BlockPos(macaco.m_146903_(), cabecaY, macaco.m_146907_());
                BlockState blocoCabeca = macaco.m_9236_().m_8055_(posCabeca);

                if (!blocoCabeca.m_60795_() || blocoCabeca.m_60734_() == ModBlocks.CACHO_BANANA.get()) { chegou = true; alvoY = macaco.m_20186_() - 0.4D; alvoX = macaco.m_20185_(); alvoZ = macaco.m_20189_(); }
            }

            if (chegou) {
                macaco.m_20334_(0.0D, 0.0D, 0.0D); macaco.m_6034_(alvoX, alvoY, alvoZ);

                float anguloDaParede = this.direcaoParede.m_122435_(); float ajusteDeModelo = 90.0f; float anguloFinal = anguloDaParede + ajusteDeModelo;
                macaco.m_146922_(anguloFinal); macaco.f_20883_ = anguloFinal; macaco.f_20885_ = anguloFinal; macaco.f_19859_ = anguloFinal; macaco.f_20884_ = anguloFinal; macaco.f_20886_ = anguloFinal; macaco.m_146926_(0.0F); macaco.f_19860_ = 0.0F;

                macaco.isMagnetizado = false; macaco.setEscalando(false); macaco.setAgarrado(true); macaco.tempoNaArvore = 0;

                boolean tetoNaHora = false;
                for (int i = 1; i <= 2; i++) {
                    BlockState b = macaco.m_9236_().m_8055_(this.alvoChao.m_6630_(i));
                    if (b.m_204336_(BlockTags.f_13035_) || b.m_204336_(BlockTags.f_13106_)) { tetoNaHora = true; break; }
                }

                // On arrival the monkey clings and faces the trunk; it hangs on a 50% roll only if
                // leaves or log sit one or two blocks above the spot.
                macaco.setPendurado(tetoNaHora && macaco.m_217043_().m_188499_());
                macaco.cooldownTrocaPose = 200;

                this.alvoIgnorado = null; this.alvoChao = null;
                return;
            }

            // Within a horizontal squared distance of 1.2 the path is dropped and the monkey is
            // pinned over the spot, moving 0.15 per tick vertically; from y 66 to a spot at y 70
            // it rises until within 0.05, then stops.
            if (distSqXZ < 1.2D) {
                macaco.m_21573_().m_26573_(); macaco.isMagnetizado = true; macaco.setEscalando(true); macaco.m_6034_(alvoX, macaco.m_20186_(), alvoZ); double speedY = 0.15D;
                if (Math.abs(distY) > 0.05D) macaco.m_20334_(0.0D, Math.signum(distY) * speedY, 0.0D); else macaco.m_20334_(0.0D, 0.0D, 0.0D);

                float anguloDaParede = this.direcaoParede.m_122435_(); float ajusteDeModelo = 90.0f; float anguloFinal = anguloDaParede + ajusteDeModelo;
                macaco.m_146922_(anguloFinal); macaco.f_20883_ = anguloFinal; macaco.f_20885_ = anguloFinal; macaco.f_19859_ = anguloFinal; macaco.f_20884_ = anguloFinal; macaco.f_20886_ = anguloFinal; macaco.m_146926_(0.0F); macaco.f_19860_ = 0.0F;
            }
        }
    }

    /**
     * Runs exactly while DORMINDO is set and holds MOVE, LOOK and JUMP at priority 0, so every
     * other goal needing those waits; the flag itself is set and cleared in m_8119_.
     */
    private class DormirGoal extends Goal {
        private final EntityMacacoPrego macaco;
        public DormirGoal(EntityMacacoPrego macaco) { this.macaco = macaco; this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK, Flag.JUMP)); }
        @Override public boolean m_8036_() { return this.macaco.isDormindo(); }
        @Override public boolean m_8045_() { return this.macaco.isDormindo(); }

        @Override
        public void m_8056_() {
            this.macaco.m_21573_().m_26573_(); this.macaco.m_6710_(null); this.macaco.m_6862_(false); this.macaco.f_20900_ = 0.0F; this.macaco.f_20901_ = 0.0F; this.macaco.f_20902_ = 0.0F;
            if (this.macaco.m_20096_()) this.macaco.m_20334_(0.0D, this.macaco.m_20184_().f_82480_, 0.0D);
        }

        @Override
        public void m_8037_() {
            this.macaco.m_21573_().m_26573_(); this.macaco.m_6862_(false); this.macaco.f_20900_ = 0.0F; this.macaco.f_20901_ = 0.0F; this.macaco.f_20902_ = 0.0F;
            // Horizontal velocity is zeroed only on the ground and not while clinging, where the
            // clinging code already pins the monkey.
            if (!this.macaco.isAgarrado() && this.macaco.m_20096_()) this.macaco.m_20334_(0.0D, this.macaco.m_20184_().f_82480_, 0.0D);
        }
    }

    // Com arma na mão o dano vira 70% do que um jogador causaria, nunca abaixo da base do macaco
    @Override
    public double m_21133_(Attribute atributo) {
        // Adds up only ADDITION damage modifiers of the held item. A weapon summing 6 gives (1 +
        // 6) * 0.7 = 4.9, above the base 3.0, so 4.9 plus extras; a +1 item gives 1.4, so 3.0 plus
        // extras. Extras are the total minus base and weapon, so the weapon isn't counted twice.
        double valorOriginal = super.m_21133_(atributo);
        if (atributo == Attributes.f_22281_) {
            ItemStack itemMao = this.m_6844_(EquipmentSlot.MAINHAND);
            if (!itemMao.m_41619_()) {
                double danoArma = 0.0D;
                for (net.minecraft.world.entity.ai.attributes.AttributeModifier mod : itemMao.m_41638_(EquipmentSlot.MAINHAND).get(Attributes.f_22281_)) {
                    if (mod.m_22217_() == net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation.ADDITION) danoArma += mod.m_22218_();
                }
                if (danoArma > 0.0D) {
                    double danoJogador = 1.0D + danoArma;
                    double danoCalculado = danoJogador * 0.70D;
                    double baseMacaco = this.m_21051_(Attributes.f_22281_).m_22115_();
                    double pocoesEOutros = valorOriginal - baseMacaco - danoArma;
                    return (danoCalculado > baseMacaco ? danoCalculado : baseMacaco) + pocoesEOutros;
                }
            }
        }
        return valorOriginal;
    }

    /**
     * Returns false for any fall and skips the parent entirely.
     */
    @Override
    public boolean m_142535_(float fallDistance, float multiplier, net.minecraft.world.damagesource.DamageSource source) { return false; }

    @Override
    public boolean m_7327_(Entity entity) {
        // Where f_46443_ is false and not clinging, no damage is dealt now: the ground attack
        // animation starts, a 7-tick delay is set and, on the ground, a 0.35 hop. Calls during the
        // animation just return true.
        if (!this.m_9236_().f_46443_ && !this.isAgarrado()) {
            if (!this.isAtacandoChao()) {
                this.setAtacandoChao(true); this.tempoAnimaAtaqueChao = 15; this.delayDanoChao = 7;
                if (this.m_20096_()) this.m_20334_(this.m_20184_().f_82479_, 0.35D, this.m_20184_().f_82481_);
            }
            return true;
        }
        return super.m_7327_(entity);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Any damage wakes the monkey for 600 ticks and knocks it out of every trunk state,
        // including a pending clinging hit.
        if (!this.m_9236_().f_46443_) { this.setDormindo(false); this.timerAcordado = 600; }

        if (this.isAgarrado() || this.isDescendoArvore) {
            this.setAgarrado(false); this.setPendurado(false); this.setEspelhado(false); this.m_20242_(false); this.f_19794_ = false; this.setAtacandoAgarrado(false); this.isDescendoArvore = false; this.isMagnetizado = false; this.setEscalando(false); this.delayDano = 0;
            this.m_146926_(0.0F); this.f_19860_ = 0.0F;
        }

        // Unless the source has tag f_268490_, a helmet multiplies damage by 0.8 and a chestplate
        // by 0.6; with both, 10 damage becomes 4.8.
        if (!source.m_269533_(DamageTypeTags.f_268490_)) {
            boolean temCapacete = !this.m_6844_(EquipmentSlot.HEAD).m_41619_(); boolean temPeitoral = !this.m_6844_(EquipmentSlot.CHEST).m_41619_();
            if (temCapacete) amount *= 0.8F; if (temPeitoral) amount *= 0.6F;
        }
        return super.m_6469_(source, amount);
    }

    @Override
    public void m_6710_(@Nullable LivingEntity target) {
        // While m_20159_ holds every target is replaced by null; a real target wakes a sleeping
        // monkey for 600 ticks.
        if (this.m_20159_()) { super.m_6710_(null); return; }
        if (target != null && this.isDormindo() && !this.m_9236_().f_46443_) { this.setDormindo(false); this.timerAcordado = 600; }
        super.m_6710_(target);
    }

    @Override
    protected void m_7472_(DamageSource source, int lootingMultiplier, boolean recentlyHit) {
        super.m_7472_(source, lootingMultiplier, recentlyHit);
        // Every death drops one CEREBRO_DE_MACACO on top of the parent's drops.
        this.m_19983_(new ItemStack(ModItems.CEREBRO_DE_MACACO.get(), 1));
    }

    @Override
    public void m_8032_() {
        // Skipped while asleep.
        if (this.isDormindo()) return;
        super.m_8032_();
    }

    /**
     * Empty body, so the parent's version isn't used; the walking sound MACACO_PASSO is played
     * from m_8107_.
     */
    protected void m_7355_(BlockPos pos, BlockState blockIn) {}

    protected SoundEvent m_7515_() { return ModSounds.MACACO_AMBIENT.get(); }
    protected SoundEvent m_7975_(DamageSource damageSource) { return ModSounds.MACACO_HURT.get(); }
    protected SoundEvent m_5592_() { return ModSounds.MACACO_DEATH.get(); }

    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob ageableMob) { return null; }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // One controller with a 5-tick blend between animations, driven by animaController.
        controllers.add(new AnimationController<>(this, "controller", 5, this::animaController));
    }

    /**
     * Checks run in priority order: carried, asleep, clinging attack, ground attack, hanging,
     * clinging, climbing, swimming, walking, idle. A tamed monkey plays "idle" when m_21825_ holds
     * and "depe" otherwise.
     */
    private PlayState animaController(AnimationState<EntityMacacoPrego> event) {
        if (this.m_20159_()) {
            event.getController().setAnimationSpeed(1.0D);
            if (this.isJogando()) return event.setAndContinue(RawAnimation.begin().thenPlay("jogando"));
            if (this.isAlimentando()) return event.setAndContinue(RawAnimation.begin().thenLoop("alimentando"));
            return event.setAndContinue(RawAnimation.begin().thenLoop("agarrado"));
        }
        if (this.isDormindo()) { event.getController().setAnimationSpeed(1.0D); if (this.isPendurado()) return event.setAndContinue(RawAnimation.begin().thenLoop("pendurado_dormindo")); return event.setAndContinue(RawAnimation.begin().thenLoop("chao_dormindo")); }
        if (this.isAtacandoAgarrado()) { event.getController().setAnimationSpeed(1.2D); if (this.isPendurado()) return event.setAndContinue(RawAnimation.begin().thenPlay("ataqueagarrado").thenLoop("pendurado")); return event.setAndContinue(RawAnimation.begin().thenPlay("ataqueagarrado").thenLoop("agarrado")); }
        if (this.isAtacandoChao()) { event.getController().setAnimationSpeed(1.3D); return event.setAndContinue(RawAnimation.begin().thenPlay("ataque").thenLoop("idle")); }
        if (this.isPendurado()) { event.getController().setAnimationSpeed(1.0D); return event.setAndContinue(RawAnimation.begin().thenLoop("pendurado")); }
        if (this.isAgarrado()) { event.getController().setAnimationSpeed(1.0D); return event.setAndContinue(RawAnimation.begin().thenLoop("agarrado")); }
        if (this.isEscalando()) { event.getController().setAnimationSpeed(1.5D); return event.setAndContinue(RawAnimation.begin().thenLoop("escalando")); }

        // Counts as swimming in water, or when airborne over a water block.
        boolean naAgua = this.m_20069_() || (!this.m_20096_() && this.m_9236_().m_6425_(this.m_20183_().m_7495_()).m_205070_(FluidTags.f_13131_));
        if (naAgua) { event.getController().setAnimationSpeed(1.5D); return event.setAndContinue(RawAnimation.begin().thenLoop("nadando")); }

        if (event.isMoving()) { event.getController().setAnimationSpeed(2.0D); return event.setAndContinue(RawAnimation.begin().thenLoop("andando")); }

        event.getController().setAnimationSpeed(1.0D);
        if (this.m_21824_()) { if (this.m_21825_()) return event.setAndContinue(RawAnimation.begin().thenLoop("idle")); return event.setAndContinue(RawAnimation.begin().thenLoop("depe")); }
        return event.setAndContinue(RawAnimation.begin().thenLoop("idle"));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() { return this.cache; }
}
