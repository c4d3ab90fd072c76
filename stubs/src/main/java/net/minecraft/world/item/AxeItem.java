// Stand-in for Minecraft's AxeItem: only what this mod calls.
package net.minecraft.world.item;

public class AxeItem extends DiggerItem {
}
