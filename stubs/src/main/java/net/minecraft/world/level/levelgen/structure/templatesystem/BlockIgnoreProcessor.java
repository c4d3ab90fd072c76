// Stand-in for Minecraft's BlockIgnoreProcessor: only what this mod calls.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;

public class BlockIgnoreProcessor extends StructureProcessor {
    /** Leaves structure blocks out; the stand-in has no structure block, so it lets everything through. */
    public static final BlockIgnoreProcessor f_74048_ = new BlockIgnoreProcessor(List.of()); // STRUCTURE_BLOCK

    private final List<Block> toIgnore;

    public BlockIgnoreProcessor(List<Block> toIgnore) {
        this.toIgnore = List.copyOf(toIgnore);
    }

    @Override
    @Nullable
    public StructureTemplate.StructureBlockInfo m_7382_(LevelReader level, BlockPos offset, BlockPos pivot,
            StructureTemplate.StructureBlockInfo original, StructureTemplate.StructureBlockInfo current, StructurePlaceSettings settings) {
        return this.toIgnore.contains(current.f_74676_().m_60734_()) ? null : current;
    }
}
