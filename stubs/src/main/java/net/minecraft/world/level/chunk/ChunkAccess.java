// Stand-in for Minecraft's ChunkAccess: only what this mod calls.
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

public abstract class ChunkAccess implements BlockGetter {
    protected final ChunkPos f_187604_; // chunkPos
    private final Map<Structure, StructureStart> structureStarts = new HashMap<>();

    protected ChunkAccess(ChunkPos pos) {
        this.f_187604_ = pos;
    }

    public abstract Set<BlockPos> m_5928_(); // getBlockEntitiesPos

    @Nullable
    public StructureStart m_213652_(Structure structure) { // getStartForStructure
        return this.structureStarts.get(structure);
    }

    public void m_213792_(Structure structure, StructureStart start) { // setStartForStructure
        // This stub only stores the start; Minecraft's also marks the chunk as unsaved.
        this.structureStarts.put(structure, start);
    }
}
