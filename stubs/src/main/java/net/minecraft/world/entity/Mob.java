// Stand-in for Minecraft's Mob: only what this mod calls.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.BodyRotationControl;
import net.minecraft.world.entity.ai.control.JumpControl;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;

/**
 * Goal and target selectors run for real each server AI step, then navigation and the move,
 * look and jump controls tick.
 */
public abstract class Mob extends LivingEntity {
    private final Map<EquipmentSlot, Float> dropChances = new EnumMap<>(EquipmentSlot.class);
    private final Map<BlockPathTypes, Float> pathfindingMalus = new EnumMap<>(BlockPathTypes.class);
    private final BodyRotationControl bodyRotationControl;
    private final Sensing sensing;
    @Nullable
    private LivingEntity target;
    private boolean noAi;
    private boolean aggressive;
    private boolean persistenceRequired;
    private boolean leftHanded;
    public int f_21363_; // ambientSoundTime
    protected int f_21364_; // xpReward
    protected LookControl f_21365_; // lookControl
    protected MoveControl f_21342_; // moveControl
    protected JumpControl f_21343_; // jumpControl
    protected PathNavigation f_21344_; // navigation
    public final GoalSelector f_21345_; // goalSelector
    public final GoalSelector f_21346_; // targetSelector

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21345_ = new GoalSelector();
        this.f_21346_ = new GoalSelector();
        this.f_21365_ = new LookControl(this);
        this.f_21342_ = new MoveControl(this);
        this.f_21343_ = new JumpControl(this);
        this.bodyRotationControl = this.m_7560_();
        this.f_21344_ = this.m_6037_(level);
        this.sensing = new Sensing(this);
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            this.dropChances.put(slot, 0.085F);
        }
        if (level != null && !level.f_46443_) {
            this.m_8099_();
        }
    }

    public static AttributeSupplier.Builder m_21552_() { // createMobAttributes
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16.0D).m_22266_(Attributes.f_22282_);
    }

    protected void m_8099_() { // registerGoals
    }

    protected PathNavigation m_6037_(Level level) { // createNavigation
        return new GroundPathNavigation(this, level);
    }

    protected BodyRotationControl m_7560_() { // createBodyControl
        return new BodyRotationControl(this);
    }

    // ---- controls ----

    public LookControl m_21563_() { // getLookControl
        return this.f_21365_;
    }

    public MoveControl m_21566_() { // getMoveControl
        return this.f_21342_;
    }

    public JumpControl m_21569_() { // getJumpControl
        return this.f_21343_;
    }

    public PathNavigation m_21573_() { // getNavigation
        return this.f_21344_;
    }

    public Sensing m_21574_() { // getSensing
        return this.sensing;
    }

    public void m_21564_(float zza) { // setZza
        this.f_20902_ = zza;
    }

    public void m_21567_(float yya) { // setYya
        this.f_20901_ = yya;
    }

    public void m_21570_(float xxa) { // setXxa
        this.f_20900_ = xxa;
    }

    public float m_21439_(BlockPathTypes type) { // getPathfindingMalus
        Float malus = this.pathfindingMalus.get(type);
        // A path type with no malus set gives 0 here, where the game falls back to the path type's
        // own default malus.
        return malus != null ? malus : 0.0F;
    }

    public void m_21441_(BlockPathTypes type, float malus) { // setPathfindingMalus
        this.pathfindingMalus.put(type, malus);
    }

    public int m_8085_() { // getMaxHeadXRot
        return 40;
    }

    public int m_8132_() { // getMaxHeadYRot
        return 75;
    }

    public int m_8134_() { // getHeadRotSpeed
        return 10;
    }

    // ---- target ----

    @Nullable
    public LivingEntity m_5448_() { // getTarget
        return this.target;
    }

    public void m_6710_(@Nullable LivingEntity target) { // setTarget
        LivingChangeTargetEvent event = new LivingChangeTargetEvent(this, target, LivingChangeTargetEvent.LivingTargetType.MOB_TARGET);
        if (!MinecraftForge.EVENT_BUS.post(event)) {
            this.target = event.getNewTarget();
        }
    }

    /** How far its paths may drop: 3 blocks with no target; with one, more the healthier it is and the harder the game. */
    public int m_6056_() { // getMaxFallDistance
        if (this.target == null) {
            return 3;
        }
        int spare = (int) (this.m_21223_() - this.m_21233_() * 0.33F) - (3 - this.m_9236_().m_46791_().m_19028_()) * 4;
        return Math.max(spare, 0) + 3;
    }

    public boolean m_6549_(EntityType<?> type) { // canAttackType
        // Every entity type may be attacked in this stub, whereas the game's Mob refuses only
        // ghasts.
        return true;
    }

    public boolean m_5912_() { // isAggressive
        return this.aggressive;
    }

    public void m_21561_(boolean aggressive) { // setAggressive
        this.aggressive = aggressive;
    }

    @Override
    public boolean m_7327_(Entity target) { // doHurtTarget
        // Only the attack damage and knockback attributes count here, while the game also adds
        // enchantment damage and knockback, fire aspect burning and slowing of the attacker.
        float damage = (float) this.m_21133_(Attributes.f_22281_);
        boolean hit = target.m_6469_(this.m_269291_().m_269333_(this), damage);
        if (hit) {
            double knockback = this.m_21204_().m_22171_(Attributes.f_22282_) ? this.m_21133_(Attributes.f_22282_) : 0.0D;
            if (knockback > 0.0D && target instanceof LivingEntity living) {
                double yaw = this.m_146908_() * (Math.PI / 180.0D);
                living.m_147240_(knockback * 0.5D, Math.sin(yaw), -Math.cos(yaw));
            }
            this.m_21335_(target);
        }
        return hit;
    }

    // ---- flags ----

    public boolean m_21525_() { // isNoAi
        return this.noAi;
    }

    public void m_21557_(boolean noAi) { // setNoAi
        this.noAi = noAi;
    }

    public boolean m_21526_() { // isLeftHanded
        return this.leftHanded;
    }

    public void m_21559_(boolean leftHanded) { // setLeftHanded
        this.leftHanded = leftHanded;
    }

    @Override
    public HumanoidArm m_5737_() { // getMainArm
        return this.leftHanded ? HumanoidArm.LEFT : HumanoidArm.RIGHT;
    }

    public boolean m_21532_() { // isPersistenceRequired
        return this.persistenceRequired;
    }

    public void m_21530_() { // setPersistenceRequired
        this.persistenceRequired = true;
    }

    public boolean m_6785_(double distanceToClosestPlayer) { // removeWhenFarAway
        return true;
    }

    public boolean m_8023_() { // requiresCustomPersistence
        return this.m_20159_();
    }

    public boolean m_6573_(Player player) { // canBeLeashed
        // Always true here, while the game refuses a mob that is already leashed or is an enemy.
        return true;
    }

    @Override
    public boolean m_21515_() { // isEffectiveAi
        return super.m_21515_() && !this.m_21525_();
    }

    // ---- interaction ----

    @Override
    public InteractionResult m_6096_(Player player, InteractionHand hand) { // interact
        if (!this.m_6084_()) {
            return InteractionResult.PASS;
        }
        // Any living mob goes straight to its own interaction handler here, while the game first
        // handles leads, name tags and spawn eggs.
        return this.m_6071_(player, hand);
    }

    protected InteractionResult m_6071_(Player player, InteractionHand hand) { // mobInteract
        return InteractionResult.PASS;
    }

    public void m_8035_() { // ate
    }

    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag tag) { // finalizeSpawn
        // Returns the data unchanged, while the game also rolls a random follow-range bonus and a
        // small chance of being left-handed.
        return spawnData;
    }

    // ---- equipment ----

    public void m_21409_(EquipmentSlot slot, float chance) { // setDropChance
        this.dropChances.put(slot, chance);
    }

    protected float m_21519_(EquipmentSlot slot) { // getEquipmentDropChance
        return this.dropChances.getOrDefault(slot, 0.085F);
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) { // dropCustomDeathLoot
        super.m_7472_(source, looting, recentlyHit);
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = this.m_6844_(slot);
            float chance = this.m_21519_(slot);
            boolean always = chance > 1.0F;
            // Unlike the game, items with the curse of vanishing still drop here, and items
            // dropped by chance keep full durability instead of taking random damage.
            if (!stack.m_41619_() && (recentlyHit || always) && Math.max(this.f_19796_.m_188501_() - looting * 0.01F, 0.0F) < chance) {
                this.m_19983_(stack);
                this.m_8061_(slot, ItemStack.f_41583_);
            }
        }
    }

    // ---- sounds ----

    @Nullable
    protected SoundEvent m_7515_() { // getAmbientSound
        return null;
    }

    public int m_8100_() { // getAmbientSoundInterval
        return 80;
    }

    public void m_8032_() { // playAmbientSound
        SoundEvent sound = this.m_7515_();
        if (sound != null) {
            this.m_5496_(sound, this.m_6121_(), this.m_6100_());
        }
    }

    // ---- AI step ----

    @Override
    protected final void m_6140_() { // serverAiStep
        this.sensing.m_26789_();
        // As in the game: goals are selected every other tick (and on the first), by the server's tick
        // count plus the entity id, and only ticked in between.
        if ((this.m_9236_().m_7654_().m_129921_() + this.m_19879_()) % 2 != 0 && this.f_19797_ > 1) {
            this.f_21346_.m_186081_(false);
            this.f_21345_.m_186081_(false);
        } else {
            this.f_21346_.m_25373_();
            this.f_21345_.m_25373_();
        }
        this.f_21344_.m_7638_();
        this.m_8024_();
        this.f_21342_.m_8126_();
        this.f_21365_.m_8128_();
        this.f_21343_.m_8124_();
    }

    protected void m_8024_() { // customServerAiStep
    }

    @Override
    public void m_6075_() { // baseTick
        super.m_6075_();
        if (this.m_6084_() && this.f_19796_.m_188503_(1000) < this.f_21363_++) {
            this.f_21363_ = -this.m_8100_();
            this.m_8032_();
        }
    }

    @Override
    public void m_8119_() { // tick
        super.m_8119_();
        if (this.bodyRotationControl != null) {
            this.bodyRotationControl.m_8121_();
        }
    }

    // ---- saving ----

    @Override
    public void m_7380_(CompoundTag tag) { // addAdditionalSaveData
        super.m_7380_(tag);
        // Only these three flags are saved, while the game also writes equipment, drop chances,
        // loot pickup, the leash and the death loot table.
        tag.m_128379_("PersistenceRequired", this.persistenceRequired);
        tag.m_128379_("LeftHanded", this.leftHanded);
        if (this.noAi) {
            tag.m_128379_("NoAI", true);
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) { // readAdditionalSaveData
        super.m_7378_(tag);
        this.persistenceRequired = tag.m_128471_("PersistenceRequired");
        this.leftHanded = tag.m_128471_("LeftHanded");
        this.noAi = tag.m_128471_("NoAI");
    }
}
