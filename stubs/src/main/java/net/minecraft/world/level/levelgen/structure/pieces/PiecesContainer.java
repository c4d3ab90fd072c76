// Stand-in for Minecraft's PiecesContainer: only what this mod calls.
package net.minecraft.world.level.levelgen.structure.pieces;

import java.util.List;

import net.minecraft.world.level.levelgen.structure.BoundingBox;

/** The pieces of a structure start, each reduced to its bounding box. */
public record PiecesContainer(List<BoundingBox> pieces) {
    public boolean m_192751_() { // isEmpty
        return this.pieces.isEmpty();
    }

    public BoundingBox m_192757_() { // calculateBoundingBox
        int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, minZ = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE, maxZ = Integer.MIN_VALUE;
        for (BoundingBox box : this.pieces) {
            minX = Math.min(minX, box.m_162395_());
            minY = Math.min(minY, box.m_162396_());
            minZ = Math.min(minZ, box.m_162398_());
            maxX = Math.max(maxX, box.m_162399_());
            maxY = Math.max(maxY, box.m_162400_());
            maxZ = Math.max(maxZ, box.m_162401_());
        }
        return new BoundingBox(minX, minY, minZ, maxX, maxY, maxZ);
    }
}
