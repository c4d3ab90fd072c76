// Stand-in for Minecraft's StructureProcessor: only what this mod calls.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;

public abstract class StructureProcessor {
    /** The block as it will be placed, or null to leave it out. */
    @Nullable
    public StructureTemplate.StructureBlockInfo m_7382_(LevelReader level, BlockPos offset, BlockPos pivot, // processBlock
            StructureTemplate.StructureBlockInfo original, StructureTemplate.StructureBlockInfo current, StructurePlaceSettings settings) {
        return current;
    }
}
