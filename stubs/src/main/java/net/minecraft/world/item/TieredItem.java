// Stand-in for Minecraft's TieredItem: only what this mod calls.
package net.minecraft.world.item;

public class TieredItem extends Item {
}
