// Stand-in for Minecraft's HalfTransparentBlock: only what this mod calls.
package net.minecraft.world.level.block;

public class HalfTransparentBlock {
}
