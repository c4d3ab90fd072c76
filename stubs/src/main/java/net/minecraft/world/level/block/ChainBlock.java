// Stand-in for Minecraft's ChainBlock: only what this mod calls.
package net.minecraft.world.level.block;

public class ChainBlock extends RotatedPillarBlock {
}
