// Stand-in for Minecraft's AbstractTreeGrower: only what this mod calls.
package net.minecraft.world.level.block.grower;

public class AbstractTreeGrower {
}
