// Stand-in for Minecraft's CarpetBlock: only what this mod calls.
package net.minecraft.world.level.block;

public class CarpetBlock extends Block {
}
