/*
 * Defines six armor materials as enum constants whose stats come from constructor arguments, with
 * durability derived from a shared per-slot table. Each getter returns its field, and repair
 * ingredients are built through suppliers, so mod items are looked up only when the ingredient is
 * requested.
 */
package com.alrero.common.item;

import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;

public enum ModArmorMaterials implements ArmorMaterial {
    // Armadura de Coral
    CORALINA("coralina", 33, new int[]{3, 6, 8, 3}, 15, SoundEvents.f_11673_, 2.0F, 0.0F, () -> Ingredient.m_43929_(ModItems.CORALINA_ICON.get())),

    // Pele de Lula e suas variantes
    PELE_LULA("pele_lula", 7, new int[]{1, 4, 5, 2}, 12, SoundEvents.f_11678_, 0.0F, 0.0F, () -> Ingredient.m_43929_(ModItems.PELE_DE_LULA.get())),
    /**
     * A two-item ingredient accepts either item, here a vanilla item or PELE_DE_LULA.
     */
    PELE_LULA_OURO("pele_lula_ouro", 12, new int[]{2, 5, 6, 2}, 25, SoundEvents.f_11676_, 0.0F, 0.0F, () -> Ingredient.m_43929_(Items.f_42417_, ModItems.PELE_DE_LULA.get())),
    PELE_LULA_ESMERALDA("pele_lula_esmeralda", 22, new int[]{3, 6, 7, 3}, 18, SoundEvents.f_11673_, 1.0F, 0.0F, () -> Ingredient.m_43929_(Items.f_42616_, ModItems.PELE_DE_LULA.get())),
    PELE_LULA_DIAMANTE("pele_lula_diamante", 33, new int[]{3, 6, 8, 3}, 15, SoundEvents.f_11673_, 2.0F, 0.0F, () -> Ingredient.m_43929_(Items.f_42415_, ModItems.PELE_DE_LULA.get())),
    /**
     * This is the only material with knockback resistance, at 0.1.
     */
    PELE_LULA_NETHERITA("pele_lula_netherita", 37, new int[]{3, 6, 8, 3}, 15, SoundEvents.f_11679_, 3.0F, 0.1F, () -> Ingredient.m_43929_(Items.f_42418_, ModItems.PELE_DE_LULA.get()));

    /**
     * Base durability for slot indexes 0 to 3, scaled by each material's durabilityMultiplier.
     */
    private static final int[] HEALTH_PER_SLOT = new int[]{13, 15, 16, 11};

    private final String name;
    private final int durabilityMultiplier;
    private final int[] slotProtections;
    private final int enchantmentValue;
    private final SoundEvent sound;
    private final float toughness;
    private final float knockbackResistance;
    private final Supplier<Ingredient> repairIngredient;

    ModArmorMaterials(String name, int durabilityMultiplier, int[] slotProtections, int enchantmentValue, SoundEvent sound, float toughness, float knockbackResistance, Supplier<Ingredient> repairIngredient) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        // The array is kept as given and read by slot index, so it needs four entries in the same
        // order as HEALTH_PER_SLOT.
        this.slotProtections = slotProtections;
        this.enchantmentValue = enchantmentValue;
        this.sound = sound;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
        this.repairIngredient = repairIngredient;
    }

    @Override
    public int m_266425_(ArmorItem.Type type) {
        // Example: CORALINA at slot index 2 gives 16 * 33 = 528; PELE_LULA at index 0 gives 13 * 7
        // = 91.
        return HEALTH_PER_SLOT[type.m_266308_().m_20749_()] * this.durabilityMultiplier;
    }

    @Override
    public int m_7366_(ArmorItem.Type type) {
        // Uses the same slot index as durability; PELE_LULA at index 2 yields 5.
        return this.slotProtections[type.m_266308_().m_20749_()];
    }

    @Override
    public int m_6646_() { return this.enchantmentValue; }

    @Override
    public SoundEvent m_7344_() { return this.sound; }

    @Override
    public Ingredient m_6230_() { return this.repairIngredient.get(); }

    /**
     * The stored name is prefixed with the alrero namespace, for example alrero:pele_lula_ouro.
     */
    @Override
    public String m_6082_() { return "alrero:" + this.name; }

    @Override
    public float m_6651_() { return this.toughness; }

    @Override
    public float m_6649_() { return this.knockbackResistance; }
}
