// Stand-in for Minecraft's EnchantmentCategory: only what this mod calls.
package net.minecraft.world.item.enchantment;

import java.util.function.Predicate;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.Equipable;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;

public enum EnchantmentCategory {
    ARMOR(item -> item instanceof ArmorItem),
    ARMOR_FEET(item -> item instanceof ArmorItem armor && armor.m_40402_() == EquipmentSlot.FEET),
    ARMOR_LEGS(item -> item instanceof ArmorItem armor && armor.m_40402_() == EquipmentSlot.LEGS),
    ARMOR_CHEST(item -> item instanceof ArmorItem armor && armor.m_40402_() == EquipmentSlot.CHEST),
    ARMOR_HEAD(item -> item instanceof ArmorItem armor && armor.m_40402_() == EquipmentSlot.HEAD),
    WEAPON(item -> item instanceof SwordItem),
    DIGGER(item -> item instanceof DiggerItem),
    // The stand-in has no fishing rod or trident classes.
    FISHING_ROD(item -> false),
    TRIDENT(item -> false),
    BREAKABLE(Item::m_41465_),
    BOW(item -> item instanceof BowItem),
    /**
     * Minecraft also accepts an item whose block is Equipable; this stub checks only the item
     * itself.
     */
    WEARABLE(item -> item instanceof Equipable),
    CROSSBOW(item -> item instanceof CrossbowItem),
    /**
     * Minecraft tests the Vanishable interface on the item or its block, not Equipable, besides
     * breakability.
     */
    VANISHABLE(item -> item instanceof Equipable || item.m_41465_());

    private final Predicate<Item> delegate;

    EnchantmentCategory(Predicate<Item> delegate) {
        this.delegate = delegate;
    }

    public boolean m_7454_(Item item) { // canEnchant
        return this.delegate.test(item);
    }
}
