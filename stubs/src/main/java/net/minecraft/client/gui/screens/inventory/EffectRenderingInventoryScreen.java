// Stand-in for Minecraft's EffectRenderingInventoryScreen: only what this mod calls.
package net.minecraft.client.gui.screens.inventory;

public class EffectRenderingInventoryScreen {
}
