/*
 * Queues the mod's enchantments in one alrero register; each is built by a constructor reference
 * only when the register fires. The nested class sets its rarity, weapon category and main-hand
 * slot in its constructor, and overrides three int methods with a fixed value or level-based
 * values.
 */
package com.alrero.core.init;

import com.alrero.common.enchantment.DisparoAquaticoEnchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEnchantments {

    public static final DeferredRegister<Enchantment> ENCHANTMENTS =
            DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, "alrero");

    public static final RegistryObject<Enchantment> CHICOTE_CEFALOPODE = ENCHANTMENTS.register(
            "chicote_cefalopode", ChicoteCefalopodeEnchantment::new
    );

    public static final RegistryObject<Enchantment> DISPARO_AQUATICO = ENCHANTMENTS.register(
            "disparo_aquatico", DisparoAquaticoEnchantment::new
    );

    /**
     * Enchantment: Chicote de Cefalópode
     */
    public static class ChicoteCefalopodeEnchantment extends Enchantment {
        public ChicoteCefalopodeEnchantment() {
            super(Rarity.RARE, EnchantmentCategory.WEAPON, new EquipmentSlot[]{EquipmentSlot.MAINHAND});
        }

        @Override
        public int m_6586_() { return 2; }

        /**
         * Grows by 12 per level: level 1 gives 10, level 2 gives 22.
         */
        @Override
        public int m_6183_(int level) { return 10 + (level - 1) * 12; }

        /**
         * Always 15 above m_6183_ for the same level: level 1 gives 25, level 2 gives 37.
         */
        @Override
        public int m_6175_(int level) { return m_6183_(level) + 15; }
    }
}
