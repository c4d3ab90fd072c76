// Stand-in for Minecraft's Player: only what this mod calls.
package net.minecraft.world.entity.player;

import java.util.List;
import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stat;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;

/**
 * A player: inventory (36 slots, 4 armour, 1 offhand), abilities, food, cooldowns, the inventory
 * menu and the open menu. Messages are printed to standard output. The stand-in has no game
 * profile: a player is known by its name (its UUID is derived from the name).
 */
public abstract class Player extends LivingEntity {
    /** Forge: the sub-tag of the persistent data that a respawned player keeps. */
    public static final String PERSISTED_NBT_TAG = "PlayerPersisted";
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    protected FoodData f_36097_ = new FoodData(); // foodData
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    public final InventoryMenu f_36095_; // inventoryMenu
    public AbstractContainerMenu f_36096_; // containerMenu
    private final String playerName;
    private final java.util.Map<EquipmentSlot, ItemStack> lastEquipment = new java.util.EnumMap<>(EquipmentSlot.class);
    private boolean spectator;
    private final java.util.Map<Stat<?>, Integer> stats = new java.util.HashMap<>();

    public Player(Level level, BlockPos pos, float yRot, String name) {
        super(EntityType.f_20532_, level);
        this.playerName = name;
        this.m_20084_(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        this.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, yRot, 0.0F);
        this.f_36095_ = new InventoryMenu(this.inventory, !level.f_46443_, this);
        this.f_36096_ = this.f_36095_;
    }

    /** The player's name (the stand-in's game profile). */
    public String getStandInName() {
        return this.playerName;
    }

