// Stand-in for Minecraft's WalkNodeEvaluator: only what this mod calls.
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;

public class WalkNodeEvaluator extends NodeEvaluator {
    /**
     * What a mob standing in the cell would be on: water when the cell holds a fluid, open air over
     * air, walkable over anything else, blocked when the cell itself is taken by a block.
     */
    public static BlockPathTypes m_77604_(BlockGetter level, BlockPos.MutableBlockPos pos) { // getBlockPathTypeStatic
        BlockPos cell = pos.m_7949_();
        BlockState state = level.m_8055_(cell);
        if (!level.m_6425_(cell).m_76178_()) {
            return BlockPathTypes.WATER;
        }
        if (!state.m_60795_() && !(state.m_60734_() instanceof LiquidBlock)) {
            return BlockPathTypes.BLOCKED;
        }
        BlockState below = level.m_8055_(cell.m_7495_());
        if (below.m_60795_() || below.m_60734_() instanceof LiquidBlock) {
            return BlockPathTypes.OPEN;
        }
        return BlockPathTypes.WALKABLE;
    }
}
