// Stand-in for Minecraft's AbstractCandleBlock: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public abstract class AbstractCandleBlock extends Block {
    protected AbstractCandleBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
