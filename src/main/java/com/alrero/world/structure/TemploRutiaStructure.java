/*
 * Decides where a structure built from a jigsaw template pool may start, then reworks the blocks
 * it placed. The config density roll, the biome tags and a dry-land probe must all pass before
 * JigsawPlacement.m_227238_ receives the settings read by CODEC and a start position six blocks
 * above the surface. Afterwards m_214110_ swaps spawn markers and extends certain blocks inside
 * the bounding box downward as pillars or ladders. It then scatters trap clusters of
 * AREIA_DISFARCADA over ESPINHOS on sand in a ring six blocks beyond the box, re-measuring each
 * column from the WORLD_SURFACE_WG heightmap.
 */
package com.alrero.world.structure;

import com.alrero.common.worldgen.GerenciadorDeSpawnsEstrutura;
import com.alrero.core.config.ModConfig;
import com.alrero.core.init.ModBlocks;
import com.alrero.core.init.ModStructures;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.QuartPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LadderBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.PiecesContainer;
import net.minecraft.world.level.levelgen.structure.pools.JigsawPlacement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraft.world.level.material.Fluids;

public class TemploRutiaStructure extends Structure {

    /**
     * Biome tag alrero:has_aldeias; a candidate whose sampled biome lacks it is rejected before
     * any heightmap is sampled.
     */
    public static final TagKey<Biome> HAS_ALDEIAS = TagKey.m_203882_(Registries.f_256952_, new ResourceLocation("alrero", "has_aldeias"));

    /**
     * Reads the settings from m_226567_ plus six jigsaw parameters. size must lie in 0..30 and
     * max_distance_from_center in 1..128. The two optional fields may be absent, in which case an
     * empty Optional is stored.
     */
    public static final Codec<TemploRutiaStructure> CODEC = RecordCodecBuilder.<TemploRutiaStructure>mapCodec((instance) -> {
        return instance.group(m_226567_(instance),
                StructureTemplatePool.f_210555_.fieldOf("start_pool").forGetter((structure) -> {
                    return structure.startPool;
                }),
                ResourceLocation.f_135803_.optionalFieldOf("start_jigsaw_name").forGetter((structure) -> {
                    return structure.startJigsawName;
                }),
                Codec.intRange(0, 30).fieldOf("size").forGetter((structure) -> {
                    return structure.size;
                }),
                Codec.BOOL.fieldOf("use_expansion_hack").forGetter((structure) -> {
                    return structure.useExpansionHack;
                }),
                Heightmap.Types.f_64274_.optionalFieldOf("project_start_to_heightmap").forGetter((structure) -> {
                    return structure.projectStartToHeightmap;
                }),
                Codec.intRange(1, 128).fieldOf("max_distance_from_center").forGetter((structure) -> {
                    return structure.maxDistanceFromCenter;
                })).apply(instance, TemploRutiaStructure::new);
    }).codec();

    /**
     * All six fields are only read in m_214086_, where they are passed unchanged to
     * JigsawPlacement.m_227238_.
     */
    private final Holder<StructureTemplatePool> startPool;
    private final Optional<ResourceLocation> startJigsawName;
    private final int size;
    private final boolean useExpansionHack;
    private final Optional<Heightmap.Types> projectStartToHeightmap;
    private final int maxDistanceFromCenter;

    public TemploRutiaStructure(Structure.StructureSettings settings, Holder<StructureTemplatePool> startPool, Optional<ResourceLocation> startJigsawName, int size, boolean useExpansionHack, Optional<Heightmap.Types> projectStartToHeightmap, int maxDistanceFromCenter) {
        super(settings);
        this.startPool = startPool;
        this.startJigsawName = startJigsawName;
        this.size = size;
        this.useExpansionHack = useExpansionHack;
        this.projectStartToHeightmap = projectStartToHeightmap;
        this.maxDistanceFromCenter = maxDistanceFromCenter;
    }

