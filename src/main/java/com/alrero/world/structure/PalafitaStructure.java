/*
 * Defines a jigsaw structure whose start is gated by a biome tag and placed a few blocks above the
 * worldgen surface. The public static gerarEmFlorestas flag is shared by every instance and turns
 * the biome gate off when true. CODEC fills the final fields read by the generation-point method,
 * which passes Optional.empty() for heightmap projection. A post-placement pass extends three
 * support blocks downward through air, water or f_13035_-tagged blocks, keeping one of them three
 * blocks above water. It also extends ladders downward, placing a support block beside each added
 * rung.
 */
package com.alrero.world.structure;

import com.alrero.core.init.ModStructures;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.QuartPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LadderBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.heightproviders.HeightProvider;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.PiecesContainer;
import net.minecraft.world.level.levelgen.structure.pools.JigsawPlacement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraft.world.level.material.Fluids;

public class PalafitaStructure extends Structure {
    
    /**
     * Mutable global switch: while false, every chunk must pass the biome tag check. Setting it
     * true affects all instances from then on.
     */
    public static boolean gerarEmFlorestas = false;
    
    /**
     * The size field is stored as maxDepth. start_height is a required field, so configs must
     * supply it. The getter order must match the constructor parameters.
     */
    public static final Codec<PalafitaStructure> CODEC = RecordCodecBuilder.<PalafitaStructure>mapCodec(instance -> instance.group(
            m_226567_(instance), // Obrigatório para Structure.StructureSettings
            StructureTemplatePool.f_210555_.fieldOf("start_pool").forGetter(s -> s.startPool),
            ResourceLocation.f_135803_.optionalFieldOf("start_jigsaw_name").forGetter(s -> s.startJigsawName),
            Codec.intRange(0, 30).fieldOf("size").forGetter(s -> s.maxDepth),
            HeightProvider.f_161970_.fieldOf("start_height").forGetter(s -> s.startHeight),
            Codec.BOOL.fieldOf("use_expansion_hack").forGetter(s -> s.useExpansionHack),
            Heightmap.Types.f_64274_.optionalFieldOf("project_start_to_heightmap").forGetter(s -> s.projectStartToHeightmap),
            Codec.intRange(1, 128).fieldOf("max_distance_from_center").forGetter(s -> s.maxDistanceFromCenter)
    ).apply(instance, PalafitaStructure::new)).codec();

    private final Holder<StructureTemplatePool> startPool;
    private final Optional<ResourceLocation> startJigsawName;
    private final int maxDepth;
    private final HeightProvider startHeight;
    private final boolean useExpansionHack;
    private final Optional<Heightmap.Types> projectStartToHeightmap;
    private final int maxDistanceFromCenter;

    public PalafitaStructure(Structure.StructureSettings settings, Holder<StructureTemplatePool> startPool, 
                             Optional<ResourceLocation> startJigsawName, int maxDepth, HeightProvider startHeight, 
                             boolean useExpansionHack, Optional<Heightmap.Types> projectStartToHeightmap, int maxDistanceFromCenter) {
        super(settings);
        this.startPool = startPool;
        this.startJigsawName = startJigsawName;
        this.maxDepth = maxDepth;
        this.startHeight = startHeight;
        this.useExpansionHack = useExpansionHack;
        this.projectStartToHeightmap = projectStartToHeightmap;
        this.maxDistanceFromCenter = maxDistanceFromCenter;
    }

    @Override
    public Optional<Structure.GenerationStub> m_214086_(Structure.GenerationContext context) {
        if (!gerarEmFlorestas) {
            // Bioma no centro do chunk, na altura do nível do mar
            Holder<Biome> biome = context.f_226622_().m_62218_().m_203407_(
                    QuartPos.m_175400_(context.f_226628_().m_151390_()), 
                    QuartPos.m_175400_(context.f_226622_().m_6337_()), 
                    QuartPos.m_175400_(context.f_226628_().m_151393_()), 
                    context.f_226624_().m_224579_()
            );

            // A biome without the BiomeTags.f_207604_ tag cancels generation for this chunk.
            if (!biome.m_203656_(BiomeTags.f_207604_)) {
                return Optional.empty();
            }
        }

        // Surface height of the column at the chunk coordinates from m_45604_ and m_45605_; the
        // start y is built from this value.
        int terrainHeight = context.f_226622_().m_223221_(context.f_226628_().m_45604_(), context.f_226628_().m_45605_(), 
                Heightmap.Types.WORLD_SURFACE_WG, context.f_226629_(), context.f_226624_());
        
        // Larger maxDepth values raise the start further: maxDepth 0–2 uses bounds 2 and 3, and
        // anything higher uses 3 and 5. With terrain at 64 and maxDepth 4, y is 64 plus an offset
        // drawn with bounds 3 and 5.
        int minOffset = (this.maxDepth <= 2) ? 2 : 3;
        int maxOffset = (this.maxDepth <= 2) ? 3 : 5;
        
        int randomOffset = context.f_226626_().m_216332_(minOffset, maxOffset); 
        int y = terrainHeight + randomOffset;

        BlockPos blockPos = new BlockPos(context.f_226628_().m_45604_(), y, context.f_226628_().m_45605_());
        
        // Optional.empty() is passed in place of the decoded projection, so the computed y is the
        // start height given to JigsawPlacement.
        return JigsawPlacement.m_227238_(
                context, 
                this.startPool, 
                this.startJigsawName, 
                this.maxDepth, 
                blockPos, 
                this.useExpansionHack, 
                Optional.empty(),
                this.maxDistanceFromCenter
        );
    }

