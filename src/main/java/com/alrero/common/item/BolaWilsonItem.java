/*
 * Block item that can also be worn on the head and shows an extra tooltip line. Both slot methods
 * return HEAD, and using the item hands it to the inherited m_269277_ as the Equipable.
 */
package com.alrero.common.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Equipable;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.Nullable;

public class BolaWilsonItem extends BlockItem implements Equipable {
    public BolaWilsonItem(Block block, Properties properties) {
        super(block, properties);
    }

    /**
     * Answers the slot query that takes a stack and is kept equal to m_40402_, so both queries
     * give HEAD.
     */
    @Nullable
    @Override
    public net.minecraft.world.entity.EquipmentSlot getEquipmentSlot(net.minecraft.world.item.ItemStack stack) {
        return net.minecraft.world.entity.EquipmentSlot.HEAD;
    }

    @Override
    public net.minecraft.world.entity.EquipmentSlot m_40402_() { // Equipable.getEquipmentSlot()
        return net.minecraft.world.entity.EquipmentSlot.HEAD;
    }

    @Override
    public net.minecraft.world.InteractionResultHolder<net.minecraft.world.item.ItemStack> m_7203_(net.minecraft.world.level.Level level, net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand) { // Item.use()
        return m_269277_(this, level, player, hand);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltipComponents, TooltipFlag isAdvanced) {
        // Added before the superclass lines, so this italic gray line is listed first among them.
        tooltipComponents.add(Component.m_237115_("tooltip.alrero.bola_wilson").m_130944_(ChatFormatting.ITALIC, ChatFormatting.GRAY));
        super.m_7373_(stack, level, tooltipComponents, isAdvanced);
    }
}