    /**
     * Returns an empty Optional as soon as any check fails, so each later check, and the heightmap
     * probes it costs, runs only for candidates that passed the earlier ones.
     */
    @Override
    public Optional<GenerationStub> m_214086_(GenerationContext context) {
        int densidade = ModConfig.densidadeTemploRutia;
        if (densidade <= 0) return Optional.empty();
        // Density works as a percentage: 100 or more skips the roll. Below that, a draw from
        // m_188503_(100), which yields 0..99, must fall under it, so density 30 lets through draws
        // 0 to 29, about three chunks in ten.
        if (densidade < 100) {
            if (context.f_226626_().m_188503_(100) >= densidade) {
                return Optional.empty();
            }
        }
        // The chunk's m_151390_ and m_151393_ coordinates become the single column used for the
        // biome lookup, the land probes and the start height.
        ChunkPos chunkpos = context.f_226628_();
        int centerX = chunkpos.m_151390_();
        int centerZ = chunkpos.m_151393_();
        int seaLevel = context.f_226622_().m_6337_();

        // The biome is sampled at sea level rather than at the surface, so every candidate is
        // judged at one fixed height; block coordinates are converted with QuartPos.m_175400_
        // before the lookup.
        Holder<Biome> biome = context.f_226622_().m_62218_()
                .m_203407_(QuartPos.m_175400_(centerX), QuartPos.m_175400_(seaLevel), QuartPos.m_175400_(centerZ), context.f_226624_().m_224579_());

        // Any of three conditions ends the search: the biome lacks HAS_ALDEIAS, m_198904_ holds at
        // the centre at sea level, or m_47554_ is below 0.2.
        if (!biome.m_203656_(HAS_ALDEIAS) || biome.m_203334_().m_198904_(new BlockPos(centerX, seaLevel, centerZ)) || biome.m_203334_().m_47554_() < 0.2F) {
            return Optional.empty();
        }

        boolean ehSelvaOuSavana = biome.m_203656_(BiomeTags.f_207610_) || biome.m_203656_(BiomeTags.f_215816_);
        // Biomes carrying either BiomeTags entry checked above are allowed only while the static
        // flag AldeiaStructure.gerarEmFlorestas, owned by another class, is true.
        if (ehSelvaOuSavana && !AldeiaStructure.gerarEmFlorestas) {
            return Optional.empty();
        }

        // Basta um dos pontos (centro ou a 6 blocos em cada direção) estar fora da água
        boolean temTerraFirme = !temAgua(context, centerX, centerZ) || !temAgua(context, centerX - 6, centerZ)
                || !temAgua(context, centerX + 6, centerZ) || !temAgua(context, centerX, centerZ - 6)
                || !temAgua(context, centerX, centerZ + 6);
        if (!temTerraFirme) {
            return Optional.empty();
        }

        // The start goes six blocks above the WORLD_SURFACE_WG height at the centre, so a surface
        // of 70 gives y 76.
        int surfaceY = context.f_226622_().m_223221_(centerX, centerZ, Heightmap.Types.WORLD_SURFACE_WG, context.f_226629_(), context.f_226624_());
        BlockPos blockpos = new BlockPos(centerX, surfaceY + 6, centerZ);

        return JigsawPlacement.m_227238_(context, this.startPool, this.startJigsawName, this.size, blockpos, this.useExpansionHack, this.projectStartToHeightmap, this.maxDistanceFromCenter);
    }

    /**
     * Compares two generator heightmaps at one column and returns true whenever the
     * WORLD_SURFACE_WG height is above the OCEAN_FLOOR_WG height, which water standing over the
     * floor produces.
     */
    private boolean temAgua(GenerationContext context, int x, int z) {
        int surfaceY = context.f_226622_().m_223221_(x, z, Heightmap.Types.WORLD_SURFACE_WG, context.f_226629_(), context.f_226624_());
        int oceanFloorY = context.f_226622_().m_223221_(x, z, Heightmap.Types.OCEAN_FLOOR_WG, context.f_226629_(), context.f_226624_());
        return surfaceY > oceanFloorY;
    }

