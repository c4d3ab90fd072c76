/*
 * Defines a jigsaw-based structure that will not start if water is found at the chunk centre or at
 * four corner columns five blocks away. Otherwise it hands its decoded pool settings to
 * JigsawPlacement from a fixed start height. CODEC fills the constructor's final fields, and the
 * generation-point method reads them. After placement, a second pass over the given bounding box
 * grounds floating pieces: some blocks are copied downward as pillars, two blocks get a column of
 * Blocks.f_49992_ beneath them, and a Blocks.f_50683_ block is dropped onto the first blocking
 * position below it.
 */
package com.alrero.world.structure;

import com.alrero.core.init.ModBlocks;
import com.alrero.core.init.ModStructures;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.PiecesContainer;
import net.minecraft.world.level.levelgen.structure.pools.JigsawPlacement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;

public class AcampamentoStructure extends Structure {
    
    /**
     * Decodes the settings group plus six fields. The getters must stay in the constructor's
     * parameter order, because apply passes the decoded values by position. size is limited to
     * 0–30 and max_distance_from_center to 1–128, and the two optional fields decode to
     * Optional.empty() when absent.
     */
    public static final Codec<AcampamentoStructure> CODEC = RecordCodecBuilder.<AcampamentoStructure>mapCodec(instance -> instance.group(
            m_226567_(instance),
            StructureTemplatePool.f_210555_.fieldOf("start_pool").forGetter(s -> s.startPool),
            ResourceLocation.f_135803_.optionalFieldOf("start_jigsaw_name").forGetter(s -> s.startJigsawName),
            Codec.intRange(0, 30).fieldOf("size").forGetter(s -> s.size),
            Codec.BOOL.fieldOf("use_expansion_hack").forGetter(s -> s.useExpansionHack),
            Heightmap.Types.f_64274_.optionalFieldOf("project_start_to_heightmap").forGetter(s -> s.projectStartToHeightmap),
            Codec.intRange(1, 128).fieldOf("max_distance_from_center").forGetter(s -> s.maxDistanceFromCenter)
    ).apply(instance, AcampamentoStructure::new)).codec();

    private final Holder<StructureTemplatePool> startPool;
    private final Optional<ResourceLocation> startJigsawName;
    private final int size;
    private final boolean useExpansionHack;
    private final Optional<Heightmap.Types> projectStartToHeightmap;
    private final int maxDistanceFromCenter;

    public AcampamentoStructure(Structure.StructureSettings settings, Holder<StructureTemplatePool> startPool, Optional<ResourceLocation> startJigsawName, int size, boolean useExpansionHack, Optional<Heightmap.Types> projectStartToHeightmap, int maxDistanceFromCenter) {
        super(settings);
        this.startPool = startPool;
        this.startJigsawName = startJigsawName;
        this.size = size;
        this.useExpansionHack = useExpansionHack;
        this.projectStartToHeightmap = projectStartToHeightmap;
        this.maxDistanceFromCenter = maxDistanceFromCenter;
    }

    @Override
    public Optional<Structure.GenerationStub> m_214086_(Structure.GenerationContext context) {
        ChunkPos chunkPos = context.f_226628_();
        int centerX = chunkPos.m_151390_();
        int centerZ = chunkPos.m_151393_();
        // Half-width of the water probe square: with a centre at x 40, z 40, the corners tested
        // are (35,35), (45,35), (35,45) and (45,45).
        int raio = 5;
        
        // Não gera se houver água no centro ou em algum dos quatro cantos
        if (temAgua(context, centerX, centerZ) || 
            temAgua(context, centerX - raio, centerZ - raio) || 
            temAgua(context, centerX + raio, centerZ - raio) ||
            temAgua(context, centerX - raio, centerZ + raio) ||
            temAgua(context, centerX + raio, centerZ + raio)) {
            return Optional.empty();
        }

        // Only x and z come from the chunk; the y of 1 is the start height passed on together with
        // projectStartToHeightmap.
        BlockPos blockPos = new BlockPos(centerX, 1, centerZ);
        
        return JigsawPlacement.m_227238_(
                context, 
                this.startPool, 
                this.startJigsawName, 
                this.size, 
                blockPos, 
                this.useExpansionHack, 
                this.projectStartToHeightmap, 
                this.maxDistanceFromCenter
        );
    }

