package com.alrero.common.item;

import java.util.function.Consumer;

import net.minecraft.core.Holder;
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

    private static final ResourceLocation LAYER_1 = ResourceLocation.fromNamespaceAndPath("alrero", "textures/models/armor/coralina_layer_1.png");
    private static final ResourceLocation LAYER_2 = ResourceLocation.fromNamespaceAndPath("alrero", "textures/models/armor/coralina_layer_2.png");

    public ItemCoralinaArmor(Holder<ArmorMaterial> material, Type type, Properties properties) {
        super(material, type, properties.durability(type.getDurability(15)));
    }

    @Nullable
    @Override
    public ResourceLocation getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, ArmorMaterial.Layer layer, boolean innerModel) {
        // Leggings always use layer 2 and every other slot uses layer 1. The layer and innerModel
        // arguments are ignored.
        if (slot == EquipmentSlot.LEGS) {
            return LAYER_2;
        }
        return LAYER_1;
    }

    // Na água, cada ponto de dano tem 10% de chance de ser ignorado
    @Override
    public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, @Nullable T entity, Consumer<Item> onBroken) {
        // Returns the number of durability points to apply. Out of water the amount passes through
        // unchanged. In water, 10 points cost 9 on average, and an amount of 0 or less returns 0.
        if (entity != null && entity.isInWater()) {
            int finalAmount = 0;
            for (int i = 0; i < amount; i++) {
                // 90% de chance de gastar este ponto de durabilidade
                if (entity.getRandom().nextFloat() >= 0.1F) {
                    finalAmount++;
                }
            }
            return finalAmount;
        }
        return amount;
    }
}
