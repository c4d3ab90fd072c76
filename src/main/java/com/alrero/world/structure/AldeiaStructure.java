/*
 * Decides where a jigsaw-built settlement may start and then reshapes the terrain around the
 * placed pieces. The start check takes a density from ModConfig, makes a random roll, tests the
 * biome at the start column and at two diagonal offsets, and then hands the position and depth to
 * JigsawPlacement. After the pieces are placed, the post-processing method first swaps marker
 * blocks for entities, then extends ladders and pillars down to the ground, and last scatters sand
 * traps around the bounding box. The size limit, maxDepth, is shared by all three stages: values
 * of 2 or less select the small settings everywhere.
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

/**
 * Structure whose fields are read from data through CODEC. The same maxDepth value drives the
 * generation odds, the start height offset, the effective jigsaw depth and the number of trap
 * attempts.
 */
public class AldeiaStructure extends Structure {
    /**
     * Mutable static flag shared by every instance. While it is false, any biome in either of the
     * two tags checked in isBiomaValido is rejected, whatever the density.
     */
    public static boolean gerarEmFlorestas = false;
    /**
     * Biome tag alrero:has_aldeias, one of the tags that admits a biome in the lower density tiers
     * of isBiomaValido.
     */
    public static final TagKey<Biome> HAS_ALDEIAS = TagKey.m_203882_(Registries.f_256952_, new ResourceLocation("alrero", "has_aldeias"));

    /**
     * Field order in this group must match the constructor's parameter order, because apply passes
     * the decoded values positionally. The size is limited to 0–30 and max_distance_from_center to
     * 1–128; out-of-range values fail decoding.
     */
    public static final Codec<AldeiaStructure> CODEC = RecordCodecBuilder.<AldeiaStructure>mapCodec((instance) -> instance.group(
            m_226567_(instance),
            StructureTemplatePool.f_210555_.fieldOf("start_pool").forGetter((s) -> s.startPool),
            ResourceLocation.f_135803_.optionalFieldOf("start_jigsaw_name").forGetter((s) -> s.startJigsawName),
            Codec.intRange(0, 30).fieldOf("size").forGetter((s) -> s.maxDepth),
            HeightProvider.f_161970_.fieldOf("start_height").forGetter((s) -> s.startHeight),
            Codec.BOOL.fieldOf("use_expansion_hack").forGetter((s) -> s.useExpansionHack),
            (Heightmap.Types.f_64274_.optionalFieldOf("project_start_to_heightmap")).forGetter((s) -> s.projectStartToHeightmap),
            Codec.intRange(1, 128).fieldOf("max_distance_from_center").forGetter((s) -> s.maxDistanceFromCenter)
    ).apply(instance, AldeiaStructure::new)).codec();

    private final Holder<StructureTemplatePool> startPool;
    private final Optional<ResourceLocation> startJigsawName;
    private final int maxDepth;
    private final HeightProvider startHeight;
    private final boolean useExpansionHack;
    /**
     * Decoded and kept, but generation always passes Optional.empty() for this value to
     * JigsawPlacement.
     */
    private final Optional<Heightmap.Types> projectStartToHeightmap;
    private final int maxDistanceFromCenter;

