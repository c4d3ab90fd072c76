// Stand-in for Minecraft's ItemStack: only what this mod calls.
package net.minecraft.world.item;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import com.google.common.collect.Multimap;

import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Holds an item, a count and a tag, and hands most work to the Item; this stub keeps no capability
 * data, pop time or statistics, so the lines marked below behave differently from Minecraft's
 * ItemStack.
 */
public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((Item) null, 0, null); // EMPTY

    @Nullable
    private final Item item;
    private int count;
    @Nullable
    private CompoundTag tag;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this(item, count, null);
    }

    /**
     * The third argument becomes the stack's tag here, while Forge's three-argument constructor
     * takes capability data.
     */
    public ItemStack(@Nullable ItemLike item, int count, @Nullable CompoundTag tag) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
        this.tag = tag;
    }

    // ---- item and count ----

    public boolean m_41619_() { // isEmpty
        return this == f_41583_ || this.item == null || this.item == Items.f_41852_ || this.count <= 0;
    }

    public Item m_41720_() { // getItem
        return this.m_41619_() ? Items.f_41852_ : this.item;
    }

    public int m_41613_() { // getCount
        return this.m_41619_() ? 0 : this.count;
    }

    public void m_41764_(int count) { // setCount
        if (this != f_41583_) {
            this.count = count;
        }
    }

    public void m_41769_(int amount) { // grow
        this.m_41764_(this.count + amount);
    }

    public void m_41774_(int amount) { // shrink
        this.m_41769_(-amount);
    }

    public ItemStack m_41620_(int amount) { // split
        int taken = Math.min(amount, this.m_41613_());
        ItemStack split = this.m_255036_(taken);
        this.m_41774_(taken);
        return split;
    }

    public ItemStack m_41777_() { // copy
        if (this.m_41619_()) {
            return f_41583_;
        }
        return new ItemStack(this.item, this.count, this.tag == null ? null : this.tag.m_6426_());
    }

    public ItemStack m_255036_(int count) { // copyWithCount
        if (this.m_41619_()) {
            return f_41583_;
        }
        ItemStack copy = this.m_41777_();
        copy.m_41764_(count);
        return copy;
    }

    public int m_41741_() { // getMaxStackSize
        return this.m_41720_().getMaxStackSize(this);
    }

    public boolean m_41753_() { // isStackable
        return this.m_41741_() > 1 && (!this.m_41763_() || !this.m_41768_());
    }

    public boolean m_150930_(Item item) { // is
        return this.m_41720_() == item;
    }

    public boolean m_204117_(TagKey<Item> tag) { // is
        Holder.Reference<Item> holder = this.m_41720_().m_204114_();
        return holder != null && holder.m_203656_(tag);
    }

    public static boolean m_41656_(ItemStack a, ItemStack b) { // isSameItem
        return a.m_150930_(b.m_41720_());
    }

    public static boolean m_150942_(ItemStack a, ItemStack b) { // isSameItemSameTags
        if (!a.m_150930_(b.m_41720_())) {
            return false;
        }
        if (a.m_41619_() && b.m_41619_()) {
            return true;
        }
        return a.tag == null ? b.tag == null : a.tag.equals(b.tag);
    }

    public static boolean m_41728_(ItemStack a, ItemStack b) { // matches
        if (a == b) {
            return true;
        }
        return a.m_41613_() == b.m_41613_() && m_150942_(a, b);
    }

    // ---- tag ----

    public boolean m_41782_() { // hasTag
        return !this.m_41619_() && this.tag != null && !this.tag.m_128456_();
    }

    @Nullable
    public CompoundTag m_41783_() { // getTag
        return this.tag;
    }

    public CompoundTag m_41784_() { // getOrCreateTag
        if (this.tag == null) {
            this.tag = new CompoundTag();
        }
        return this.tag;
    }

    public void m_41751_(@Nullable CompoundTag tag) { // setTag
        // Only assigns the tag; Minecraft also re-applies the damage value and lets the item check
        // the loaded tag.
        this.tag = tag;
    }

    public CompoundTag m_41698_(String key) { // getOrCreateTagElement
        if (this.tag != null && this.tag.m_128425_(key, 10)) {
            return this.tag.m_128469_(key);
        }
        CompoundTag element = new CompoundTag();
        this.m_41784_().m_128365_(key, element);
        return element;
    }

    @Nullable
    public CompoundTag m_41737_(String key) { // getTagElement
        return this.tag != null && this.tag.m_128425_(key, 10) ? this.tag.m_128469_(key) : null;
    }

    public void m_41749_(String key) { // removeTagKey
        if (this.tag != null && this.tag.m_128441_(key)) {
            this.tag.m_128473_(key);
            if (this.tag.m_128456_()) {
                this.tag = null;
            }
        }
    }

    public CompoundTag m_41739_(CompoundTag out) { // save
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(this.m_41720_());
        out.m_128359_("id", key == null ? "minecraft:air" : key.toString());
        out.m_128344_("Count", (byte) this.count);
        if (this.tag != null) {
            out.m_128365_("tag", this.tag.m_6426_());
        }
        return out;
    }

    public static ItemStack m_41712_(CompoundTag in) { // of
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(in.m_128461_("id")));
        if (item == null || item == Items.f_41852_) {
            return f_41583_;
        }
        CompoundTag tag = in.m_128425_("tag", 10) ? in.m_128469_("tag").m_6426_() : null;
        return new ItemStack(item, in.m_128445_("Count"), tag);
    }

    // ---- damage ----

    public boolean m_41763_() { // isDamageableItem
        if (this.m_41619_() || !this.m_41720_().isDamageable(this)) {
            return false;
        }
        return this.tag == null || !this.tag.m_128471_("Unbreakable");
    }

    public boolean m_41768_() { // isDamaged
        return this.m_41763_() && this.m_41773_() > 0;
    }

    public int m_41773_() { // getDamageValue
        return this.m_41720_().getDamage(this);
    }

    public void m_41721_(int damage) { // setDamageValue
        this.m_41720_().setDamage(this, damage);
    }

    public int m_41776_() { // getMaxDamage
        return this.m_41720_().getMaxDamage(this);
    }

    public boolean m_220157_(int amount, RandomSource random, @Nullable ServerPlayer player) { // hurt
        if (!this.m_41763_()) {
            return false;
        }
        if (amount > 0) {
            int unbreaking = EnchantmentHelper.m_44843_(Enchantments.f_44986_, this);
            int ignored = 0;
            // Every item gets the nextInt(level + 1) > 0 roll and player is never read; Minecraft
            // first gives armour a 60% chance to take the point anyway and fires a
            // durability-changed trigger for players.
            for (int i = 0; unbreaking > 0 && i < amount; i++) {
                if (random.m_188503_(unbreaking + 1) > 0) {
                    ignored++;
                }
            }
            amount -= ignored;
            if (amount <= 0) {
                return false;
            }
        }
        int damage = this.m_41773_() + amount;
        this.m_41721_(damage);
        return damage >= this.m_41776_();
    }

    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) { // hurtAndBreak
        if (entity.m_9236_().m_5776_() || (entity instanceof Player player && player.m_150110_().f_35937_)) {
            return;
        }
        if (this.m_41763_()) {
            amount = this.m_41720_().damageItem(this, amount, entity, onBroken);
            if (this.m_220157_(amount, entity.m_217043_(), entity instanceof ServerPlayer sp ? sp : null)) {
                onBroken.accept(entity);
                // No item-broken statistic is awarded here, unlike Minecraft for players.
                this.m_41774_(1);
                this.m_41721_(0);
            }
        }
    }

    // ---- enchantments ----

    public ListTag m_41785_() { // getEnchantmentTags
        return this.tag != null ? this.tag.m_128437_("Enchantments", 10) : new ListTag();
    }

    public void m_41663_(Enchantment enchantment, int level) { // enchant
        CompoundTag root = this.m_41784_();
        if (!root.m_128425_("Enchantments", 9)) {
            root.m_128365_("Enchantments", new ListTag());
        }
        ListTag list = root.m_128437_("Enchantments", 10);
        list.add(EnchantmentHelper.m_182443_(EnchantmentHelper.m_182432_(enchantment), level));
    }

    public boolean m_41793_() { // isEnchanted
        return this.tag != null && this.tag.m_128425_("Enchantments", 9) && !this.tag.m_128437_("Enchantments", 10).isEmpty();
    }

    public boolean m_41792_() { // isEnchantable
        return this.m_41720_().m_8120_(this) && !this.m_41793_();
    }

    public boolean m_41790_() { // hasFoil
        return this.m_41720_().m_5812_(this);
    }

    public Rarity m_41791_() { // getRarity
        return this.m_41720_().m_41460_(this);
    }

    // ---- names ----

    public Component m_41786_() { // getHoverName
        CompoundTag display = this.m_41737_("display");
        if (display != null && display.m_128425_("Name", 8)) {
            // The name is read as plain text, while Minecraft parses it as JSON text.
            return Component.m_237113_(display.m_128461_("Name"));
        }
        return this.m_41720_().m_7626_(this);
    }

    public ItemStack m_41714_(@Nullable Component name) { // setHoverName
        if (name != null) {
            // Stores only the plain string, so styling is lost; Minecraft stores the component as
            // JSON.
            this.m_41698_("display").m_128359_("Name", name.getString());
        } else {
            CompoundTag display = this.m_41737_("display");
            if (display != null) {
                display.m_128473_("Name");
            }
        }
        return this;
    }

    public boolean m_41788_() { // hasCustomHoverName
        CompoundTag display = this.m_41737_("display");
        return display != null && display.m_128425_("Name", 8);
    }

    public String m_41778_() { // getDescriptionId
        return this.m_41720_().m_5671_(this);
    }

    // ---- use ----

    public InteractionResult m_41661_(UseOnContext context) { // useOn
        // Calls the item directly, without Minecraft's adventure-mode check and use statistic or
        // Forge's placement hook.
        return this.m_41720_().m_6225_(context);
    }

    public InteractionResultHolder<ItemStack> m_41682_(Level level, Player player, InteractionHand hand) { // use
        return this.m_41720_().m_7203_(level, player, hand);
    }

    public ItemStack m_41671_(Level level, LivingEntity entity) { // finishUsingItem
        return this.m_41720_().m_5922_(this, level, entity);
    }

    public void m_41674_(Level level, LivingEntity entity, int timeLeft) { // releaseUsing
        this.m_41720_().m_5551_(this, level, entity, timeLeft);
    }

    public int m_41779_() { // getUseDuration
        return this.m_41720_().m_8105_(this);
    }

    public UseAnim m_41780_() { // getUseAnimation
        return this.m_41720_().m_6164_(this);
    }

    public void m_41640_(LivingEntity target, Player attacker) { // hurtEnemy
        // The item's result is ignored, so no use statistic is awarded as in Minecraft.
        this.m_41720_().m_7579_(this, target, attacker);
    }

    public InteractionResult m_41647_(Player player, LivingEntity target, InteractionHand hand) { // interactLivingEntity
        return this.m_41720_().m_6880_(this, player, target, hand);
    }

    public void m_41666_(Level level, net.minecraft.world.entity.Entity entity, int slot, boolean selected) { // inventoryTick
        if (!this.m_41619_()) {
            this.m_41720_().m_6883_(this, level, entity, slot, selected);
        }
    }

    /** The name, the item's own lines, then ItemTooltipEvent (player may be null). */
    public java.util.List<Component> m_41651_(@Nullable Player player, TooltipFlag flag) { // getTooltipLines
        // Unlike Minecraft, no enchantment, attribute or advanced-flag lines are added.
        java.util.List<Component> lines = new java.util.ArrayList<>();
        lines.add(this.m_41786_());
        this.m_41720_().m_7373_(this, player == null ? null : player.m_9236_(), lines, flag);
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.player.ItemTooltipEvent(this, player, lines, flag));
        return lines;
    }

    public boolean m_41614_() { // isEdible
        return this.m_41720_().m_41472_();
    }

    public Multimap<Attribute, AttributeModifier> m_41638_(EquipmentSlot slot) { // getAttributeModifiers
        // Returns only the item's defaults; a stack's AttributeModifiers tag and Forge's modifier
        // event are ignored.
        return this.m_41720_().m_7167_(slot);
    }

    @Override
    public String toString() {
        return this.m_41613_() + " " + this.m_41720_();
    }
}
