// Stand-in for Minecraft's Fallable: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public interface Fallable {
    default void m_48792_(Level level, BlockPos pos, BlockState state, BlockState replaceableState, FallingBlockEntity fallingBlock) { // onLand
    }

    default void m_142525_(Level level, BlockPos pos, FallingBlockEntity fallingBlock) { // onBrokenAfterFall
    }
}
