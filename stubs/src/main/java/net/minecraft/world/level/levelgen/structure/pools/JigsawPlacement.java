// Stand-in for Minecraft's JigsawPlacement: only what this mod calls.
package net.minecraft.world.level.levelgen.structure.pools;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.Structure;

public class JigsawPlacement {
    private JigsawPlacement() {
    }

    /**
     * Assembling pieces from the pool is world generation, which is not modelled: the stub only
     * carries the start position, moved onto the heightmap when one is given.
     */
    public static Optional<Structure.GenerationStub> m_227238_(Structure.GenerationContext context, Holder<StructureTemplatePool> startPool, // addPieces
            Optional<ResourceLocation> startJigsawName, int maxDepth, BlockPos startPos, boolean useExpansionHack,
            Optional<Heightmap.Types> projectStartToHeightmap, int maxDistanceFromCenter) {
        BlockPos position = startPos;
        if (projectStartToHeightmap.isPresent()) {
            int surface = context.f_226622_().m_223221_(startPos.m_123341_(), startPos.m_123343_(), projectStartToHeightmap.get(), context.f_226629_(), context.f_226624_());
            position = new BlockPos(startPos.m_123341_(), surface + startPos.m_123342_(), startPos.m_123343_());
        }
        return Optional.of(new Structure.GenerationStub(position));
    }
}
