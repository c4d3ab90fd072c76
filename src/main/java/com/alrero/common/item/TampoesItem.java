/*
 * Helmet-slot armor item whose material is an anonymous ArmorMaterial defined inline. It has a
 * fixed texture path and, on the client, a TampoesModel that stands in for the default humanoid
 * armor model. The material returns the same values for every armor type, and its repair
 * ingredient comes from ModItems.COURO_RAIA.
 */
package com.alrero.common.item;

import com.alrero.client.model.TampoesModel;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.Nullable;

public class TampoesItem extends ArmorItem {

    /**
     * Static and shared by every TampoesItem. None of its methods read the Type argument, so any
     * armor type would get 60 and 1.
     */
    private static final ArmorMaterial TAMPOES_MATERIAL = new ArmorMaterial() {
        @Override
        public int m_266425_(Type type) {
            return 60; // Durabilidade
        }

        @Override
        public int m_7366_(Type type) {
            return 1; // Proteção
        }

        @Override
        public int m_6646_() {
            return 15; // Encantabilidade
        }

        @Override
        public SoundEvent m_7344_() {
            return SoundEvents.f_11678_; // Som de equipar
        }

        @Override
        public String m_6082_() {
            // Returns a namespaced id string rather than a bare name.
            return "alrero:tampoes";
        }

        @Override
        public float m_6651_() {
            return 0.0f; // Toughness
        }

        @Override
        public float m_6649_() {
            return 0.0f; // KnockbackResist
        }

        @Override
        public Ingredient m_6230_() {
            // ModItems.COURO_RAIA.get() runs each time this method is called, not when the
            // material object is created, so the lookup happens only on demand.
            return Ingredient.m_43929_(new ItemLike[]{(ItemLike) ModItems.COURO_RAIA.get()});
        }
    };

    // Ocupa o slot de capacete
    public TampoesItem(Properties properties) {
        super(TAMPOES_MATERIAL, ArmorItem.Type.HELMET, properties);
    }

    @Nullable
    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        // The same path is returned whatever the stack, entity, slot or type argument.
        return "alrero:textures/models/armor/tampoes.png";
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            @Override
            public HumanoidModel<?> getHumanoidArmorModel(LivingEntity entityLiving,
                                                          ItemStack itemStack,
                                                          EquipmentSlot armorSlot,
                                                          HumanoidModel<?> defaultModel) {
                // A fresh TampoesModel is baked from TampoesModel.LAYER_LOCATION on every call.
                // defaultModel is not used, so nothing is carried from it onto the returned model.
                EntityModelSet modelSet = Minecraft.m_91087_().m_167973_();
                ModelPart root = modelSet.m_171103_(TampoesModel.LAYER_LOCATION);
                return new TampoesModel(root);
            }
        });
    }
}
