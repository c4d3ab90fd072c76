// Stand-in for Minecraft's EnchantmentHelper: only what this mod calls.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

public class EnchantmentHelper {
    public static CompoundTag m_182443_(@Nullable ResourceLocation id, int level) { // storeEnchantment
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("id", String.valueOf(id));
        tag.m_128376_("lvl", (short) level);
        return tag;
    }

    public static void m_182440_(CompoundTag tag, int level) { // setEnchantmentLevel
        tag.m_128376_("lvl", (short) level);
    }

    public static int m_182438_(CompoundTag tag) { // getEnchantmentLevel
        return Math.max(0, Math.min(255, tag.m_128451_("lvl")));
    }

    @Nullable
    public static ResourceLocation m_182446_(CompoundTag tag) { // getEnchantmentId
        return ResourceLocation.m_135820_(tag.m_128461_("id"));
    }

    @Nullable
    public static ResourceLocation m_182432_(Enchantment enchantment) { // getEnchantmentId
        ResourceLocation key = ForgeRegistries.ENCHANTMENTS.getKey(enchantment);
        if (key != null) {
            return key;
        }
        // Minecraft looks only in the registry; this stub falls back to its own table of vanilla
        // instances.
        for (Map.Entry<ResourceLocation, Enchantment> entry : Enchantments.VANILLA.entrySet()) {
            if (entry.getValue() == enchantment) {
                return entry.getKey();
            }
        }
        return null;
    }

    @Nullable
    private static Enchantment byId(@Nullable ResourceLocation id) {
        if (id == null) {
            return null;
        }
        Enchantment vanilla = Enchantments.VANILLA.get(id);
        return vanilla != null ? vanilla : ForgeRegistries.ENCHANTMENTS.getValue(id);
    }

    public static int m_44843_(Enchantment enchantment, ItemStack stack) { // getItemEnchantmentLevel
        if (stack.m_41619_()) {
            return 0;
        }
        ResourceLocation id = m_182432_(enchantment);
        ListTag list = stack.m_41785_();
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            ResourceLocation entryId = m_182446_(entry);
            if (entryId != null && entryId.equals(id)) {
                return m_182438_(entry);
            }
        }
        return 0;
    }

    public static Map<Enchantment, Integer> m_44831_(ItemStack stack) { // getEnchantments
        ListTag list = stack.m_150930_(Items.f_42690_) ? EnchantedBookItem.m_41163_(stack) : stack.m_41785_();
        return m_44882_(list);
    }

    public static Map<Enchantment, Integer> m_44882_(ListTag list) { // deserializeEnchantments
        Map<Enchantment, Integer> map = new LinkedHashMap<>();
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            Enchantment enchantment = byId(m_182446_(entry));
            if (enchantment != null) {
                map.put(enchantment, m_182438_(entry));
            }
        }
        return map;
    }

    public static void m_44865_(Map<Enchantment, Integer> enchantments, ItemStack stack) { // setEnchantments
        ListTag list = new ListTag();
        for (Map.Entry<Enchantment, Integer> entry : enchantments.entrySet()) {
            if (entry.getKey() != null) {
                list.add(m_182443_(m_182432_(entry.getKey()), entry.getValue()));
            }
        }
        // For an enchanted book, Minecraft adds each entry through
        // EnchantedBookItem.addEnchantment, keeping stored entries already there, and on an empty
        // map removes only the Enchantments key; this stub replaces or removes the whole stored
        // list.
        String key = stack.m_150930_(Items.f_42690_) ? EnchantedBookItem.f_150830_ : "Enchantments";
        if (list.isEmpty()) {
            stack.m_41749_(key);
        } else {
            stack.m_41784_().m_128365_(key, list);
        }
    }

    public static int m_44836_(Enchantment enchantment, LivingEntity entity) { // getEnchantmentLevel
        int best = 0;
        for (ItemStack stack : enchantment.m_44684_(entity).values()) {
            best = Math.max(best, m_44843_(enchantment, stack));
        }
        return best;
    }

    public static float m_44833_(ItemStack stack, MobType type) { // getDamageBonus
        float bonus = 0.0F;
        for (Map.Entry<Enchantment, Integer> entry : m_44831_(stack).entrySet()) {
            bonus += entry.getKey().m_7335_(entry.getValue(), type);
        }
        return bonus;
    }

    public static int m_44928_(ItemStack stack) { // getLoyalty
        return m_44843_(Enchantments.f_44955_, stack);
    }

    public static boolean m_44936_(ItemStack stack) { // hasChanneling
        return m_44843_(Enchantments.f_44958_, stack) > 0;
    }

    public static boolean m_44934_(LivingEntity entity) { // hasAquaAffinity
        // Checks the head slot only; Minecraft checks every slot that aqua affinity lists, which
        // is all four armour slots.
        return m_44843_(Enchantments.f_44971_, entity.m_6844_(EquipmentSlot.HEAD)) > 0;
    }
}
