/*
 * An armor item configured per instance with a protection value, a texture path, an enchantability
 * and a Coralina flag. Other code reads the first three through getters, and the tooltip shows the
 * protection value. Enchanting accepts seven listed enchantments plus whatever the base rule
 * allows, and a book qualifies if any one of its enchantments passes that same check. The Coralina
 * flag switches repair to a single material and, while the wearer is in water, lets each point of
 * damage be skipped with a 10% chance. The other variants pair each of three registered armor
 * items with its own vanilla repair item.
 */
package com.alrero.common.item;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class ItemTubaraoArmadura extends Item {

    private final int armorProtection;
    private final ResourceLocation textureLocation;
    private final boolean isCoralina;
    private final int enchantability;

    public ItemTubaraoArmadura(
            int armorProtection,
            int durability,
            int enchantability,
            String textureName,
            boolean isCoralina,
            Properties properties
    ) {
        // The durability becomes the stack's maximum damage before the properties are handed to
        // the base item.
        super(properties.m_41503_(durability));
        this.armorProtection = armorProtection;
        // For example, textureName "x" gives alrero:textures/entity/x.png.
        this.textureLocation = new ResourceLocation(
                "alrero",
                "textures/entity/" + textureName + ".png"
        );
        this.isCoralina = isCoralina;
        this.enchantability = enchantability;
    }

    public int getArmorProtection() {
        return this.armorProtection;
    }

    public ResourceLocation getTextureLocation() {
        return this.textureLocation;
    }

    public boolean isCoralina() {
        return this.isCoralina;
    }

    @Override
    public int m_6473_() {
        return this.enchantability;
    }

    /**
     * Reports every stack as enchantable, so the enchanting-table checks below apply to each one.
     */
    @Override
    public boolean m_8120_(ItemStack stack) {
        return true;
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        return enchantment == Enchantments.f_44965_
                || enchantment == Enchantments.f_44966_
                || enchantment == Enchantments.f_44969_
                || enchantment == Enchantments.f_44968_
                || enchantment == Enchantments.f_44986_
                || enchantment == Enchantments.f_44962_
                || enchantment == Enchantments.f_44972_
                || super.canApplyAtEnchantingTable(stack, enchantment);
    }

    @Override
    public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
        // The book's stored enchantments are read into a map, and the first one this item accepts
        // makes the whole book acceptable.
        Map<Enchantment, Integer> enchs =
                EnchantmentHelper.m_44831_(book);

        for (Enchantment ench : enchs.keySet()) {
            if (this.canApplyAtEnchantingTable(stack, ench)) {
                return true;
            }
        }

        return super.isBookEnchantable(stack, book);
    }

    @Override
    public boolean m_6832_(ItemStack toRepair, ItemStack repair) {
        // The Coralina check comes first, so a Coralina variant ignores the per-item repair pairs
        // below even if its stack matches one of them.
        if (this.isCoralina) {
            return repair.m_150930_(ModItems.CORALINA_ICON.get());
        }

        // Each registered armor item repairs only with its own vanilla item; any other stack falls
        // to the base repair rule.
        if (toRepair.m_150930_(ModItems.ARMADURA_FERRO.get())) {
            return repair.m_150930_(Items.f_42416_);
        }

        if (toRepair.m_150930_(ModItems.ARMADURA_OURO.get())) {
            return repair.m_150930_(Items.f_42417_);
        }

        if (toRepair.m_150930_(ModItems.ARMADURA_DIAMANTE.get())) {
            return repair.m_150930_(Items.f_42415_);
        }

        return super.m_6832_(toRepair, repair);
    }

    @Override
    public <T extends LivingEntity> int damageItem(
            ItemStack stack,
            int amount,
            T entity,
            Consumer<T> onBroken
    ) {
        // Each damage point is rolled separately, and a float of 0.1 or above keeps that point.
        // About 90% survive: an amount of 10 usually gives 9 but can give anywhere from 0 to 10.
        // This path needs a non-null wearer in water and does not call the base method.
        if (this.isCoralina && entity != null && entity.m_20069_()) {
            int finalAmount = 0;

            for (int i = 0; i < amount; i++) {
                if (entity.m_217043_().m_188501_() >= 0.1F) {
                    finalAmount++;
                }
            }

            return finalAmount;
        }

        return super.damageItem(stack, amount, entity, onBroken);
    }

    @Override
    public void m_7373_(
            ItemStack stack,
            @Nullable Level level,
            List<Component> tooltip,
            TooltipFlag flag
    ) {
        // Adds an empty line to separate this item's lines from the rest of the tooltip.
        tooltip.add(Component.m_237119_());

        tooltip.add(
                Component.m_237115_(
                        "tooltip.alrero.shark_armor_info"
                ).m_130940_(ChatFormatting.GRAY)
        );

        // Shows the protection value before the translated armor name in blue, for example "+5 "
        // followed by that name when armorProtection is 5.
        tooltip.add(
                Component.m_237113_("+" + this.armorProtection + " ")
                        .m_7220_(
                                Component.m_237115_(
                                        "attribute.name.generic.armor"
                                )
                        )
                        .m_130940_(ChatFormatting.BLUE)
        );

        if (this.isCoralina) {
            tooltip.add(
                    Component.m_237115_(
                            "tooltip.alrero.coralina_armor_bonus"
                    ).m_130940_(ChatFormatting.AQUA)
            );
        }

        super.m_7373_(
                stack,
                level,
                tooltip,
                flag
        );
    }
}