    public AldeiaStructure(StructureSettings settings, Holder<StructureTemplatePool> startPool, Optional<ResourceLocation> startJigsawName, int maxDepth, HeightProvider startHeight, boolean useExpansionHack, Optional<Heightmap.Types> projectStartToHeightmap, int maxDistanceFromCenter) {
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
        // A maxDepth of 2 or less counts as a small settlement. This picks the density setting, a
        // 3-block height offset instead of 5, and 8 trap attempts instead of 18.
        boolean ehPequena = this.maxDepth <= 2;
        
        int densidade = ehPequena ? ModConfig.densidadePalafitaPequena : ModConfig.densidadePalafitaGrande;
        
        // A zero or negative density turns generation off before any random draw or biome lookup
        // is made.
        if (densidade <= 0) {
            return Optional.empty();
        }
        
        // Sorteio em 400: abaixo de 400 a chance de gerar é densidade/400
        if (densidade < 400) {
            // Draws 0–399 and keeps the start only if the draw is below the density. For example,
            // a density of 100 passes 100 of 400 draws (25%). A density of 400 or more skips the
            // roll entirely.
            int sorteio = context.f_226626_().m_188503_(400);
            if (sorteio >= densidade) {
                return Optional.empty();
            }
        }
        int chunkX = context.f_226628_().m_151390_();
        int chunkZ = context.f_226628_().m_151393_();
        int seaLevel = context.f_226622_().m_6337_();
        
        // Samples the biome at sea level, not at the surface, so the biome test does not depend on
        // the terrain height at this column.
        Holder<Biome> biomeCentro = context.f_226622_().m_62218_().m_203407_(QuartPos.m_175400_(chunkX), QuartPos.m_175400_(seaLevel), QuartPos.m_175400_(chunkZ), context.f_226624_().m_224579_());
        boolean biomaValido = isBiomaValido(biomeCentro, chunkX, seaLevel, chunkZ, densidade);
        
        if (!biomaValido) {
            // Second chance: the same coordinates shifted by -6 and +6 on both axes are tested
            // with the same density rules. Either one passing is enough to accept the start.
            Holder<Biome> b1 = context.f_226622_().m_62218_().m_203407_(QuartPos.m_175400_(chunkX - 6), QuartPos.m_175400_(seaLevel), QuartPos.m_175400_(chunkZ - 6), context.f_226624_().m_224579_());
            Holder<Biome> b2 = context.f_226622_().m_62218_().m_203407_(QuartPos.m_175400_(chunkX + 6), QuartPos.m_175400_(seaLevel), QuartPos.m_175400_(chunkZ + 6), context.f_226624_().m_224579_());
            if (isBiomaValido(b1, chunkX - 6, seaLevel, chunkZ - 6, densidade) || isBiomaValido(b2, chunkX + 6, seaLevel, chunkZ + 6, densidade)) {
                biomaValido = true;
            }
        }
        
        if (!biomaValido) {
            return Optional.empty();
        }
        
        // Reads the generator's surface height at the start column, using the context's height
        // accessor and random state.
        int terrainHeight = context.f_226622_().m_223221_(chunkX, chunkZ, Heightmap.Types.WORLD_SURFACE_WG, context.f_226629_(), context.f_226624_());
        // Flooring at sea level keeps the start above water in low or submerged columns. For
        // example, terrain at 55 with sea level 63 and a large layout gives y = 63 + 5 = 68.
        int yBase = Math.max(terrainHeight, seaLevel);
        int offset = ehPequena ? 3 : 5;
        int y = yBase + offset;
        BlockPos blockPos = new BlockPos(chunkX, y, chunkZ);
        
        // High-density large layouts get one extra jigsaw level, capped at 10. For example,
        // maxDepth 6 with density 320 gives 7, while maxDepth 10 stays at 10.
        int profundidadeEfetiva = (densidade >= 300 && !ehPequena) ? Math.min(this.maxDepth + 1, 10) : this.maxDepth;

        // Returns whatever JigsawPlacement yields. An empty result there also cancels the
        // structure at this chunk.
        return JigsawPlacement.m_227238_(context, this.startPool, this.startJigsawName, profundidadeEfetiva, blockPos, this.useExpansionHack, Optional.empty(), this.maxDistanceFromCenter);
    }

    /**
     * Tiered biome filter. Below 150, only the first tag or has_aldeias qualify. From 150 to 299,
     * two more tags are also accepted. From 300 up, every biome that passes the first two checks
     * is accepted.
     */
    private boolean isBiomaValido(Holder<Biome> biome, int x, int seaLevel, int z, int densidade) {
        if (biome.m_203334_().m_198904_(new BlockPos(x, seaLevel, z)) || biome.m_203334_().m_47554_() < 0.2F) return false;
        
        boolean ehSelvaOuSavana = biome.m_203656_(BiomeTags.f_207610_) || biome.m_203656_(BiomeTags.f_215816_);
        if (ehSelvaOuSavana && !gerarEmFlorestas) {
            return false;
        }
        
        // In this lowest tier, has_aldeias counts only when the biome is not in the two tags.
        // Those biomes are admitted only through gerarEmFlorestas.
        if (densidade < 150) {
            return biome.m_203656_(BiomeTags.f_207604_) || (biome.m_203656_(HAS_ALDEIAS) && !ehSelvaOuSavana) || (gerarEmFlorestas && ehSelvaOuSavana);
        } else if (densidade < 300) {
            return biome.m_203656_(BiomeTags.f_207604_) || biome.m_203656_(HAS_ALDEIAS) || biome.m_203656_(BiomeTags.f_207603_) || biome.m_203656_(BiomeTags.f_207605_) || (gerarEmFlorestas && ehSelvaOuSavana);
        } else {
            return true;
        }
    }

