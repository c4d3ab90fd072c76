/*
 * Item that, when used, opens a PergaminhoScreen if level.m_5776_() is true and otherwise just
 * wraps the player's stack in the result; the reequip animation is turned off for every stack
 * change.
 */
package com.alrero.common.item;

import com.alrero.client.gui.PergaminhoScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Item Pergaminho.
 * Ao clicar, abre a tela de conteúdo do pergaminho.
 */
public class PergaminhoItem extends Item {

    public PergaminhoItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        if (level.m_5776_()) {
            // Abre a tela apenas no cliente
            abrirTelaCliente();
        }

        // Both branches wrap the same stack expression, and nothing in this method modifies that
        // stack.
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        return false;
    }

    @OnlyIn(Dist.CLIENT)
    private void abrirTelaCliente() {
        Minecraft.m_91087_().m_91152_(new PergaminhoScreen());
    }
}
