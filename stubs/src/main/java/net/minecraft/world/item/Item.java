// Stand-in for Minecraft's Item: only what this mod calls.
package net.minecraft.world.item;

import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    protected static final UUID f_41374_ = UUID.fromString("5d3f2a10-7c41-4b8e-9a62-0e1f7b3c9d41"); // BASE_ATTACK_DAMAGE_UUID
    protected static final UUID f_41375_ = UUID.fromString("a8e6c1f4-2b97-4d05-b3a8-6c7e9f01d2b5"); // BASE_ATTACK_SPEED_UUID
    public static final int f_150887_ = 64; // MAX_STACK_SIZE

    private final int f_41370_; // maxStackSize
    private final int f_41371_; // maxDamage
    private final boolean f_41372_; // isFireResistant
    private final Rarity f_41373_; // rarity
    @Nullable
    private final Item f_41378_; // craftingRemainingItem
    @Nullable
    private final FoodProperties f_41376_; // foodProperties
    @Nullable
    private String f_41377_; // descriptionId

    /**
     * Unlike Forge's Item, this constructor never calls initializeClient. Client extensions that
     * subclasses supply there are never collected in this stub.
     */
    public Item(Properties properties) {
        this.f_41370_ = properties.maxStackSize;
        this.f_41371_ = properties.maxDamage;
        this.f_41372_ = properties.isFireResistant;
        this.f_41373_ = properties.rarity;
        this.f_41378_ = properties.craftingRemainingItem;
        this.f_41376_ = properties.foodProperties;
    }

    @Override
    public Item m_5456_() { // asItem
        return this;
    }

    @Nullable
    public Holder.Reference<Item> m_204114_() { // builtInRegistryHolder
        // The holder of this item in the item registry; null while the item is not registered.
        Holder<Item> holder = BuiltInRegistries.f_257033_.m_263177_(this);
        return holder instanceof Holder.Reference<Item> reference ? reference : null;
    }

    public ItemStack m_7968_() { // getDefaultInstance
        return new ItemStack(this);
    }

    // ---- use ----

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) { // use
        ItemStack stack = player.m_21120_(hand);
        if (this.m_41472_()) {
            if (player.m_36391_(this.m_41473_().m_38747_())) {
                player.m_6672_(hand);
                return InteractionResultHolder.m_19096_(stack);
            }
            return InteractionResultHolder.m_19100_(stack);
        }
        return InteractionResultHolder.m_19098_(stack);
    }

    /** The block the player looks at within Forge's block reach (4.5, creative 5), eye to view. */
    protected static net.minecraft.world.phys.BlockHitResult m_41435_(Level level, Player player, net.minecraft.world.level.ClipContext.Fluid fluidMode) { // getPlayerPOVHitResult
        net.minecraft.world.phys.Vec3 eye = player.m_146892_();
        // The distance is a fixed 4.5 or 5. Forge reads the player's block reach attribute, so
        // reach modifiers have no effect in this stub.
        net.minecraft.world.phys.Vec3 to = eye.m_82549_(player.m_20252_(1.0F).m_82490_(player.m_7500_() ? 5.0D : 4.5D));
        return level.m_45547_(new net.minecraft.world.level.ClipContext(eye, to, net.minecraft.world.level.ClipContext.Block.OUTLINE, fluidMode, player));
    }

    public InteractionResult m_6225_(UseOnContext context) { // useOn
        return InteractionResult.PASS;
    }

    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) { // interactLivingEntity
        return InteractionResult.PASS;
    }

    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) { // finishUsingItem
        return this.m_41472_() ? entity.m_5584_(level, stack) : stack;
    }

    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) { // releaseUsing
    }

    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int remainingUseDuration) { // onUseTick
    }

    public int m_8105_(ItemStack stack) { // getUseDuration
        if (this.m_41472_()) {
            return this.m_41473_().m_38748_() ? 16 : 32;
        }
        return 0;
    }

    public UseAnim m_6164_(ItemStack stack) { // getUseAnimation
        return this.m_41472_() ? UseAnim.EAT : UseAnim.NONE;
    }

    public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) { // inventoryTick
    }

    public void m_7836_(ItemStack stack, Level level, Player player) { // onCraftedBy
    }

    // ---- combat and mining ----

    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) { // hurtEnemy
        return false;
    }

    public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity entity) { // mineBlock
        return false;
    }

    public float m_8102_(ItemStack stack, BlockState state) { // getDestroySpeed
        return 1.0F;
    }

    public boolean m_8096_(BlockState state) { // isCorrectToolForDrops
        return false;
    }

    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) { // getDefaultAttributeModifiers
        return ImmutableMultimap.of();
    }

    // ---- properties ----

    public int m_41459_() { // getMaxStackSize
        return this.f_41370_;
    }

    public int m_41462_() { // getMaxDamage
        return this.f_41371_;
    }

    public boolean m_41465_() { // canBeDepleted
        return this.f_41371_ > 0;
    }

    public boolean m_41475_() { // isFireResistant
        return this.f_41372_;
    }

    public Rarity m_41460_(ItemStack stack) { // getRarity
        if (!stack.m_41793_()) {
            return this.f_41373_;
        }
        return switch (this.f_41373_) {
            case COMMON, UNCOMMON -> Rarity.RARE;
            case RARE -> Rarity.EPIC;
            default -> this.f_41373_;
        };
    }

    @Nullable
    public final Item m_41469_() { // getCraftingRemainingItem
        return this.f_41378_;
    }

    public boolean m_41470_() { // hasCraftingRemainingItem
        return this.f_41378_ != null;
    }

    public boolean m_41472_() { // isEdible
        return this.f_41376_ != null;
    }

    @Nullable
    public FoodProperties m_41473_() { // getFoodProperties
        return this.f_41376_;
    }

    public boolean m_8120_(ItemStack stack) { // isEnchantable
        return this.m_41459_() == 1 && this.m_41465_();
    }

    public int m_6473_() { // getEnchantmentValue
        return 0;
    }

    public boolean m_6832_(ItemStack toRepair, ItemStack repair) { // isValidRepairItem
        return false;
    }

    public boolean m_5812_(ItemStack stack) { // isFoil
        return stack.m_41793_();
    }

    public boolean m_142522_(ItemStack stack) { // isBarVisible
        return stack.m_41768_();
    }

    public int m_142158_(ItemStack stack) { // getBarWidth
        return Math.round(13.0F - stack.m_41773_() * 13.0F / this.m_41462_());
    }

    public int m_142159_(ItemStack stack) { // getBarColor
        // Green at full durability through yellow to red when nearly broken.
        float f = Math.max(0.0F, (this.m_41462_() - stack.m_41773_()) / (float) this.m_41462_());
        float green = Math.min(1.0F, 2.0F * f);
        float red = Math.min(1.0F, 2.0F * (1.0F - f));
        return (Math.round(red * 255.0F) << 16) | (Math.round(green * 255.0F) << 8);
    }

    // ---- names and tooltips ----

    protected String m_41467_() { // getOrCreateDescriptionId
        if (this.f_41377_ == null) {
            ResourceLocation key = ForgeRegistries.ITEMS.getKey(this);
            this.f_41377_ = key == null ? "item.unregistered" : "item." + key.m_135827_() + "." + key.m_135815_();
        }
        return this.f_41377_;
    }

    public String m_5524_() { // getDescriptionId
        return this.m_41467_();
    }

    public String m_5671_(ItemStack stack) { // getDescriptionId
        return this.m_5524_();
    }

    public Component m_41466_() { // getDescription
        return Component.m_237115_(this.m_5524_());
    }

    public Component m_7626_(ItemStack stack) { // getName
        return Component.m_237115_(this.m_5671_(stack));
    }

    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) { // appendHoverText
    }

    @Override
    public String toString() {
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(this);
        return key == null ? super.toString() : key.m_135815_();
    }

    // ---- Forge's IForgeItem ----

    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
    }

    @Nullable
    public FoodProperties getFoodProperties(ItemStack stack, @Nullable LivingEntity entity) {
        return this.m_41473_();
    }

    @Nullable
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        return null;
    }

    public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken) {
        return amount;
    }

    public boolean onEntityItemUpdate(ItemStack stack, ItemEntity entity) {
        return false;
    }

    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        return !oldStack.equals(newStack);
    }

    public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
        return true;
    }

    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        return enchantment.f_44672_.m_7454_(stack.m_41720_());
    }

    public int getEnchantmentValue(ItemStack stack) {
        return this.m_6473_();
    }

    @Nullable
    public EquipmentSlot getEquipmentSlot(ItemStack stack) {
        return null;
    }

    public int getMaxDamage(ItemStack stack) {
        return this.m_41462_();
    }

    public boolean isDamageable(ItemStack stack) {
        return this.m_41465_();
    }

    public int getDamage(ItemStack stack) {
        return stack.m_41783_() == null ? 0 : Math.max(0, stack.m_41783_().m_128451_("Damage"));
    }

    public void setDamage(ItemStack stack, int damage) {
        stack.m_41784_().m_128405_("Damage", Math.max(0, damage));
    }

    public int getMaxStackSize(ItemStack stack) {
        return this.m_41459_();
    }

    public ItemStack getCraftingRemainingItem(ItemStack stack) {
        return this.f_41378_ == null ? ItemStack.f_41583_ : new ItemStack(this.f_41378_);
    }

    public boolean hasCraftingRemainingItem(ItemStack stack) {
        return this.m_41470_();
    }

    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;
        @Nullable
        Item craftingRemainingItem;
        Rarity rarity = Rarity.COMMON;
        @Nullable
        FoodProperties foodProperties;
        boolean isFireResistant;

        public Properties m_41489_(FoodProperties food) { // food
            this.foodProperties = food;
            return this;
        }

        public Properties m_41487_(int maxStackSize) { // stacksTo
            if (this.maxDamage > 0) {
                throw new RuntimeException("Unable to have damage AND stack.");
            }
            this.maxStackSize = maxStackSize;
            return this;
        }

        public Properties m_41499_(int maxDamage) { // defaultDurability
            return this.maxDamage == 0 ? this.m_41503_(maxDamage) : this;
        }

        public Properties m_41503_(int maxDamage) { // durability
            this.maxDamage = maxDamage;
            this.maxStackSize = 1;
            return this;
        }

        public Properties m_41495_(Item craftingRemainingItem) { // craftRemainder
            this.craftingRemainingItem = craftingRemainingItem;
            return this;
        }

        public Properties m_41497_(Rarity rarity) { // rarity
            this.rarity = rarity;
            return this;
        }

        public Properties m_41486_() { // fireResistant
            this.isFireResistant = true;
            return this;
        }
    }
}
