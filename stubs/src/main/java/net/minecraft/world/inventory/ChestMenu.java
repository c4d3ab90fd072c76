// Stand-in for Minecraft's ChestMenu: only what this mod calls.
package net.minecraft.world.inventory;

public class ChestMenu extends AbstractContainerMenu {
}
