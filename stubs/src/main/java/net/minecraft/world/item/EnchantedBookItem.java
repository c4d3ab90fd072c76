// Stand-in for Minecraft's EnchantedBookItem: only what this mod calls.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.EnchantmentInstance;

/**
 * No hover text is added here. Minecraft's enchanted book lists its stored enchantments in the
 * tooltip.
 */
public class EnchantedBookItem extends Item {
    public static final String f_150830_ = "StoredEnchantments"; // TAG_STORED_ENCHANTMENTS

    public EnchantedBookItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return true;
    }

    @Override
    public boolean m_8120_(ItemStack stack) {
        return false;
    }

    public static ListTag m_41163_(ItemStack stack) { // getEnchantments
        CompoundTag tag = stack.m_41783_();
        return tag != null ? tag.m_128437_(f_150830_, 10) : new ListTag();
    }

    public static void m_41153_(ItemStack stack, EnchantmentInstance instance) { // addEnchantment
        ListTag list = m_41163_(stack);
        ResourceLocation id = EnchantmentHelper.m_182432_(instance.f_44947_);
        boolean found = false;
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            ResourceLocation entryId = EnchantmentHelper.m_182446_(entry);
            if (entryId != null && entryId.equals(id)) {
                if (EnchantmentHelper.m_182438_(entry) < instance.f_44948_) {
                    EnchantmentHelper.m_182440_(entry, instance.f_44948_);
                }
                found = true;
                break;
            }
        }
        if (!found) {
            list.add(EnchantmentHelper.m_182443_(id, instance.f_44948_));
        }
        stack.m_41784_().m_128365_(f_150830_, list);
    }

    public static ItemStack m_41161_(EnchantmentInstance instance) { // createForEnchantment
        ItemStack stack = new ItemStack(Items.f_42690_);
        m_41153_(stack, instance);
        return stack;
    }
}
