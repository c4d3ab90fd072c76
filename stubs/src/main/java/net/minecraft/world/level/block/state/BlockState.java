// Stand-in for Minecraft's BlockState: only what this mod calls.
package net.minecraft.world.level.block.state;

public class BlockState extends BlockBehaviour.BlockStateBase {
}
