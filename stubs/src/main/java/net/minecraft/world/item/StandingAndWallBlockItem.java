// Stand-in for Minecraft's StandingAndWallBlockItem: only what this mod calls.
package net.minecraft.world.item;

public class StandingAndWallBlockItem extends BlockItem {
}