    @Override
    public void m_214110_(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator, RandomSource random, BoundingBox box, ChunkPos chunkPos, PiecesContainer pieces) {
        GerenciadorDeSpawnsEstrutura.substituirMarcadoresPorEntidades(level, box);

        // Visits every position in the box and reads each block once. Each branch returns early
        // from the lambda, so a position matches at most one branch.
        BlockPos.m_121919_(box).forEach(pos -> {
            BlockState state = level.m_8055_(pos);

            if (state.m_60713_(Blocks.f_50108_)) return;

            // Estende a escada para baixo até o chão, com bloco de apoio atrás
            if (state.m_60713_(Blocks.f_50155_)) {
                // Only the lowest ladder of a vertical run is extended. Upper ladders would
                // otherwise walk down through the ladders already below them.
                if (level.m_8055_(pos.m_7495_()).m_60713_(Blocks.f_50155_)) return;
                Direction facing = state.m_61143_(LadderBlock.f_54337_);
                BlockPos.MutableBlockPos currentPos = pos.m_122032_().m_122173_(Direction.DOWN);
                BlockState supportState = Blocks.f_220832_.m_49966_();

                // Descends while the cell is empty, replaceable, in the block tag, or holding
                // water, stopping just above the world's minimum height.
                while ((level.m_46859_(currentPos) || level.m_8055_(currentPos).m_247087_() || level.m_8055_(currentPos).m_204336_(BlockTags.f_13035_) || level.m_6425_(currentPos).m_192917_(Fluids.f_76193_)) && currentPos.m_123342_() > level.m_141937_()) {
                    boolean isWater = level.m_6425_(currentPos).m_192917_(Fluids.f_76193_);
                    BlockState ladderToPlace = state;
                    if (isWater && ladderToPlace.m_61138_(BlockStateProperties.f_61362_)) {
                        ladderToPlace = ladderToPlace.m_61124_(BlockStateProperties.f_61362_, true);
                    }
                    // Places the support block on the side opposite the ladder's facing before
                    // placing the ladder, so each new ladder cell has a backing block next to it.
                    level.m_7731_(currentPos.m_121945_(facing.m_122424_()), supportState, 2);
                    level.m_7731_(currentPos, ladderToPlace, 2);
                    // The first water cell gets a ladder with the boolean property set when the
                    // block allows it, and then the descent stops. For this reason, ladders never
                    // continue under the water surface.
                    if (isWater) return;
                    currentPos.m_122173_(Direction.DOWN);
                }
                return;
            }

            // Estende os pilares para baixo até o chão
            if (state.m_60713_(Blocks.f_50483_) || state.m_60713_(Blocks.f_50479_) || state.m_60713_(Blocks.f_220832_)) {
                // A support block that has a ladder attached on any horizontal side within 0–6
                // blocks above is skipped. That column is left to the ladder branch, which places
                // its own supports beside the ladders it extends.
                if (state.m_60713_(Blocks.f_220832_)) {
                    boolean temEscadaColada = false;
                    for (int dy = 0; dy <= 6; dy++) {
                        BlockPos checkPos = pos.m_6630_(dy);
                        for (Direction dir : Direction.Plane.HORIZONTAL) {
                            BlockState estadoLado = level.m_8055_(checkPos.m_121945_(dir));
                            if (estadoLado.m_60713_(Blocks.f_50155_) && estadoLado.m_61143_(LadderBlock.f_54337_) == dir) {
                                temEscadaColada = true; break;
                            }
                        }
                        if (temEscadaColada) break;
                    }
                    if (temEscadaColada) return;
                }

                BlockPos.MutableBlockPos pillarPos = pos.m_122032_().m_122173_(Direction.DOWN);
                boolean ehAbeto = state.m_60713_(Blocks.f_50479_);
                int limiteYMinimo = level.m_141937_();

                // For the block matched by ehAbeto, a scan down through empty or tagged cells
                // finds what lies under the pillar. If that cell is water, the pillar's lowest
                // level becomes three blocks above it. For example, water found at y 62 stops
                // placement below y 65.
                if (ehAbeto) {
                    BlockPos.MutableBlockPos scanPos = pillarPos.m_122032_();
                    while ((level.m_46859_(scanPos) || level.m_8055_(scanPos).m_204336_(BlockTags.f_13035_)) && scanPos.m_123342_() > level.m_141937_()) {
                        scanPos.m_122173_(Direction.DOWN);
                    }
                    if (level.m_6425_(scanPos).m_192917_(Fluids.f_76193_)) {
                        limiteYMinimo = scanPos.m_123342_() + 3;
                    }
                }

                // Fills downward through the same kinds of cells as the ladder loop. Unlike that
                // loop, it does not stop at water, except for ehAbeto, and it uses an inclusive
                // lower bound.
                while ((level.m_46859_(pillarPos) || level.m_8055_(pillarPos).m_247087_() || level.m_6425_(pillarPos).m_192917_(Fluids.f_76193_) || level.m_8055_(pillarPos).m_204336_(BlockTags.f_13035_)) && pillarPos.m_123342_() >= limiteYMinimo) {
                    boolean isWater = level.m_6425_(pillarPos).m_192917_(Fluids.f_76193_);
                    // Pillars checked by ehAbeto end at the first water cell. The other pillar
                    // blocks continue through water, each with the boolean property set where the
                    // block allows it.
                    if (ehAbeto && isWater) return;

                    BlockState stateToPlace = state;
                    if (isWater && state.m_61138_(BlockStateProperties.f_61362_)) {
                        stateToPlace = state.m_61124_(BlockStateProperties.f_61362_, true);
                    }
                    level.m_7731_(pillarPos, stateToPlace, 2);
                    pillarPos.m_122173_(Direction.DOWN);
                }
                return;
            }
        });

        // Trap attempts scale with the layout size: 8 for small settlements and 18 for larger
        // ones.
        int tentativas = this.maxDepth <= 2 ? 8 : 18;
        gerarArmadilhasAoRedor(level, box, random, tentativas);
    }