    public static AttributeSupplier.Builder m_36340_() { // createAttributes
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1.0D).m_22268_(Attributes.f_22279_, 0.1D).m_22266_(Attributes.f_22283_);
    }

    /** Between PlayerTickEvent START and END: ticks like a living entity, counts item cooldowns down and reports equipment changes. */
    public void m_8119_() { // tick
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        this.cooldowns.m_41518_();
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack now = this.m_6844_(slot);
            ItemStack before = this.lastEquipment.getOrDefault(slot, ItemStack.f_41583_);
            if (!ItemStack.m_41728_(before, now)) {
                MinecraftForge.EVENT_BUS.post(new LivingEquipmentChangeEvent(this, slot, before, now));
            }
            this.lastEquipment.put(slot, now.m_41777_());
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    /** Takes its speed from MOVEMENT_SPEED; besides the living entity's step, ticks the inventory's items and touches the items and arrows around (they get picked up). */
    public void m_8107_() { // aiStep
        this.m_7910_((float) this.m_21133_(Attributes.f_22279_));
        super.m_8107_();
        this.inventory.m_36068_();
        if (!this.m_9236_().f_46443_ && this.m_6084_() && !this.m_5833_()) {
            for (Entity e : this.m_9236_().m_6443_(Entity.class, this.m_20191_().m_82377_(1.0D, 0.5D, 1.0D), x -> x != this)) {
                if (e.m_213877_()) {
                    continue;
                }
                if (e instanceof ItemEntity item) {
                    item.m_6123_(this);
                } else if (e instanceof AbstractArrow arrow) {
                    arrow.m_6123_(this);
                }
            }
        }
    }

    /** Right-click on an entity: EntityInteract, the entity's own interact, then the item's interactLivingEntity. */
    public InteractionResult m_36157_(Entity target, InteractionHand hand) { // interactOn
        if (this.m_5833_()) {
            return InteractionResult.PASS;
        }
        net.minecraftforge.event.entity.player.PlayerInteractEvent.EntityInteract event = new net.minecraftforge.event.entity.player.PlayerInteractEvent.EntityInteract(this, hand, target);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return event.getCancellationResult();
        }
        ItemStack stack = this.m_21120_(hand);
        InteractionResult result = target.m_6096_(this, hand);
        if (result.m_19077_()) {
            return result;
        }
        if (!stack.m_41619_() && target instanceof LivingEntity living) {
            InteractionResult used = stack.m_41647_(this, living, hand);
            if (used.m_19077_()) {
                if (stack.m_41619_() && !this.abilities.f_35937_) {
                    this.m_21008_(hand, ItemStack.f_41583_);
                }
                return used;
            }
        }
        return InteractionResult.PASS;
    }

    /** A melee hit: AttackEntityEvent, then the target is hurt by the attack damage and the main-hand item's hurtEnemy runs. */
    public void m_5706_(Entity target) { // attack
        if (MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.player.AttackEntityEvent(this, target))) {
            return;
        }
        float damage = (float) this.m_21133_(Attributes.f_22281_);
        for (net.minecraft.world.entity.ai.attributes.AttributeModifier modifier : this.m_21205_().m_41638_(EquipmentSlot.MAINHAND).get(Attributes.f_22281_)) {
            if (this.m_21051_(Attributes.f_22281_) == null || !this.m_21051_(Attributes.f_22281_).m_22109_(modifier)) {
                damage += (float) modifier.m_22218_(); // main-hand modifiers the stand-in did not put on the attribute
            }
        }
        if (target.m_6469_(this.m_269291_().m_269075_(this), damage)) {
            ItemStack stack = this.m_21205_();
            if (target instanceof LivingEntity living && !stack.m_41619_()) {
                stack.m_41640_(living, this);
                if (stack.m_41619_()) {
                    this.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
                }
            }
            this.m_21335_(target);
        }
    }

    /** Mining speed (Forge's getDigSpeed): the main-hand item's speed, slowed fivefold with eyes in water and again off the ground, then BreakSpeed. */
    public float getDigSpeed(net.minecraft.world.level.block.state.BlockState state, @Nullable BlockPos pos) {
        float speed = this.m_21205_().m_41619_() ? 1.0F : this.m_21205_().m_41720_().m_8102_(this.m_21205_(), state);
        if (this.m_204029_(net.minecraft.tags.FluidTags.f_13131_) && !net.minecraft.world.item.enchantment.EnchantmentHelper.m_44934_(this)) {
            speed /= 5.0F;
        }
        if (!this.m_20096_()) {
            speed /= 5.0F;
        }
        net.minecraftforge.event.entity.player.PlayerEvent.BreakSpeed event = new net.minecraftforge.event.entity.player.PlayerEvent.BreakSpeed(this, state, speed, pos);
        return MinecraftForge.EVENT_BUS.post(event) ? -1.0F : event.getNewSpeed();
    }

    @Override
    protected void m_6472_(net.minecraft.world.damagesource.DamageSource source, float amount) { // hurtArmor
        this.inventory.m_150072_(source, amount, Inventory.f_150068_);
    }

    public Inventory m_150109_() { // getInventory
        return this.inventory;
    }

    public Abilities m_150110_() { // getAbilities
        return this.abilities;
    }

    public FoodData m_36324_() { // getFoodData
        return this.f_36097_;
    }

    public ItemCooldowns m_36335_() { // getCooldowns
        return this.cooldowns;
    }

    public boolean m_7500_() { // isCreative
        return this.abilities.f_35937_;
    }

    public boolean m_5833_() { // isSpectator
        return this.spectator;
    }

    /** Host side: switches creative (abilities as the game sets them) and spectator mode. */
    public void setGameModeForStandIn(boolean creative, boolean spectator) {
        this.abilities.f_35937_ = creative;
        this.abilities.f_35935_ = creative || spectator;
        this.abilities.f_35934_ = creative || spectator;
        this.abilities.f_35936_ = creative || spectator;
        this.spectator = spectator;
    }

    public boolean m_36341_() { // isSecondaryUseActive
        return this.m_6144_();
    }

    /** Eating feeds the player's food data, then the stack shrinks as for any living entity. */
    public ItemStack m_5584_(Level level, ItemStack stack) { // eat
        if (stack.m_41614_()) {
            this.f_36097_.m_38707_(stack.m_41720_().m_41473_().m_38744_(), stack.m_41720_().m_41473_().m_38745_());
        }
        return super.m_5584_(level, stack);
    }

    public boolean m_36391_(boolean ignoreHunger) { // canEat
        return this.abilities.f_35934_ || ignoreHunger || this.f_36097_.m_38721_();
    }

    public void m_5661_(Component message, boolean actionBar) { // displayClientMessage
        System.out.println((actionBar ? "[action bar] " : "") + "[" + this.playerName + "] " + Language.m_128107_().render(message));
    }

    public void m_213846_(Component message) { // sendSystemMessage
        System.out.println("[" + this.playerName + "] " + Language.m_128107_().render(message));
    }

    /** Plays a sound heard by this player only (recorded by the level like any sound). */
    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) { // playNotifySound
        this.m_9236_().m_6263_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), sound, source, volume, pitch);
    }

    public void m_36246_(Stat<?> stat) { // awardStat
        this.stats.merge(stat, 1, Integer::sum);
    }

    /** How often a stat was awarded (stand-in helper). */
    public int getStatForStandIn(Stat<?> stat) {
        return this.stats.getOrDefault(stat, 0);
    }

    /**
     * The player's drop (Forge's toss): the item leaves the eyes thrown 0.3 along the look and 0.1
     * up; ItemTossEvent on the new item entity; a cancelled toss puts nothing in the world.
     */
    @Nullable
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) { // drop
        if (stack.m_41619_()) {
            return null;
        }
        Vec3 throwing = this.m_20154_().m_82490_(0.3D).m_82520_(0.0D, 0.1D, 0.0D);
        ItemEntity item = new ItemEntity(this.m_9236_(), this.m_20185_(), this.m_20188_() - 0.3D, this.m_20189_(), stack, throwing.f_82479_, throwing.f_82480_, throwing.f_82481_);
        item.m_32010_(40);
        if (includeThrowerName) {
            item.m_32052_(this.m_20148_());
        }
        ItemTossEvent toss = new ItemTossEvent(item, this);
        if (MinecraftForge.EVENT_BUS.post(toss)) {
            return null;
        }
        if (!this.m_9236_().f_46443_) {
            this.m_9236_().m_7967_(toss.getEntity());
        }
        return toss.getEntity();
    }

    public ItemStack m_6844_(EquipmentSlot slot) { // getItemBySlot
        if (this.inventory == null) {
            return ItemStack.f_41583_; // asked while the living entity is still being constructed
        }
        return switch (slot) {
            case MAINHAND -> this.inventory.m_36056_();
            case OFFHAND -> this.inventory.f_35976_.get(0);
            case FEET -> this.inventory.f_35975_.get(0);
            case LEGS -> this.inventory.f_35975_.get(1);
            case CHEST -> this.inventory.f_35975_.get(2);
            case HEAD -> this.inventory.f_35975_.get(3);
            default -> ItemStack.f_41583_;
        };
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) { // setItemSlot
        if (this.inventory == null) {
            return;
        }
        ItemStack old = this.m_6844_(slot);
        this.setSlotOnly(slot, stack);
        if (old != stack) {
            MinecraftForge.EVENT_BUS.post(new LivingEquipmentChangeEvent(this, slot, old, stack));
            this.lastEquipment.put(slot, stack.m_41777_());
        }
    }

    private void setSlotOnly(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> this.inventory.f_35974_.set(this.inventory.f_35977_, stack);
            case OFFHAND -> this.inventory.f_35976_.set(0, stack);
            case FEET -> this.inventory.f_35975_.set(0, stack);
            case LEGS -> this.inventory.f_35975_.set(1, stack);
            case CHEST -> this.inventory.f_35975_.set(2, stack);
            case HEAD -> this.inventory.f_35975_.set(3, stack);
            default -> {
            }
        }
    }

    public Iterable<ItemStack> m_6168_() { // getArmorSlots
        return List.copyOf(this.inventory.f_35975_);
    }

    public HumanoidArm m_5737_() { // getMainArm
        return HumanoidArm.RIGHT;
    }
}
