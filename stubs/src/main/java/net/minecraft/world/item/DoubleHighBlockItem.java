// Stand-in for Minecraft's DoubleHighBlockItem: only what this mod calls.
package net.minecraft.world.item;

public class DoubleHighBlockItem extends BlockItem {
}