    /**
     * Picks random columns in the box grown by 8 blocks on each horizontal side. It finds solid
     * ground in each column and starts a cluster of 1–3 traps one block higher.
     */
    private void gerarArmadilhasAoRedor(WorldGenLevel level, BoundingBox box, RandomSource random, int tentativas) {
        int minX = box.m_162395_() - 8;
        int maxX = box.m_162399_() + 8;
        int minZ = box.m_162398_() - 8;
        int maxZ = box.m_162401_() + 8;

        for (int i = 0; i < tentativas; i++) {
            // Math.max keeps the bound at least 1 so the random call always gets a positive
            // argument. For example, a box spanning x 100–120 gives candidate x values 92–128,
            // which is 37 values.
            int x = minX + random.m_188503_(Math.max(1, maxX - minX + 1));
            int z = minZ + random.m_188503_(Math.max(1, maxZ - minZ + 1));
            
            // The column is then walked down past empty, replaceable and tagged cells. The cluster
            // start is the cell above the first other block.
            int groundY = level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, x, z);
            BlockPos.MutableBlockPos mPos = new BlockPos.MutableBlockPos(x, groundY, z);

            // Procura o chão sólido
            while (mPos.m_123342_() > level.m_141937_() && (level.m_46859_(mPos) || level.m_8055_(mPos).m_247087_() || level.m_8055_(mPos).m_204336_(BlockTags.f_13035_))) {
                mPos.m_122173_(Direction.DOWN);
            }

            int tamanhoGrupo = random.m_188503_(3) + 1; // 1 a 3 blocos por grupo
            gerarClusterArmadilha(level, mPos.m_7949_(), tamanhoGrupo, random);
        }
    }

    /**
     * Walks up to tamanho steps. Each step moves one block in a random horizontal direction, so a
     * cluster may revisit a column or fail on every step. Steps that fail validation still move
     * the walk on.
     */
    private void gerarClusterArmadilha(WorldGenLevel level, BlockPos posInicial, int tamanho, RandomSource random) {
        BlockPos posAtual = posInicial;

        for (int i = 0; i < tamanho; i++) {
            // Re-sincroniza o Y diretamente com a superfície do terreno atual para seguir subidas/descidas
            BlockPos.MutableBlockPos groundPos = new BlockPos.MutableBlockPos(posAtual.m_123341_(), level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, posAtual.m_123341_(), posAtual.m_123343_()), posAtual.m_123343_());
            // The position above the block the walk stops on is passed to the sand check. That
            // check looks at this block and the cells around it.
            while (groundPos.m_123342_() > level.m_141937_() && (level.m_46859_(groundPos) || level.m_8055_(groundPos).m_247087_() || level.m_8055_(groundPos).m_204336_(BlockTags.f_13035_))) {
                groundPos.m_122173_(Direction.DOWN);
            }

            BlockPos targetPos = groundPos.m_7949_();

            // Only validated positions change. The check already requires solid blocks under and
            // around the spike position, so the later placements land on prepared ground.
            if (isBlocoDeAreiaValido(level, targetPos)) {
                level.m_7731_(targetPos, ModBlocks.AREIA_DISFARCADA.get().m_49966_(), 2);
                
                // Espinhos abaixo (centro)
                BlockPos posEspinhos = targetPos.m_7495_();
                level.m_7731_(posEspinhos, ModBlocks.ESPINHOS.get().m_49966_(), 2);
                
                // Base sólida dois blocos abaixo da areia, se ali houver ar ou água
                BlockPos posBaseSolida = targetPos.m_6625_(2);
                if (level.m_46859_(posBaseSolida) || level.m_8055_(posBaseSolida).m_60713_(Blocks.f_49990_)) {
                    level.m_7731_(posBaseSolida, Blocks.f_50062_.m_49966_(), 2);
                }
            }

            // The next step starts from the column beside the current one. Its height is read
            // again at the top of the loop, so the walk can follow slopes.
            Direction dir = Direction.Plane.HORIZONTAL.m_235690_(random);
            posAtual = targetPos.m_121945_(dir);
        }
    }

    /**
     * Accepts a block only if it is in the sand tag or is one of the two listed blocks, and holds
     * no fluid. The cell above must be empty and fluid-free, and the four horizontal neighbours
     * must hold no fluid. The spike cell below, its four horizontal neighbours and the cell two
     * below must all pass isBlocoSolidoEOpaco.
     */
    private boolean isBlocoDeAreiaValido(WorldGenLevel level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        boolean isSand = state.m_204336_(BlockTags.f_13029_) || state.m_60713_(Blocks.f_49992_) || state.m_60713_(Blocks.f_49993_);
        
        if (isSand && level.m_6425_(pos).m_76178_()) {
            // Exige ar sem fluido acima da areia
            if (level.m_46859_(pos.m_7494_()) && level.m_6425_(pos.m_7494_()).m_76178_()) {
                
                // Garante que nenhum dos 4 blocos horizontais contenha fluido
                for (Direction dir : Direction.Plane.HORIZONTAL) {
                    if (!level.m_6425_(pos.m_121945_(dir)).m_76178_()) {
                        return false;
                    }
                }

                // Verifica o bloco onde ficarão os espinhos (abaixo da areia)
                BlockPos posEspinhos = pos.m_7495_();
                if (!isBlocoSolidoEOpaco(level, posEspinhos)) return false;
                
                // Verifica os blocos ao redor dos espinhos (em cruz)
                for (Direction dir : Direction.Plane.HORIZONTAL) {
                    BlockPos lateralEspinho = posEspinhos.m_121945_(dir);
                    if (!isBlocoSolidoEOpaco(level, lateralEspinho)) return false;
                }

                // Verifica o bloco sólido abaixo do centro dos espinhos (2 blocos abaixo da areia)
                BlockPos baseSolida = posEspinhos.m_7495_();
                return isBlocoSolidoEOpaco(level, baseSolida);
            }
            return false;
        }
        return false;

    }

    // Helper para verificar se um bloco é sólido, sem fluido, não substituível e não é folha
    private boolean isBlocoSolidoEOpaco(WorldGenLevel level, BlockPos pos) {
        // Empty cells and any fluid are rejected before the block state is read. A block then
        // passes only if it is neither replaceable nor in the block tag.
        if (level.m_46859_(pos) || !level.m_6425_(pos).m_76178_()) return false;
        BlockState state = level.m_8055_(pos);
        return !state.m_247087_() && !state.m_204336_(BlockTags.f_13035_);
    }

    /**
     * Links this structure to the type registered in ModStructures.
     */
    @Override
    public StructureType<?> m_213658_() {
        return ModStructures.ALDEIA_TYPE.get();
    }
}