    /**
     * Replaces markers first, then inspects each position in box once. Trap clusters are placed
     * last, so their ground searches see the pillars and ladders already built.
     */
    @Override
    public void m_214110_(WorldGenLevel level, StructureManager structureManager, ChunkGenerator chunkGenerator, RandomSource random, BoundingBox box, ChunkPos chunkPos, PiecesContainer pieces) {
        GerenciadorDeSpawnsEstrutura.substituirMarcadoresPorEntidades(level, box);

        // Returning inside the lambda only skips the current position, so positions holding
        // f_50108_ are never extended.
        BlockPos.m_121919_(box).forEach(pos -> {
            BlockState state = level.m_8055_(pos);
            if (state.m_60713_(Blocks.f_50108_)) {
                return;
            }

            // An f_220832_ block grows a pillar downward from the cell below it. The pillar fills
            // air, m_247087_ blocks, blocks in tag f_13035_ and water, and stops at anything else
            // or at m_141937_.
            if (state.m_60713_(Blocks.f_220832_)) {
                // Verificar se há uma escada adjacente colada
                boolean temEscadaColada = false;
                for (Direction dir : Direction.Plane.HORIZONTAL) {
                    BlockState estadoLado = level.m_8055_(pos.m_121945_(dir));
                    // A neighbour counts only if it is an f_50155_ block whose
                    // LadderBlock.f_54337_ value equals the direction from this block to it, e.g.
                    // the block to the east facing east.
                    if (estadoLado.m_60713_(Blocks.f_50155_) && estadoLado.m_61143_(LadderBlock.f_54337_) == dir) {
                        temEscadaColada = true;
                        break;
                    }
                }

                BlockPos.MutableBlockPos pillarPos = pos.m_122032_().m_122173_(Direction.DOWN);
                while ((level.m_46859_(pillarPos) || level.m_8055_(pillarPos).m_247087_() || level.m_8055_(pillarPos).m_204336_(BlockTags.f_13035_) || level.m_6425_(pillarPos).m_192917_(Fluids.f_76193_)) && pillarPos.m_123342_() > level.m_141937_()) {
                    boolean isWater = level.m_6425_(pillarPos).m_192917_(Fluids.f_76193_);
                    // With such a neighbour the pillar stops at the first water cell, leaving that
                    // water and everything below untouched; without one it continues through
                    // water.
                    if (temEscadaColada && isWater) break; // Não gera e para de procurar abaixo.
                    BlockState stateToPlace = state;
                    // States that have property f_61362_ get it set to true in cells that held
                    // water; other states are placed unchanged.
                    if (isWater && state.m_61138_(BlockStateProperties.f_61362_)) {
                        stateToPlace = state.m_61124_(BlockStateProperties.f_61362_, true);
                    }
                    level.m_7731_(pillarPos, stateToPlace, 2);
                    pillarPos.m_122173_(Direction.DOWN);
                }
            } else if (state.m_60713_(Blocks.f_50483_)) {
                BlockPos.MutableBlockPos pillarPos = pos.m_122032_().m_122173_(Direction.DOWN);
                while ((level.m_46859_(pillarPos) || level.m_8055_(pillarPos).m_247087_() || level.m_8055_(pillarPos).m_204336_(BlockTags.f_13035_) || level.m_6425_(pillarPos).m_192917_(Fluids.f_76193_)) && pillarPos.m_123342_() > level.m_141937_()) {
                    boolean isWater = level.m_6425_(pillarPos).m_192917_(Fluids.f_76193_);
                    BlockState stateToPlace = state;
                    if (isWater && state.m_61138_(BlockStateProperties.f_61362_)) {
                        stateToPlace = state.m_61124_(BlockStateProperties.f_61362_, true);
                    }
                    level.m_7731_(pillarPos, stateToPlace, 2);
                    pillarPos.m_122173_(Direction.DOWN);
                }
            } else if (state.m_60713_(Blocks.f_50155_)) {
                // An f_50155_ block is extended downward only through air and m_247087_ cells, and
                // it stops at water. Each new cell also gets a default f_220832_ block on the
                // m_122424_ side of its f_54337_ direction, overwriting whatever was there.
                Direction facing = state.m_61143_(LadderBlock.f_54337_);
                BlockPos.MutableBlockPos currentPos = pos.m_122032_().m_122173_(Direction.DOWN);
                BlockState supportState = Blocks.f_220832_.m_49966_();
                
                while ((level.m_46859_(currentPos) || level.m_8055_(currentPos).m_247087_()) && currentPos.m_123342_() > level.m_141937_()) {
                    if (level.m_6425_(currentPos).m_192917_(Fluids.f_76193_)) break; // Para ao encontrar água

                    // Colocar suporte atrás da escada
                    level.m_7731_(currentPos.m_121945_(facing.m_122424_()), supportState, 2);
                    level.m_7731_(currentPos, state, 2);

                    currentPos.m_122173_(Direction.DOWN);
                }
            }
        });

        // Makes eight attempts, each a cluster of one to three tries, so one call lays at most 24
        // traps.
        gerarArmadilhasAoRedor(level, box, random, 8);
    }

