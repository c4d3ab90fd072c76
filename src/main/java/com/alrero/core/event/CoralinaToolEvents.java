/*
 * Makes the mod's coralina tools mine faster underwater and adds a grey translated tooltip line to
 * coralina tools and armour. onBreakSpeed changes the break speed only when the main-hand item is
 * one of the five coralina tools. onItemTooltip appends at most one line for tools and one for
 * armour. The five-tool list is written out in both handlers, so a new tool has to be added to
 * each.
 */
package com.alrero.core.event;

import com.alrero.common.item.ModItems;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "alrero", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CoralinaToolEvents {

    @SubscribeEvent
    public static void onBreakSpeed(PlayerEvent.BreakSpeed event) {
        Player player = event.getEntity();
        
        // Proteção contra erro caso o evento ocorra em contextos inválidos
        if (player == null) return;

        // Only the main hand counts, so a coralina tool held in the off hand gives no bonus.
        ItemStack heldItem = player.m_21205_(); // Item da mão principal
        boolean ehFerramentaCoralina = heldItem.m_150930_(ModItems.CORALINA_PICKAXE.get()) 
                                    || heldItem.m_150930_(ModItems.CORALINA_AXE.get())
                                    || heldItem.m_150930_(ModItems.CORALINA_SHOVEL.get())
                                    || heldItem.m_150930_(ModItems.CORALINA_HOE.get())
                                    || heldItem.m_150930_(ModItems.CORALINA_SWORD.get());

        if (ehFerramentaCoralina) {
            // Efeito aquático: compensa a penalidade com os olhos na água sem Afinidade Aquática
            if (player.m_204029_(FluidTags.f_13131_) && !EnchantmentHelper.m_44934_(player)) {
                event.setNewSpeed(event.getNewSpeed() * 5.0F);
            }

            // Efeito submarino: compensa a penalidade de minerar na água sem estar no chão
            if (player.m_20069_() && !player.m_20096_()) {
                // The two conditions are independent and can both hold. When swimming with the
                // eyes underwater and no Aqua Affinity, a speed of 2.0 becomes 50.0, a factor of
                // 25.
                event.setNewSpeed(event.getNewSpeed() * 5.0F);
            }
        }
    }

    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();

        // 1. Tooltip das Ferramentas
        boolean ehFerramentaCoralina = stack.m_150930_(ModItems.CORALINA_PICKAXE.get()) 
                                    || stack.m_150930_(ModItems.CORALINA_AXE.get())
                                    || stack.m_150930_(ModItems.CORALINA_SHOVEL.get())
                                    || stack.m_150930_(ModItems.CORALINA_HOE.get())
                                    || stack.m_150930_(ModItems.CORALINA_SWORD.get());

        if (ehFerramentaCoralina) {
            // The key is translated on display, so each language file needs an entry for
            // tooltip.alrero.coralina_tool.
            event.getToolTip().add(
                Component.m_237115_("tooltip.alrero.coralina_tool")
                    .m_130940_(ChatFormatting.GRAY)
            );
        }

        // 2. Tooltip das Armaduras
        boolean ehArmaduraCoralina = stack.m_150930_(ModItems.CORALINA_HELMET.get()) 
                                  || stack.m_150930_(ModItems.CORALINA_CHESTPLATE.get())
                                  || stack.m_150930_(ModItems.CORALINA_LEGGINGS.get())
                                  || stack.m_150930_(ModItems.CORALINA_BOOTS.get());

        // The tool and armour checks are separate; a stack in neither group gets no extra line.
        if (ehArmaduraCoralina) {
            event.getToolTip().add(
                Component.m_237115_("tooltip.alrero.coralina_armor")
                    .m_130940_(ChatFormatting.GRAY)
            );
        }
    }
}
