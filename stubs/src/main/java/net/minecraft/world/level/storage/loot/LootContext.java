// Stand-in for Minecraft's LootContext: only what the stand-in host's loot tables read.
package net.minecraft.world.level.storage.loot;

import javax.annotation.Nullable;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

/** One roll of a table: its random source and, for a block's drops, the block state broken. */
public class LootContext {
    private final RandomSource random;
    @Nullable
    private final BlockState blockState;

    public LootContext(RandomSource random, @Nullable BlockState blockState) {
        this.random = random;
        this.blockState = blockState;
    }

    public RandomSource m_230907_() { // getRandom
        return this.random;
    }

    /** The BLOCK_STATE parameter: the state broken, null when the table fills a chest. */
    @Nullable
    public BlockState blockStateForStandIn() {
        return this.blockState;
    }
}