    // Gera clusters espalhados de areia disfarçada e espinhos ao redor da estrutura
    private void gerarArmadilhasAoRedor(WorldGenLevel level, BoundingBox box, RandomSource random, int tentativas) {
        int minX = box.m_162395_() - 6;
        int maxX = box.m_162399_() + 6;
        int minZ = box.m_162398_() - 6;
        int maxZ = box.m_162401_() + 6;

        for (int i = 0; i < tentativas; i++) {
            int x = minX + random.m_188503_(Math.max(1, maxX - minX + 1));
            int z = minZ + random.m_188503_(Math.max(1, maxZ - minZ + 1));
            int groundY = level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, x, z);
            BlockPos.MutableBlockPos mPos = new BlockPos.MutableBlockPos(x, groundY, z);
            
            // Descends past air, m_247087_ blocks and tag f_13035_ blocks to the first other
            // block, or stops at m_141937_. The result is only a seed, since the cluster
            // re-measures each column itself.
            while (mPos.m_123342_() > level.m_141937_() && (level.m_46859_(mPos) || level.m_8055_(mPos).m_247087_() || level.m_8055_(mPos).m_204336_(BlockTags.f_13035_))) {
                mPos.m_122173_(Direction.DOWN);
            }
            
            int tamanhoGrupo = random.m_188503_(3) + 1; // 1 a 3
            gerarClusterArmadilha(level, mPos.m_7949_(), tamanhoGrupo, random);
        }
    }

    /**
     * Walks tamanho steps. At each step the column's ground is found afresh from WORLD_SURFACE_WG,
     * and a trap is laid only if isBlocoDeAreiaValido accepts that block. The next column is a
     * random horizontal neighbour, so a walk can revisit a column or step outside the ring;
     * targetPos's height does not matter, because the next step re-measures.
     */
    private void gerarClusterArmadilha(WorldGenLevel level, BlockPos posInicial, int tamanho, RandomSource random) {
        BlockPos posAtual = posInicial;
        for (int i = 0; i < tamanho; i++) {
            BlockPos.MutableBlockPos groundPos = new BlockPos.MutableBlockPos(posAtual.m_123341_(), level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, posAtual.m_123341_(), posAtual.m_123343_()), posAtual.m_123343_());
            while (groundPos.m_123342_() > level.m_141937_() && (level.m_46859_(groundPos) || level.m_8055_(groundPos).m_247087_() || level.m_8055_(groundPos).m_204336_(BlockTags.f_13035_))) {
                groundPos.m_122173_(Direction.DOWN);
            }
            
            // m_7949_ takes a fixed copy of the mutable ground position, so targetPos cannot shift
            // afterwards.
            BlockPos targetPos = groundPos.m_7949_();
            
            if (isBlocoDeAreiaValido(level, targetPos)) {
                // The accepted ground block becomes AREIA_DISFARCADA, and the block under it
                // becomes ESPINHOS, replacing the solid block that isBlocoDeAreiaValido required
                // there.
                level.m_7731_(targetPos, ((Block) ModBlocks.AREIA_DISFARCADA.get()).m_49966_(), 2);
                
                BlockPos posEspinhos = targetPos.m_7495_();
                level.m_7731_(posEspinhos, ((Block) ModBlocks.ESPINHOS.get()).m_49966_(), 2);
                
                BlockPos posBaseSolida = targetPos.m_6625_(2);
                if (level.m_46859_(posBaseSolida) || level.m_8055_(posBaseSolida).m_60713_(Blocks.f_49990_)) {
                    level.m_7731_(posBaseSolida, Blocks.f_50062_.m_49966_(), 2);
                }
            }
            
            Direction dir = Direction.Plane.HORIZONTAL.m_235690_(random);
            posAtual = targetPos.m_121945_(dir);
        }
    }

    /**
     * Accepts only a fluid-free block matching isSand that meets four conditions: air without
     * fluid directly above, no fluid in its four horizontal neighbours, and solid opaque blocks
     * directly below, on all four sides of that lower block, and beneath it. This leaves the
     * ESPINHOS cell walled in on four sides and below.
     */
    private boolean isBlocoDeAreiaValido(WorldGenLevel level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        boolean isSand = state.m_204336_(BlockTags.f_13029_) || state.m_60713_(Blocks.f_49992_) || state.m_60713_(Blocks.f_49993_);

        if (isSand && level.m_6425_(pos).m_76178_()) {
            if (level.m_46859_(pos.m_7494_())) {
                if (level.m_6425_(pos.m_7494_()).m_76178_()) {
                    for (Direction dir : Direction.Plane.HORIZONTAL) {
                        if (!level.m_6425_(pos.m_121945_(dir)).m_76178_()) return false;
                    }
                    
                    BlockPos posEspinhos = pos.m_7495_();
                    if (!isBlocoSolidoEOpaco(level, posEspinhos)) return false;
                    
                    for (Direction dir : Direction.Plane.HORIZONTAL) {
                        BlockPos lateralEspinho = posEspinhos.m_121945_(dir);
                        if (!isBlocoSolidoEOpaco(level, lateralEspinho)) return false;
                    }
                    
                    BlockPos baseSolida = posEspinhos.m_7495_();
                    return isBlocoSolidoEOpaco(level, baseSolida);
                }
            }
        }
        return false;
    }

    /**
     * Rejects air and any cell holding fluid before reading the state. It then requires m_280296_
     * and excludes m_247087_ blocks and tag f_13035_, the same kinds the ground searches skip.
     */
    private boolean isBlocoSolidoEOpaco(WorldGenLevel level, BlockPos pos) {
        if (level.m_46859_(pos) || !level.m_6425_(pos).m_76178_()) return false;
        BlockState state = level.m_8055_(pos);
        return state.m_280296_() && !state.m_247087_() && !state.m_204336_(BlockTags.f_13035_);
    }

    /**
     * Links this structure to the type registered as ModStructures.TEMPLO_RUTIA_TYPE, resolved
     * through get() on every call.
     */
    @Override
    public StructureType<?> m_213658_() {
        return ModStructures.TEMPLO_RUTIA_TYPE.get();
    }
}
