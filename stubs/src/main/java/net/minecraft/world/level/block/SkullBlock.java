// Stand-in for Minecraft's SkullBlock: only what this mod calls.
package net.minecraft.world.level.block;

public class SkullBlock extends Block {
}
