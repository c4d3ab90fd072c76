/*
 * A rare enchantment in the BOW category for either hand. Both level methods return 1, the two
 * cost methods return 15 and 45 for any level, it is incompatible with Enchantments.f_44990_, and
 * the table offers it for ItemZarabatana, for items its own category accepts, and for crossbows.
 */
package com.alrero.common.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class DisparoAquaticoEnchantment extends Enchantment {

    public DisparoAquaticoEnchantment() {
        super(Rarity.RARE, EnchantmentCategory.BOW, new EquipmentSlot[]{EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND});
    }

    @Override
    public int m_44702_() { return 1; }

    @Override
    public int m_6586_() { return 1; }

    /**
     * This and the next method ignore level, so the values are the same at every level.
     */
    @Override
    public int m_6183_(int level) { return 15; }

    @Override
    public int m_6175_(int level) { return 45; }

    @Override
    public boolean m_5975_(Enchantment other) {
        // The inherited rule must also pass, and f_44990_ is then excluded on top of it. This
        // check runs one way only; f_44990_'s own check decides the reverse pairing.
        return super.m_5975_(other) && other != net.minecraft.world.item.enchantment.Enchantments.f_44990_;
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack) {
        // Any one of the three tests is enough. This lets crossbows be enchanted at the table even
        // though the constructor gives the category as BOW.
        return stack.m_41720_() instanceof com.alrero.common.item.ItemZarabatana ||
                f_44672_.m_7454_(stack.m_41720_()) ||
                net.minecraft.world.item.enchantment.EnchantmentCategory.CROSSBOW.m_7454_(stack.m_41720_());
    }
}
