// Stand-in for Minecraft's WallTorchBlock: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class WallTorchBlock extends TorchBlock {
    public WallTorchBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