    @Override
    public void m_214110_(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator, RandomSource random, BoundingBox box, ChunkPos chunkPos, PiecesContainer pieces) {
        BlockPos.m_121919_(box).forEach(pos -> {
            BlockState state = level.m_8055_(pos);
            
            // Three blocks become pillars, and the state found at pos is the one copied downward.
            if (state.m_60713_(Blocks.f_50483_) || state.m_60713_(Blocks.f_50479_) || state.m_60713_(Blocks.f_220832_)) {
                BlockPos.MutableBlockPos pillarPos = pos.m_122032_().m_122173_(Direction.DOWN);
                
                // Only f_50479_ gets a water-aware floor; the other two can run down to the world
                // minimum, and the >= test lets them reach that minimum itself.
                boolean ehAbeto = state.m_60713_(Blocks.f_50479_);
                int limiteYMinimo = level.m_141937_(); // Altura mínima do mundo

                if (ehAbeto) {
                    // This scan writes nothing; it only finds the first position below the air and
                    // f_13035_ gap.
                    BlockPos.MutableBlockPos scanPos = pillarPos.m_122032_();
                    // Continua descendo através do ar e das folhas
                    while ((level.m_46859_(scanPos) || level.m_8055_(scanPos).m_204336_(BlockTags.f_13035_)) 
                            && scanPos.m_123342_() > level.m_141937_()) {
                        scanPos.m_122173_(Direction.DOWN);
                    }
                    
                    // If that position holds water, the pillar must stop three blocks above it.
                    // Water found at 62 gives a floor of 65.
                    if (level.m_6425_(scanPos).m_192917_(Fluids.f_76193_)) {
                        limiteYMinimo = scanPos.m_123342_() + 3;
                    }
                }

                // Desce através do ar, da água e das folhas
                while ((level.m_46859_(pillarPos) || level.m_6425_(pillarPos).m_192917_(Fluids.f_76193_) || level.m_8055_(pillarPos).m_204336_(BlockTags.f_13035_)) 
                        && pillarPos.m_123342_() >= limiteYMinimo) { 
                    
                    // Pilares de abeto param ao chegar na água
                    if (ehAbeto && level.m_6425_(pillarPos).m_192917_(Fluids.f_76193_)) {
                        // A f_50479_ pillar that meets water ends here, even above its floor, so
                        // it never enters water.
                        break;
                    }
                    
                    BlockState stateToPlace = state;
                    // Dentro da água o bloco é colocado alagado, se suportar
                    if (level.m_6425_(pillarPos).m_192917_(Fluids.f_76193_) && state.m_61138_(BlockStateProperties.f_61362_)) {
                        stateToPlace = state.m_61124_(BlockStateProperties.f_61362_, true);
                    }
                    
                    level.m_7731_(pillarPos, stateToPlace, 2);
                    pillarPos.m_122173_(Direction.DOWN);
                }
                return;
            }
            
            // Ladders are extended through air and f_13035_-tagged blocks only. Unlike the pillar
            // loop, water stops this loop.
            if (state.m_60713_(Blocks.f_50155_)) {
                Direction facing = state.m_61143_(LadderBlock.f_54337_);
                BlockPos.MutableBlockPos currentPos = pos.m_122032_().m_122173_(Direction.DOWN);
                BlockState supportState = Blocks.f_220832_.m_49966_();
                
                while ((level.m_46859_(currentPos) || level.m_8055_(currentPos).m_204336_(BlockTags.f_13035_)) 
                        && currentPos.m_123342_() > level.m_141937_()) {
                    
                    // Each step first writes the default state of Blocks.f_220832_ at the
                    // neighbour toward facing.m_122424_(), then the copied ladder state, so every
                    // added rung has that block beside it.
                    level.m_7731_(currentPos.m_121945_(facing.m_122424_()), supportState, 2);
                    level.m_7731_(currentPos, state, 2);
                    
                    currentPos.m_122173_(Direction.DOWN);
                }
            }
        });
    }

    @Override
    public StructureType<?> m_213658_() {
        // Returns the type registered as ModStructures.PALAFITA_TYPE.
        return (StructureType<?>) ModStructures.PALAFITA_TYPE.get();
    }
}
