// Stand-in for Minecraft's TrapDoorBlock: only what this mod calls.
package net.minecraft.world.level.block;

public class TrapDoorBlock extends HorizontalDirectionalBlock {
}
