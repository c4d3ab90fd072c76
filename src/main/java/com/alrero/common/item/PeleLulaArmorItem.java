/*
 * Defines an armor item with its own look and tooltip. The constructor fixes one texture location,
 * getArmorTexture hands that same location back for every slot, and the client extension puts a
 * PeleLulaArmorModel in place of the default model when rendering. Tooltip lines are appended
 * after whatever the parent class adds. No field changes after construction, so every piece of
 * this item reads the same texture.
 */
package com.alrero.common.item;

import com.alrero.client.model.PeleLulaArmorModel;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PeleLulaArmorItem extends ArmorItem {

    /**
     * Built once per item instance in the constructor and shared by every stack of this item and
     * every slot it is worn in.
     */
    private final ResourceLocation texture;

    public PeleLulaArmorItem(ArmorMaterial material, ArmorItem.Type type,
                             String textureName, Properties properties) {
        super(material, type, properties);
        // With textureName "armadura_lula" this gives
        // alrero:textures/models/armor/armadura_lula.png. The name must be a valid
        // resource path segment, or ResourceLocation rejects it.
        this.texture = new ResourceLocation(
                "alrero",
                "textures/models/armor/" + textureName + ".png"
        );
    }

    /**
     * Falls back to the texture name armadura_lula, so it gives the same location as passing that
     * name to the four-argument constructor.
     */
    public PeleLulaArmorItem(ArmorMaterial material, ArmorItem.Type type,
                             Properties properties) {
        this(material, type, "armadura_lula", properties);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level,
                        List<Component> tooltip, TooltipFlag flag) {
        // The parent's lines are added first, so the three set lines appear below them; the first
        // is styled DARK_AQUA and BOLD, the other two GRAY.
        super.m_7373_(stack, level, tooltip, flag);
        tooltip.add(Component.m_237115_("tooltip.alrero.pele_lula_set")
                .m_130944_(ChatFormatting.DARK_AQUA, ChatFormatting.BOLD));
        tooltip.add(Component.m_237115_("tooltip.alrero.pele_lula_effect_1")
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.alrero.pele_lula_effect_2")
                .m_130940_(ChatFormatting.GRAY));
    }

    @Nullable
    @Override
    public String getArmorTexture(ItemStack stack, Entity entity,
                                  EquipmentSlot slot, String type) {
        // The stack, entity, slot and type arguments are ignored, so every armor piece of this
        // item shares one texture file.
        return this.texture.toString();
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            @Override
            public @NotNull HumanoidModel<?> getHumanoidArmorModel(
                    LivingEntity livingEntity, ItemStack itemStack,
                    EquipmentSlot equipmentSlot,
                    HumanoidModel<?> original) {
                // A new root part and a new model are built on every call rather than cached, so
                // each render request gets its own PeleLulaArmorModel.
                ModelPart root = Minecraft.m_91087_()
                        .m_167973_()
                        .m_171103_(PeleLulaArmorModel.LAYER_LOCATION);
                PeleLulaArmorModel model = new PeleLulaArmorModel(root);
                original.m_102872_(model);
                // This runs after original.m_102872_(model), so any part state that
                // setupVisibility sets for the slot overrides whatever that earlier call wrote.
                model.setupVisibility(equipmentSlot);
                return model;
            }
        });
    }

}
