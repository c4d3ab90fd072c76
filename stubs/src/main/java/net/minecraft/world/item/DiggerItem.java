// Stand-in for Minecraft's DiggerItem: only what this mod calls.
package net.minecraft.world.item;

public class DiggerItem {
}
