// Stand-in for Minecraft's BlockSource: only what this mod calls.
package net.minecraft.core;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public interface BlockSource extends Position {
    BlockPos m_7961_(); // getPos

    BlockState m_6414_(); // getBlockState

    <T extends BlockEntity> T m_8118_(); // getEntity

    ServerLevel m_7727_(); // getLevel
}
