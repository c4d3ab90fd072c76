// Stand-in for Minecraft's LeavesBlock: only what this mod calls.
package net.minecraft.world.level.block;

public class LeavesBlock extends Block {
}
