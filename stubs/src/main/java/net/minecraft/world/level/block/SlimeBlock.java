// Stand-in for Minecraft's SlimeBlock: only what this mod calls.
package net.minecraft.world.level.block;

public class SlimeBlock extends HalfTransparentBlock {
}
