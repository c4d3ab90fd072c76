// Stand-in for Minecraft's InventoryScreen: only what this mod calls.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

/**
 * The player's own inventory screen, built over the player's inventory menu.
 */
public class InventoryScreen extends EffectRenderingInventoryScreen<AbstractContainerMenu> {
    public InventoryScreen(AbstractContainerMenu inventoryMenu, Inventory playerInventory) {
        super(inventoryMenu, playerInventory, Component.m_237115_("container.crafting"));
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) { // renderBg
    }
}
