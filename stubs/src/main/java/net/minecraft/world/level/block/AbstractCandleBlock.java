// Stand-in for Minecraft's AbstractCandleBlock: only what this mod calls.
package net.minecraft.world.level.block;

public class AbstractCandleBlock extends Block {
}