    /**
     * Compares two worldgen heightmaps for one column. Anything counted by WORLD_SURFACE_WG but
     * not by OCEAN_FLOOR_WG, such as water, lifts the surface above the floor. A surface of 63
     * over a floor of 55 returns true, while equal heights return false.
     */
    private boolean temAgua(Structure.GenerationContext context, int x, int z) {
        int surfaceY = context.f_226622_().m_223221_(x, z, Heightmap.Types.WORLD_SURFACE_WG, context.f_226629_(), context.f_226624_());
        int oceanFloorY = context.f_226622_().m_223221_(x, z, Heightmap.Types.OCEAN_FLOOR_WG, context.f_226629_(), context.f_226624_());
        return surfaceY > oceanFloorY;
    }

    @Override
    public void m_214110_(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator, RandomSource random, BoundingBox box, ChunkPos chunkPos, PiecesContainer pieces) {
        // Each position is handled by at most one branch; each return ends only the current lambda
        // call, and iteration moves on to the next position.
        BlockPos.m_121919_(box).forEach(pos -> {
            BlockState state = level.m_8055_(pos);
            
            // Pillar blocks: the exact state found here is repeated straight down while either the
            // m_46859_ or the m_247087_ check passes. The y comparison with level.m_141937_()
            // bounds the loop.
            if (state.m_60713_(Blocks.f_50002_) || state.m_60713_(Blocks.f_50007_) || state.m_60713_(Blocks.f_50014_) || state.m_60713_(Blocks.f_50047_) || state.m_60713_(Blocks.f_50481_) || state.m_60713_((Block) ModBlocks.FOLHAS_COQUEIRO.get())) {
                BlockPos.MutableBlockPos pillarPos = pos.m_122032_().m_122173_(Direction.DOWN);
                while ((level.m_46859_(pillarPos) || level.m_8055_(pillarPos).m_247087_()) && pillarPos.m_123342_() > level.m_141937_()) {
                    level.m_7731_(pillarPos, state, 2);
                    pillarPos.m_122173_(Direction.DOWN);
                }
                return;
            }

            // REDE_CIPO and one vanilla block are not extended themselves. Instead, the column
            // under them is filled with the default state of Blocks.f_49992_, using the same stop
            // rules as the pillars.
            if (state.m_60713_((Block) ModBlocks.REDE_CIPO.get()) || state.m_60713_(Blocks.f_50087_)) {
                BlockPos.MutableBlockPos sandPos = pos.m_122032_().m_122173_(Direction.DOWN);
                while ((level.m_46859_(sandPos) || level.m_8055_(sandPos).m_247087_()) && sandPos.m_123342_() > level.m_141937_()) {
                    level.m_7731_(sandPos, Blocks.f_49992_.m_49966_(), 2);
                    sandPos.m_122173_(Direction.DOWN);
                }
                return;
            }
            
            // This block is moved down rather than copied: the scan only advances groundPos and
            // writes nothing until it stops.
            if (state.m_60713_(Blocks.f_50683_)) {
                BlockPos.MutableBlockPos groundPos = pos.m_122032_().m_122173_(Direction.DOWN);
                while ((level.m_46859_(groundPos) || level.m_8055_(groundPos).m_247087_()) && groundPos.m_123342_() > level.m_141937_()) {
                    groundPos.m_122173_(Direction.DOWN);
                }
                // The block lands one above the stopping position: at y 70, with the scan stopping
                // at 66, it moves to 67.
                BlockPos newCampfirePos = groundPos.m_7494_();
                // If the position directly below already stops the scan, newCampfirePos equals pos
                // and nothing is written. Otherwise the old spot is overwritten with the default
                // state of Blocks.f_50016_.
                if (newCampfirePos.m_123342_() < pos.m_123342_()) {
                    level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 2);
                    level.m_7731_(newCampfirePos, state, 2);
                }
                return;
            }
        });
    }

    @Override
    public StructureType<?> m_213658_() {
        // Returns the type registered as ModStructures.ACAMPAMENTO_TYPE.
        return (StructureType<?>) ModStructures.ACAMPAMENTO_TYPE.get();
    }
}
