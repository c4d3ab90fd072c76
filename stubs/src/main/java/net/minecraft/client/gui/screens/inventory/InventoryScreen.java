// Stand-in for Minecraft's InventoryScreen: only what this mod calls.
package net.minecraft.client.gui.screens.inventory;

public class InventoryScreen extends EffectRenderingInventoryScreen {
}
