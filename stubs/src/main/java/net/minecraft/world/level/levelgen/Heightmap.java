// Stand-in for Minecraft's Heightmap: only what this mod calls.
package net.minecraft.world.level.levelgen;

import java.util.function.Predicate;

import com.mojang.serialization.Codec;

import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;

public class Heightmap {
    private static final Predicate<BlockState> NOT_AIR = state -> !state.m_60795_();
    /** Every block but air and liquids counts as blocking motion here. */
    private static final Predicate<BlockState> BLOCKS_MOTION = state -> !state.m_60795_() && !(state.m_60734_() instanceof LiquidBlock);

    public enum Types {
        WORLD_SURFACE_WG(NOT_AIR),
        WORLD_SURFACE(NOT_AIR),
        OCEAN_FLOOR_WG(BLOCKS_MOTION),
        OCEAN_FLOOR(BLOCKS_MOTION),
        MOTION_BLOCKING(NOT_AIR),
        MOTION_BLOCKING_NO_LEAVES(state -> !state.m_60795_() && !(state.m_60734_() instanceof LeavesBlock));

        public static final Codec<Types> f_64274_ = Codec.STRING.xmap(Types::valueOf, Types::name); // CODEC

        private final Predicate<BlockState> isOpaque;

        Types(Predicate<BlockState> isOpaque) {
            this.isOpaque = isOpaque;
        }

        /** Whether a block counts toward this heightmap. */
        public Predicate<BlockState> isOpaque() {
            return this.isOpaque;
        }
    }
}
