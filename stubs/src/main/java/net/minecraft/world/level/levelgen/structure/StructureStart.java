// Stand-in for Minecraft's StructureStart: only what this mod calls.
package net.minecraft.world.level.levelgen.structure;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.structure.pieces.PiecesContainer;

public final class StructureStart {
    public static final StructureStart f_73561_ = new StructureStart(null, new ChunkPos(0, 0), 0, new PiecesContainer(List.of())); // INVALID_START

    @Nullable
    private final Structure structure;
    private final ChunkPos chunkPos;
    private final PiecesContainer pieceContainer;
    private int references;

    public StructureStart(@Nullable Structure structure, ChunkPos chunkPos, int references, PiecesContainer pieceContainer) {
        this.structure = structure;
        this.chunkPos = chunkPos;
        this.references = references;
        this.pieceContainer = pieceContainer;
    }

    /** A start is valid when it has at least one piece. */
    public boolean m_73603_() { // isValid
        return !this.pieceContainer.m_192751_();
    }

    public BoundingBox m_73601_() { // getBoundingBox
        return this.pieceContainer.m_192757_();
    }
}
