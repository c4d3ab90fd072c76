// Stand-in for Minecraft's TorchBlock: only what this mod calls.
package net.minecraft.world.level.block;

public class TorchBlock extends Block {
}
