// Stand-in for Minecraft's FenceGateBlock: only what this mod calls.
package net.minecraft.world.level.block;

public class FenceGateBlock extends HorizontalDirectionalBlock {
}
