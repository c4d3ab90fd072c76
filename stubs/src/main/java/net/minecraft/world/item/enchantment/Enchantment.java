// Stand-in for Minecraft's Enchantment: only what this mod calls.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.ItemStack;

public abstract class Enchantment {
    private final EquipmentSlot[] f_44671_; // slots
    private final Rarity f_44674_; // rarity
    public final EnchantmentCategory f_44672_; // category
    @Nullable
    protected String f_44673_; // descriptionId

    protected Enchantment(Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) {
        this.f_44674_ = rarity;
        this.f_44672_ = category;
        this.f_44671_ = slots;
    }

    public Map<EquipmentSlot, ItemStack> m_44684_(LivingEntity entity) { // getSlotItems
        Map<EquipmentSlot, ItemStack> items = new LinkedHashMap<>();
        for (EquipmentSlot slot : this.f_44671_) {
            ItemStack stack = entity.m_6844_(slot);
            if (!stack.m_41619_()) {
                items.put(slot, stack);
            }
        }
        return items;
    }

    public Rarity m_44699_() { // getRarity
        return this.f_44674_;
    }

    public int m_44702_() { // getMinLevel
        return 1;
    }

    public int m_6586_() { // getMaxLevel
        return 1;
    }

    public int m_6183_(int level) { // getMinCost
        return 1 + level * 10;
    }

    public int m_6175_(int level) { // getMaxCost
        return this.m_6183_(level) + 5;
    }

    public int m_7205_(int level, net.minecraft.world.damagesource.DamageSource source) { // getDamageProtection
        return 0;
    }

    public float m_7335_(int level, MobType type) { // getDamageBonus
        return 0.0F;
    }

    public final boolean m_44695_(Enchantment other) { // isCompatibleWith
        return this.m_5975_(other) && other.m_5975_(this);
    }

    protected boolean m_5975_(Enchantment other) { // checkCompatibility
        return this != other;
    }

    protected String m_44703_() { // getOrCreateDescriptionId
        if (this.f_44673_ == null) {
            ResourceLocation id = EnchantmentHelper.m_182432_(this);
            // Here an unregistered enchantment gets enchantment.unregistered; Minecraft's
            // description id for an unregistered entry ends in unregistered_sadface instead.
            this.f_44673_ = id == null ? "enchantment.unregistered" : "enchantment." + id.m_135827_() + "." + id.m_135815_();
        }
        return this.f_44673_;
    }

    public String m_44704_() { // getDescriptionId
        return this.m_44703_();
    }

    public Component m_44700_(int level) { // getFullname
        if (level == 1 && this.m_6586_() == 1) {
            return Component.m_237115_(this.m_44704_());
        }
        // Appends the level as a plain number and applies no colour; Minecraft appends the
        // translated enchantment.level key and colours the name red for a curse, grey otherwise.
        return Component.m_237113_(Component.m_237115_(this.m_44704_()).getString() + " " + level);
    }

    public boolean m_6081_(ItemStack stack) { // canEnchant
        return this.f_44672_.m_7454_(stack.m_41720_());
    }

    public void m_7677_(LivingEntity attacker, Entity target, int level) { // doPostAttack
    }

    public void m_7675_(LivingEntity target, Entity attacker, int level) { // doPostHurt
    }

    public boolean m_6591_() { // isTreasureOnly
        return false;
    }

    public boolean m_6589_() { // isCurse
        return false;
    }

    public boolean m_6592_() { // isTradeable
        return true;
    }

    public boolean m_6594_() { // isDiscoverable
        return true;
    }

    // Forge's additions
    public boolean canApplyAtEnchantingTable(ItemStack stack) {
        return stack.m_41720_().canApplyAtEnchantingTable(stack, this);
    }

    public boolean isAllowedOnBooks() {
        return true;
    }

    public enum Rarity {
        COMMON(10),
        UNCOMMON(5),
        RARE(2),
        VERY_RARE(1);

        private final int weight;

        Rarity(int weight) {
            this.weight = weight;
        }

        public int m_44716_() { // getWeight
            return this.weight;
        }
    }
}
