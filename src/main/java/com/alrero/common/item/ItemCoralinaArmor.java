package com.alrero.common.item;

import java.util.function.Consumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public class ItemCoralinaArmor extends ArmorItem {

    private static final ResourceLocation LAYER_1 = new ResourceLocation("alrero", "textures/models/armor/coralina_layer_1.png");
    private static final ResourceLocation LAYER_2 = new ResourceLocation("alrero", "textures/models/armor/coralina_layer_2.png");

    public ItemCoralinaArmor(ArmorMaterial material, Type type, Properties properties) {
        super(material, type, properties);
    }

    @Nullable
    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        // Leggings always use layer 2 and every other slot uses layer 1. The type argument is
        // ignored.
        if (slot == EquipmentSlot.LEGS) {
            return LAYER_2.toString();
        }
        return LAYER_1.toString();
    }

    // Na água, cada ponto de dano tem 10% de chance de ser ignorado
    @Override
    public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, @Nullable T entity, Consumer<T> onBroken) {
        // Returns the number of durability points to apply. Out of water the amount passes through
        // unchanged. In water, 10 points cost 9 on average, and an amount of 0 or less returns 0.
        if (entity != null && entity.m_20069_()) {
            int finalAmount = 0;
            for (int i = 0; i < amount; i++) {
                // 90% de chance de gastar este ponto de durabilidade
                if (entity.m_217043_().m_188501_() >= 0.1F) {
                    finalAmount++;
                }
            }
            return finalAmount;
        }
        return amount;
    }
}
