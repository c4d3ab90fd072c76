// Stand-in for Minecraft's LivingEntity: only what this mod calls.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Equipable;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;

/**
 * Health, hurt and death with their Forge events, effects that tick, attributes from the type's
 * registered supplier, equipment per slot, and the AI step that moves by the input vector.
 */
public abstract class LivingEntity extends Entity {
    private AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private Brain<?> brain;
    private float health;
    private float lastHurt;
    private float speed;
    private int noJumpDelay;
    @Nullable
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    @Nullable
    private LivingEntity lastHurtMob;
    private int lastHurtMobTimestamp;
    private ItemStack useItem = ItemStack.f_41583_;
    private int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    private Optional<BlockPos> sleepingPos = Optional.empty();
    private int swingTime;

    public float f_20883_; // yBodyRot
    public float f_20884_; // yBodyRotO
    public float f_20885_; // yHeadRot
    public float f_20886_; // yHeadRotO
    protected boolean f_20890_; // dead
    protected boolean f_20899_; // jumping
    public float f_20900_; // xxa
    public float f_20901_; // yya
    public float f_20902_; // zza
    public int f_20919_; // deathTime
    public int f_20916_; // hurtTime
    public int f_20917_; // hurtDuration
    public boolean f_20911_; // swinging
    public InteractionHand f_20912_ = InteractionHand.MAIN_HAND; // swingingArm
    public float f_20920_; // oAttackAnim
    public float f_20921_; // attackAnim
    @Nullable
    protected Player f_20888_; // lastHurtByPlayer
    protected int f_20889_; // lastHurtByPlayerTime
    public final WalkAnimationState f_267362_ = new WalkAnimationState(); // walkAnimation

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = type != null ? DefaultAttributes.m_22297_(type) : null;
        this.attributes = new AttributeMap(supplier != null ? supplier : m_21183_().m_22265_());
        this.health = this.m_21233_();
        this.brain = new Brain<>();
        this.f_20885_ = this.m_146908_();
        this.m_274367_(0.6F);
    }

    public static AttributeSupplier.Builder m_21183_() { // createLivingAttributes
        // Fewer than Minecraft's createLivingAttributes, which also adds armour toughness and
        // other Forge attributes such as entity gravity and step height.
        return AttributeSupplier.m_22244_()
                .m_22266_(Attributes.f_22276_)
                .m_22266_(Attributes.f_22278_)
                .m_22266_(Attributes.f_22279_)
                .m_22266_(Attributes.f_22284_)
                .m_22266_(ForgeMod.SWIM_SPEED.get()); // Forge's, on every living entity
    }

    // ---- attributes ----

    public AttributeMap m_21204_() { // getAttributes
        return this.attributes;
    }

    @Nullable
    public AttributeInstance m_21051_(Attribute attribute) { // getAttribute
        return this.attributes.m_22146_(attribute);
    }

    @Nullable
    public AttributeInstance getAttribute(Attribute attribute) {
        return this.m_21051_(attribute);
    }

    public double m_21133_(Attribute attribute) { // getAttributeValue
        return this.attributes.m_22181_(attribute);
    }

    public double m_21172_(Attribute attribute) { // getAttributeBaseValue
        return this.attributes.m_22185_(attribute);
    }

    public Brain<?> m_6274_() { // getBrain
        return this.brain;
    }

    public MobType m_6336_() { // getMobType
        return MobType.f_21640_;
    }

    public boolean m_6162_() { // isBaby
        return false;
    }

    public float m_6134_() { // getScale
        return this.m_6162_() ? 0.5F : 1.0F;
    }

    public boolean m_6040_() { // canBreatheUnderwater
        return false;
    }

    // ---- health ----

    public float m_21223_() { // getHealth
        return this.health;
    }

    public void m_21153_(float health) { // setHealth
        this.health = Math.max(0.0F, Math.min(health, this.m_21233_()));
    }

    public final float m_21233_() { // getMaxHealth
        return (float) this.m_21133_(Attributes.f_22276_);
    }

    public void m_5634_(float amount) { // heal
        // Forge's heal posts LivingHealEvent first, letting listeners change or cancel the amount;
        // this stub posts no event.
        float current = this.m_21223_();
        if (current > 0.0F) {
            this.m_21153_(current + amount);
        }
    }

    public boolean m_21224_() { // isDeadOrDying
        return this.m_21223_() <= 0.0F;
    }

    @Override
    public boolean m_6084_() { // isAlive
        return !this.m_213877_() && this.m_21223_() > 0.0F;
    }

    /**
     * Unlike Minecraft's hurt, this stub has no shield blocking, no skip of fire damage under Fire
     * Resistance, and no hurt sound or damage broadcast to clients.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) { // hurt
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) {
            return false;
        }
        if (this.m_6673_(source) || this.m_9236_() == null || this.m_9236_().f_46443_ || this.m_21224_()) {
            return false;
        }
        if (this.m_5803_()) {
            this.m_5796_();
        }
        if (this.f_19802_ > 10) {
            if (amount <= this.lastHurt) {
                return false;
            }
            this.m_6475_(source, amount - this.lastHurt);
            this.lastHurt = amount;
        } else {
            this.lastHurt = amount;
            this.f_19802_ = 20;
            this.m_6475_(source, amount);
            this.f_20917_ = 10;
            this.f_20916_ = this.f_20917_;
        }
        this.m_5834_();
        Entity direct = source.m_7640_();
        if (direct != null && direct != this) {
            double dx = direct.m_20185_() - this.m_20185_();
            double dz = direct.m_20189_() - this.m_20189_();
            if (dx * dx + dz * dz > 1.0E-8D) {
                this.m_147240_(0.4D, dx, dz);
            }
        }
        Entity attacker = source.m_7639_();
        if (attacker instanceof LivingEntity living) {
            this.m_6703_(living);
        }
        if (attacker instanceof Player player) {
            this.f_20889_ = 100;
            this.f_20888_ = player;
        }
        if (this.m_21224_()) {
            this.m_6667_(source);
        }
        return true;
    }

    /** The fall less 3 blocks, times the multiplier and rounded up, hurts from the given source; none at 0 or less. */
    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) { // causeFallDamage
        // No LivingFallEvent is posted and Jump Boost does not shorten the fall here, unlike
        // Forge's causeFallDamage.
        super.m_142535_(fallDistance, multiplier, source);
        int damage = (int) Math.ceil((fallDistance - 3.0F) * multiplier);
        if (damage <= 0) {
            return false;
        }
        this.m_6469_(source, damage);
        return true;
    }

    protected void m_6475_(DamageSource source, float amount) { // actuallyHurt
        if (this.m_6673_(source)) {
            return;
        }
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return;
        }
        amount = event.getAmount();
        if (source.m_7639_() != null || source.m_7640_() != null) {
            this.m_6472_(source, amount); // a blow from something wears the armour (armour does not absorb damage here)
        }
        // Minecraft also takes off Resistance and enchantment protection, spends absorption first
        // and posts Forge's LivingDamageEvent before health drops; none of that happens here.
        if (amount > 0.0F) {
            this.m_21153_(this.m_21223_() - amount);
        }
    }

    /** Below the world a living entity takes 4 out-of-world damage a tick instead. */
    @Override
    protected void m_6088_() { // onBelowWorld
        this.m_6469_(this.m_269291_().m_269341_(), 4.0F);
    }

    /** Only players' armour wears (Player overrides this). */
    protected void m_6472_(DamageSource source, float amount) { // hurtArmor
    }

    @Override
    public void m_6074_() { // kill
        this.m_6469_(this.m_269291_().m_269264_(), Float.MAX_VALUE);
    }

    public void m_6667_(DamageSource source) { // die
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) {
            return;
        }
        if (this.m_213877_() || this.f_20890_) {
            return;
        }
        // Minecraft's die also credits the killer's kill score and may plant a wither rose; this
        // stub does neither.
        this.f_20890_ = true;
        if (this.m_9236_() != null && !this.m_9236_().f_46443_) {
            this.m_6668_(source);
            this.m_9236_().m_7605_(this, (byte) 3);
        }
        this.m_20124_(Pose.DYING);
    }

    protected void m_6668_(DamageSource source) { // dropAllDeathLoot
        this.captureDrops(new ArrayList<>());
        boolean recentlyHit = this.f_20889_ > 0;
        // Looting stays 0 and no loot table or experience drops, where Minecraft's
        // dropAllDeathLoot handles all three.
        this.m_7472_(source, 0, recentlyHit);
        this.m_5907_();
        Collection<ItemEntity> drops = this.captureDrops(null);
        if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops, 0, recentlyHit))) {
            for (ItemEntity item : drops) {
                this.m_9236_().m_7967_(item);
            }
        }
    }

    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) { // dropCustomDeathLoot
    }

    protected void m_5907_() { // dropEquipment
    }

    protected void m_6153_() { // tickDeath
        ++this.f_20919_;
        if (this.f_20919_ >= 20 && !this.m_213877_()) {
            if (this.m_9236_() != null) {
                this.m_9236_().m_7605_(this, (byte) 60);
            }
            this.m_142687_(RemovalReason.KILLED);
        }
    }

    // ---- effects ----

    public boolean m_7292_(MobEffectInstance effect) { // addEffect
        return this.m_147207_(effect, null);
    }

    public boolean m_147207_(MobEffectInstance effect, @Nullable Entity source) { // addEffect
        if (!this.m_7301_(effect)) {
            return false;
        }
        // Forge posts MobEffectEvent.Added here; this stub posts nothing when an effect is added
        // or updated.
        MobEffectInstance old = this.activeEffects.get(effect.m_19544_());
        if (old == null) {
            this.activeEffects.put(effect.m_19544_(), effect);
            effect.m_19544_().m_6385_(this, this.attributes, effect.m_19564_());
            return true;
        }
        if (old.m_19558_(effect)) {
            effect.m_19544_().m_6386_(this, this.attributes, old.m_19564_());
            effect.m_19544_().m_6385_(this, this.attributes, old.m_19564_());
            return true;
        }
        return false;
    }

    /** Forge asks MobEffectEvent.Applicable first: a DENY or ALLOW result decides. */
    public boolean m_7301_(MobEffectInstance effect) { // canBeAffected
        MobEffectEvent.Applicable event = new MobEffectEvent.Applicable(this, effect);
        MinecraftForge.EVENT_BUS.post(event);
        // On DEFAULT this stub allows every effect, while Minecraft still refuses Regeneration and
        // Poison to undead mobs.
        if (event.getResult() != Event.Result.DEFAULT) {
            return event.getResult() == Event.Result.ALLOW;
        }
        return true;
    }

    public boolean m_21023_(MobEffect effect) { // hasEffect
        return this.activeEffects.containsKey(effect);
    }

    @Nullable
    public MobEffectInstance m_21124_(MobEffect effect) { // getEffect
        return this.activeEffects.get(effect);
    }

    public boolean m_21195_(MobEffect effect) { // removeEffect
        // No MobEffectEvent.Remove is posted, so no listener can veto the removal as Forge allows.
        MobEffectInstance removed = this.activeEffects.remove(effect);
        if (removed != null) {
            effect.m_6386_(this, this.attributes, removed.m_19564_());
            return true;
        }
        return false;
    }

    public boolean m_21219_() { // removeAllEffects
        boolean any = !this.activeEffects.isEmpty();
        for (MobEffect effect : new ArrayList<>(this.activeEffects.keySet())) {
            this.m_21195_(effect);
        }
        return any;
    }

    public Collection<MobEffectInstance> m_21220_() { // getActiveEffects
        return this.activeEffects.values();
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        return this.m_21220_();
    }

    public Map<MobEffect, MobEffectInstance> m_21221_() { // getActiveEffectsMap
        return this.activeEffects;
    }

    protected void m_21217_() { // tickEffects
        Iterator<MobEffectInstance> it = new ArrayList<>(this.activeEffects.values()).iterator();
        while (it.hasNext()) {
            MobEffectInstance effect = it.next();
            // The update callback does nothing and no MobEffectEvent.Expired is posted when an
            // effect runs out, unlike Forge.
            if (!effect.m_19552_(this, () -> {
            })) {
                if (this.activeEffects.get(effect.m_19544_()) == effect) {
                    this.activeEffects.remove(effect.m_19544_());
                    effect.m_19544_().m_6386_(this, this.attributes, effect.m_19564_());
                }
            }
        }
    }

    // ---- equipment and items ----

    public ItemStack m_6844_(EquipmentSlot slot) { // getItemBySlot
        return this.equipment.getOrDefault(slot, ItemStack.f_41583_);
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) { // setItemSlot
        ItemStack old = this.m_6844_(slot);
        // The change event fires at once whenever the stack object differs; Forge posts it from
        // the tick's equipment comparison instead.
        this.equipment.put(slot, stack);
        if (old != stack) {
            MinecraftForge.EVENT_BUS.post(new LivingEquipmentChangeEvent(this, slot, old, stack));
        }
    }

    public Iterable<ItemStack> m_6168_() { // getArmorSlots
        List<ItemStack> armor = new ArrayList<>();
        armor.add(this.m_6844_(EquipmentSlot.FEET));
        armor.add(this.m_6844_(EquipmentSlot.LEGS));
        armor.add(this.m_6844_(EquipmentSlot.CHEST));
        armor.add(this.m_6844_(EquipmentSlot.HEAD));
        return armor;
    }

    public HumanoidArm m_5737_() { // getMainArm
        return HumanoidArm.RIGHT;
    }

    public ItemStack m_21120_(InteractionHand hand) { // getItemInHand
        return this.m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) { // setItemInHand
        this.m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack m_21205_() { // getMainHandItem
        return this.m_6844_(EquipmentSlot.MAINHAND);
    }

    public ItemStack m_21206_() { // getOffhandItem
        return this.m_6844_(EquipmentSlot.OFFHAND);
    }

    public boolean m_21055_(Item item) { // isHolding
        return this.m_21205_().m_150930_(item) || this.m_21206_().m_150930_(item);
    }

    public void m_7938_(Entity entity, int amount) { // take
    }

    /** Eating gives each of the food's effects with its chance (on the server), then the stack shrinks. */
    public ItemStack m_5584_(Level level, ItemStack stack) { // eat
        if (stack.m_41614_()) {
            FoodProperties food = stack.m_41720_().getFoodProperties(stack, this);
            if (!level.f_46443_ && food != null) {
                for (Map.Entry<MobEffectInstance, Float> effect : food.m_38749_()) {
                    if (effect.getKey() != null && level.f_46441_.m_188501_() < effect.getValue()) {
                        this.m_7292_(new MobEffectInstance(effect.getKey()));
                    }
                }
            }
            // Shrinks even for a creative-mode player, which Minecraft's eat spares, and plays no
            // eating sound.
            stack.m_41774_(1);
        }
        return stack;
    }

    public boolean m_6147_() { // onClimbable
        return false;
    }

    public static EquipmentSlot m_147233_(ItemStack stack) { // getEquipmentSlotForItem
        if (stack.m_41720_() instanceof Equipable equipable) {
            return equipable.m_40402_();
        }
        return EquipmentSlot.MAINHAND;
    }

    public void m_21190_(InteractionHand hand) { // broadcastBreakEvent
        this.m_21166_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void m_21166_(EquipmentSlot slot) { // broadcastBreakEvent
        if (this.m_9236_() != null) {
            // 47 plus the ordinal gives 47 and 48 for the hands, then 49 to 52 for feet, legs,
            // chest and head; Minecraft sends 49 for head and 52 for feet.
            this.m_9236_().m_7605_(this, (byte) (47 + slot.ordinal()));
        }
    }

    public void m_6674_(InteractionHand hand) { // swing
        this.m_21011_(hand, false);
    }

    public void m_21011_(InteractionHand hand, boolean updateSelf) { // swing
        // updateSelf is ignored and a running swing always restarts; Minecraft restarts only after
        // half the swing and tells watching clients on the server.
        this.swingTime = -1;
        this.f_20911_ = true;
        this.f_20912_ = hand;
    }

    public boolean m_6117_() { // isUsingItem
        return !this.useItem.m_41619_();
    }

    public ItemStack m_21211_() { // getUseItem
        return this.useItem;
    }

    public InteractionHand m_7655_() { // getUsedItemHand
        return this.usedHand;
    }

    public int m_21212_() { // getUseItemRemainingTicks
        return this.useItemRemaining;
    }

    public int m_21252_() { // getTicksUsingItem
        return this.m_6117_() ? this.useItem.m_41779_() - this.useItemRemaining : 0;
    }

    public void m_6672_(InteractionHand hand) { // startUsingItem
        ItemStack stack = this.m_21120_(hand);
        // No LivingEntityUseItemEvent.Start is posted, so listeners cannot cancel the use or
        // change its duration as in Forge.
        if (!stack.m_41619_() && !this.m_6117_()) {
            this.useItem = stack;
            this.useItemRemaining = stack.m_41779_();
            this.usedHand = hand;
        }
    }

    /** The player lets go of the use key: the item's releaseUsing with the ticks left, then the use stops. */
    public void releaseUsingItem() { // releaseUsingItem
        if (!this.useItem.m_41619_()) {
            this.useItem.m_41674_(this.m_9236_(), this, this.useItemRemaining);
        }
        this.m_5810_();
    }

    public void m_5810_() { // stopUsingItem
        this.useItem = ItemStack.f_41583_;
        this.useItemRemaining = 0;
    }

    protected void m_21329_() { // updatingUsingItem
        if (!this.m_6117_()) {
            return;
        }
        // The held stack must be the same object here; Minecraft only needs the same item, and
        // also calls onUseTick and posts Forge's use Tick event.
        if (this.m_21120_(this.usedHand) != this.useItem) {
            this.m_5810_();
            return;
        }
        if (--this.useItemRemaining == 0 && this.m_9236_() != null && !this.m_9236_().f_46443_) {
            this.m_8095_();
        }
    }

    /** Finishes the item, then posts LivingEntityUseItemEvent.Finish with a copy taken before. */
    protected void m_8095_() { // completeUsingItem
        ItemStack copy = this.useItem.m_41777_();
        ItemStack result = this.useItem.m_41671_(this.m_9236_(), this);
        LivingEntityUseItemEvent.Finish finish = new LivingEntityUseItemEvent.Finish(this, copy, this.useItemRemaining, result);
        MinecraftForge.EVENT_BUS.post(finish);
        this.m_21008_(this.usedHand, finish.getResultStack());
        this.m_5810_();
    }

    // ---- combat memory ----

    @Nullable
    public LivingEntity m_21188_() { // getLastHurtByMob
        return this.lastHurtByMob;
    }

    public void m_6703_(@Nullable LivingEntity mob) { // setLastHurtByMob
        this.lastHurtByMob = mob;
        this.lastHurtByMobTimestamp = this.f_19797_;
    }

    public int m_21213_() { // getLastHurtByMobTimestamp
        return this.lastHurtByMobTimestamp;
    }

    @Nullable
    public LivingEntity m_21214_() { // getLastHurtMob
        return this.lastHurtMob;
    }

    public int m_21215_() { // getLastHurtMobTimestamp
        return this.lastHurtMobTimestamp;
    }

    public void m_21335_(Entity target) { // setLastHurtMob
        this.lastHurtMob = target instanceof LivingEntity living ? living : null;
        this.lastHurtMobTimestamp = this.f_19797_;
    }

    public boolean m_7327_(Entity target) { // doHurtTarget
        this.m_21335_(target);
        return false;
    }

    protected void m_7324_(Entity entity) { // doPush
        entity.m_7334_(this);
    }

    public boolean m_6779_(LivingEntity target) { // canAttack
        // No Peaceful check here; in Minecraft a mob can never attack a player on Peaceful
        // difficulty.
        return !(target instanceof Player player && (player.m_5833_() || player.m_7500_())) && target.m_6084_();
    }

    /** Same level, eyes within 128 blocks, and the level's clip from eye to eye meets no block. */
    public boolean m_142582_(Entity entity) { // hasLineOfSight
        if (entity.m_9236_() != this.m_9236_()) {
            return false;
        }
        Vec3 from = this.m_146892_();
        Vec3 to = entity.m_146892_();
        return to.m_82554_(from) <= 128.0D && this.m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE, this)).m_6662_() == HitResult.Type.MISS;
    }

    public void m_147240_(double strength, double x, double z) { // knockback
        LivingKnockBackEvent event = new LivingKnockBackEvent(this, (float) strength, x, z);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return;
        }
        strength = event.getStrength() * (1.0D - this.m_21133_(Attributes.f_22278_));
        x = event.getRatioX();
        z = event.getRatioZ();
        if (strength <= 0.0D) {
            return;
        }
        this.f_19864_ = true;
        Vec3 old = this.m_20184_();
        double len = Math.sqrt(x * x + z * z);
        // A direction shorter than 1.0E-4 leaves motion untouched here; Minecraft's normalize
        // gives zero, so it still halves horizontal motion and may lift from the ground.
        if (len < 1.0E-4D) {
            return;
        }
        double kx = x / len * strength;
        double kz = z / len * strength;
        this.m_20334_(old.f_82479_ / 2.0D - kx, this.m_20096_() ? Math.min(0.4D, old.f_82480_ / 2.0D + strength) : old.f_82480_, old.f_82481_ / 2.0D - kz);
    }

    // ---- sleeping ----

    public Optional<BlockPos> m_21257_() { // getSleepingPos
        return this.sleepingPos;
    }

    public void m_21250_(BlockPos pos) { // setSleepingPos
        this.sleepingPos = Optional.of(pos);
    }

    public void m_21253_() { // clearSleepingPos
        this.sleepingPos = Optional.empty();
    }

    public boolean m_5803_() { // isSleeping
        return this.m_21257_().isPresent();
    }

    public void m_5802_(BlockPos pos) { // startSleeping
        if (this.m_20159_()) {
            this.m_8127_();
        }
        this.m_20124_(Pose.SLEEPING);
        this.m_6034_(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.6875D, pos.m_123343_() + 0.5D);
        this.m_21250_(pos);
        this.m_20256_(Vec3.f_82478_);
    }

    public void m_5796_() { // stopSleeping
        // Only the position and pose reset here; Minecraft's stopSleeping also frees the bed and
        // moves the sleeper beside it.
        this.m_21253_();
        this.m_20124_(Pose.STANDING);
    }

    // ---- rotation ----

    @Override
    public float m_6080_() { // getYHeadRot
        return this.f_20885_;
    }

    @Override
    public void m_5616_(float yHeadRot) { // setYHeadRot
        this.f_20885_ = yHeadRot;
    }

    @Override
    public void m_5618_(float yBodyRot) { // setYBodyRot
        this.f_20883_ = yBodyRot;
    }

    // ---- movement and AI step ----

    public float m_6113_() { // getSpeed
        return this.speed;
    }

    public void m_7910_(float speed) { // setSpeed
        this.speed = speed;
    }

    public void m_6862_(boolean jumping) { // setJumping
        this.f_20899_ = jumping;
    }

    protected float m_6118_() { // getJumpPower
        return 0.42F;
    }

    protected void m_6135_() { // jumpFromGround
        Vec3 motion = this.m_20184_();
        // No Jump Boost, sprint push or LivingJumpEvent here, all of which Minecraft's jump adds.
        this.m_20334_(motion.f_82479_, this.m_6118_(), motion.f_82481_);
        this.f_19864_ = true;
    }

    public float m_20998_(float partialTick) { // getSwimAmount
        return this.m_6069_() ? 1.0F : 0.0F;
    }

    public boolean m_21515_() { // isEffectiveAi
        return this.m_9236_() != null && !this.m_9236_().f_46443_;
    }

    protected boolean m_6107_() { // isImmobile
        return this.m_21224_();
    }

    protected void m_6140_() { // serverAiStep
    }

    public void m_7023_(Vec3 input) { // travel
        if (!this.m_21515_() && !this.m_6109_()) {
            return;
        }
        boolean inWater = this.m_20069_();
        AttributeInstance swimSpeed = this.m_21051_(ForgeMod.SWIM_SPEED.get());
        // the friction of the block below on the ground (0.6 for most), none in the air
        float f = this.m_20096_() ? this.m_9236_().m_8055_(BlockPos.m_274561_(this.m_20185_(), this.m_20186_() - 0.5000001D, this.m_20189_())).m_60734_().m_49958_() : 1.0F;
        // Lava, elytra flight, climbing and Levitation get no special case here, unlike
        // Minecraft's travel.
        float moveSpeed = inWater ? 0.02F * (swimSpeed != null ? (float) swimSpeed.m_22135_() : 1.0F) : this.m_20096_() ? this.m_6113_() * 0.21600002F / (f * f * f) : 0.02F;
        this.m_19920_(moveSpeed, input);
        this.m_6478_(MoverType.SELF, this.m_20184_());
        Vec3 motion = this.m_20184_();
        double friction = inWater ? 0.8D : f * 0.91D;
        // Fixed at 0.08 here; Forge reads it from its entity gravity attribute, and Slow Falling
        // lowers it.
        double gravity = inWater || this.m_20068_() ? 0.0D : 0.08D;
        this.m_20334_(motion.f_82479_ * friction, (motion.f_82480_ - gravity) * (inWater ? 0.8D : 0.98D), motion.f_82481_ * friction);
    }

    public void m_8107_() { // aiStep
        if (this.noJumpDelay > 0) {
            --this.noJumpDelay;
        }
        if (this.m_6107_()) {
            this.f_20899_ = false;
            this.f_20900_ = 0.0F;
            this.f_20902_ = 0.0F;
        } else if (this.m_21515_()) {
            this.m_6140_();
        }
        if (this.f_20899_ && this.m_20096_() && this.noJumpDelay == 0) {
            this.m_6135_();
            this.noJumpDelay = 10;
        }
        this.f_20900_ *= 0.98F;
        this.f_20902_ *= 0.98F;
        this.m_7023_(new Vec3(this.f_20900_, this.f_20901_, this.f_20902_));
    }

    /** LivingTickEvent first (cancelled: no tick), then the entity's tick, item use and AI step. */
    @Override
    public void m_8119_() { // tick
        if (MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.living.LivingEvent.LivingTickEvent(this))) {
            return;
        }
        super.m_8119_();
        this.m_21329_();
        if (!this.m_213877_()) {
            this.m_8107_();
        }
        double dx = this.m_20185_() - this.f_19790_;
        double dz = this.m_20189_() - this.f_19792_;
        this.f_267362_.m_267566_(Math.min((float) Math.sqrt(dx * dx + dz * dz) * 4.0F, 1.0F), 0.4F);
        if (this.f_20911_) {
            ++this.swingTime;
            // Fixed at 6 ticks; Minecraft's swing length also changes with Haste and Mining
            // Fatigue.
            if (this.swingTime >= 6) {
                this.swingTime = 0;
                this.f_20911_ = false;
            }
        }
        this.f_20921_ = this.f_20911_ ? this.swingTime / 6.0F : 0.0F;
    }

    @Override
    public void m_6075_() { // baseTick
        this.f_20920_ = this.f_20921_;
        super.m_6075_();
        if (this.f_20916_ > 0) {
            --this.f_20916_;
        }
        if (this.f_19802_ > 0) {
            --this.f_19802_;
        }
        if (this.m_6084_()) {
            this.breatheForStandIn();
        }
        if (this.m_21224_()) {
            this.m_6153_();
        }
        if (this.f_20889_ > 0) {
            --this.f_20889_;
        } else {
            this.f_20888_ = null;
        }
        if (this.lastHurtByMob != null && (!this.lastHurtByMob.m_6084_() || this.f_19797_ - this.lastHurtByMobTimestamp > 100)) {
            this.m_6703_(null);
        }
        this.m_21217_();
        this.f_20886_ = this.f_20885_;
        this.f_20884_ = this.f_20883_;
    }

    /**
     * Eyes in water without a way to breathe there: a unit of air a tick, then 2 drowning damage
     * each time it reaches -20 (set back to 0). Otherwise the air comes back 4 a tick.
     */
    private void breatheForStandIn() {
        boolean invulnerablePlayer = this instanceof Player player && player.m_150110_().f_35934_;
        if (this.m_204029_(net.minecraft.tags.FluidTags.f_13131_) && !this.m_6040_() && !this.m_21023_(net.minecraft.world.effect.MobEffects.f_19608_) && !invulnerablePlayer) {
            // One air a tick without fail; Minecraft skips some ticks for Respiration.
            this.m_20301_(this.m_20146_() - 1);
            if (this.m_20146_() == -20) {
                this.m_20301_(0);
                this.m_6469_(this.m_269291_().m_269063_(), 2.0F);
            }
        } else if (this.m_20146_() < this.m_6062_()) {
            this.m_20301_(Math.min(this.m_20146_() + 4, this.m_6062_()));
        }
    }

    // ---- sounds ----

    @Nullable
    protected SoundEvent m_7975_(DamageSource source) { // getHurtSound
        return null;
    }

    @Nullable
    protected SoundEvent m_5592_() { // getDeathSound
        return null;
    }

    protected float m_6121_() { // getSoundVolume
        return 1.0F;
    }

    public float m_6100_() { // getVoicePitch
        return this.m_6162_()
                ? (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2F + 1.5F
                : (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2F + 1.0F;
    }

    // ---- saving ----

    @Override
    public void m_7380_(CompoundTag tag) { // addAdditionalSaveData
        tag.m_128350_("Health", this.m_21223_());
        tag.m_128376_("HurtTime", (short) this.f_20916_);
        tag.m_128376_("DeathTime", (short) this.f_20919_);
        if (!this.activeEffects.isEmpty()) {
            CompoundTag effects = new CompoundTag();
            int i = 0;
            for (MobEffectInstance effect : this.activeEffects.values()) {
                effects.m_128365_(Integer.toString(i++), effect.m_19555_(new CompoundTag()));
            }
            tag.m_128365_("ActiveEffects", effects);
        }
        this.m_21257_().ifPresent(pos -> {
            tag.m_128405_("SleepingX", pos.m_123341_());
            tag.m_128405_("SleepingY", pos.m_123342_());
            tag.m_128405_("SleepingZ", pos.m_123343_());
        });
    }

    @Override
    public void m_7378_(CompoundTag tag) { // readAdditionalSaveData
        if (tag.m_128441_("ActiveEffects")) {
            CompoundTag effects = tag.m_128469_("ActiveEffects");
            for (String key : effects.m_128431_()) {
                MobEffectInstance effect = MobEffectInstance.m_19560_(effects.m_128469_(key));
                if (effect != null) {
                    this.activeEffects.put(effect.m_19544_(), effect);
                }
            }
        }
        if (tag.m_128441_("Health")) {
            this.m_21153_(tag.m_128457_("Health"));
        }
        this.f_20916_ = tag.m_128451_("HurtTime");
        this.f_20919_ = tag.m_128451_("DeathTime");
        if (tag.m_128441_("SleepingX")) { // a sleeper loads asleep
            this.m_21250_(new BlockPos(tag.m_128451_("SleepingX"), tag.m_128451_("SleepingY"), tag.m_128451_("SleepingZ")));
            this.m_20124_(Pose.SLEEPING);
        }
    }
}
