// Stand-in for Minecraft's BlockEntityType: only what this mod calls.
package net.minecraft.world.level.block.entity;

import java.util.Set;

import com.google.common.collect.ImmutableSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntityType<T extends BlockEntity> {
    private final BlockEntitySupplier<? extends T> factory;
    private final Set<Block> validBlocks;

    /** The last argument is the data fixer's type in the game; the stand-in has no data fixers. */
    public BlockEntityType(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks, Object dataType) {
        this.factory = factory;
        this.validBlocks = validBlocks;
    }

    public T m_155264_(BlockPos pos, BlockState state) { // create
        return this.factory.m_155267_(pos, state);
    }

    public boolean m_155262_(BlockState state) { // isValid
        return this.validBlocks.contains(state.m_60734_());
    }

    @FunctionalInterface
    public interface BlockEntitySupplier<T extends BlockEntity> {
        T m_155267_(BlockPos pos, BlockState state); // create
    }

    public static final class Builder<T extends BlockEntity> {
        private final BlockEntitySupplier<? extends T> factory;
        private final Set<Block> validBlocks;

        private Builder(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks) {
            this.factory = factory;
            this.validBlocks = validBlocks;
        }

        public static <T extends BlockEntity> Builder<T> m_155273_(BlockEntitySupplier<? extends T> factory, Block... validBlocks) { // of
            return new Builder<>(factory, ImmutableSet.copyOf(validBlocks));
        }

        /** The argument is the data fixer's type in the game (the mod passes null). */
        public BlockEntityType<T> m_58966_(Object dataType) { // build
            return new BlockEntityType<>(this.factory, this.validBlocks, dataType);
        }
    }
}
