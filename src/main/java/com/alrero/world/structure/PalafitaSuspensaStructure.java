/*
 * Places a raised stilt structure by jigsaw assembly, after a chain of rejections: configured
 * density, a biome tag, a jungle/savanna setting and a firm-ground test. Once the pieces are
 * placed, the post-placement hook first swaps spawn markers inside the box. It then walks every
 * position of the box, extending two pillar block kinds and ladders downward. Finally it scatters
 * trap clusters in an area around the box. Each trap spot is checked by isBlocoDeAreiaValido and
 * isBlocoSolidoEOpaco before disguised sand is set over spikes.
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
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.PiecesContainer;
import net.minecraft.world.level.levelgen.structure.pools.JigsawPlacement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraft.world.level.material.Fluids;

/**
 * Estrutura de palafita suspensa montada por Jigsaw acima da superfície.
 *
 * Após a colocação, estende pilares e escadas para baixo até o chão e espalha
 * armadilhas de areia disfarçada ao redor da área da estrutura.
 */
public class PalafitaSuspensaStructure extends Structure {

    /**
     * Biome tag required at the chunk centre; a biome without it rejects the chunk before any
     * terrain sampling.
     */
    public static final TagKey<Biome> HAS_ALDEIAS = TagKey.m_203882_(Registries.f_256952_, new ResourceLocation("alrero", "has_aldeias"));

    /**
     * Field order matches the constructor's parameter order. Decoding fails for size outside 0–30
     * or max_distance_from_center outside 1–128.
     */
    public static final Codec<PalafitaSuspensaStructure> CODEC = RecordCodecBuilder.<PalafitaSuspensaStructure>mapCodec((instance) -> {
        return instance.group(
            m_226567_(instance),
            StructureTemplatePool.f_210555_.fieldOf("start_pool").forGetter((structure) -> structure.startPool),
            ResourceLocation.f_135803_.optionalFieldOf("start_jigsaw_name").forGetter((structure) -> structure.startJigsawName),
            Codec.intRange(0, 30).fieldOf("size").forGetter((structure) -> structure.size), 
            Codec.BOOL.fieldOf("use_expansion_hack").forGetter((structure) -> structure.useExpansionHack), 
            Heightmap.Types.f_64274_.optionalFieldOf("project_start_to_heightmap").forGetter((structure) -> structure.projectStartToHeightmap), 
            Codec.intRange(1, 128).fieldOf("max_distance_from_center").forGetter((structure) -> structure.maxDistanceFromCenter))
            .apply(instance, PalafitaSuspensaStructure::new);
    }).codec();

    /**
     * These six fields are stored as decoded and passed unchanged to the jigsaw placement call.
     */
    private final Holder<StructureTemplatePool> startPool;
    private final Optional<ResourceLocation> startJigsawName;
    private final int size;
    private final boolean useExpansionHack;
    private final Optional<Heightmap.Types> projectStartToHeightmap;
    private final int maxDistanceFromCenter;

    public PalafitaSuspensaStructure(Structure.StructureSettings settings, Holder<StructureTemplatePool> startPool, Optional<ResourceLocation> startJigsawName, int size, boolean useExpansionHack, Optional<Heightmap.Types> projectStartToHeightmap, int maxDistanceFromCenter) {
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
        // The density is read from the config on every call, so a new value affects chunks
        // generated afterwards.
        int densidade = ModConfig.densidadePalafitaSuspensa;
        
        // Se a densidade estiver configurada para <= 0, a geração é abortada.
        if (densidade <= 0) {
            return Optional.empty();
        }

        // Density works as a chance out of 200. At 50, a roll in [0,200) must be below 50, so
        // about one chunk in four passes; at 200 or more the roll is skipped.
        if (densidade < 200 && context.f_226626_().m_188503_(200) >= densidade) {
            return Optional.empty();
        }

        // These X and Z values feed both the biome lookup and every heightmap sample below.
        ChunkPos chunkPos = context.f_226628_();
        int centerX = chunkPos.m_151390_();
        int centerZ = chunkPos.m_151393_();

        int seaLevel = context.f_226622_().m_6337_();
        // The biome is sampled once, at the centre column and at sea-level height, after
        // converting block coordinates to quart coordinates.
        Holder<Biome> biome = context.f_226622_().m_62218_().m_203407_(QuartPos.m_175400_(centerX), QuartPos.m_175400_(seaLevel), QuartPos.m_175400_(centerZ), context.f_226624_().m_224579_());

        if (!biome.m_203656_(HAS_ALDEIAS)) {
            return Optional.empty();
        }

        // Only the two biome tags tested here count, and they matter only when the forest option
        // on AldeiaStructure is off.
        boolean ehSelvaOuSavana = biome.m_203656_(BiomeTags.f_207610_) || biome.m_203656_(BiomeTags.f_215816_);
        // Valida se as Palafitas estão configuradas para surgir em selvas e savanas.
        if (ehSelvaOuSavana && !AldeiaStructure.gerarEmFlorestas) {
            return Optional.empty();
        }

        // Validação de terreno firme: basta um dos pontos amostrados não ter água.
        boolean temTerraFirme = !temAgua(context, centerX, centerZ) ||
                                !temAgua(context, centerX - 6, centerZ) ||
                                !temAgua(context, centerX + 6, centerZ) ||
                                !temAgua(context, centerX, centerZ - 6) ||
                                !temAgua(context, centerX, centerZ + 6) ||
                                !temAgua(context, centerX - 4, centerZ - 4) ||
                                !temAgua(context, centerX + 4, centerZ + 4);
        
        // The chain stops at the first dry column. The chunk is rejected only when all seven
        // columns (centre, four at distance 6 on the axes, two at the (−4,−4) and (+4,+4)
        // diagonals) have their surface above the ocean floor.
        if (!temTerraFirme) {
            return Optional.empty();
        }


        // Start height comes from the centre column only; a surface at 70 puts the jigsaw start at
        // 75.
        int surfaceY = context.f_226622_().m_223221_(centerX, centerZ, Heightmap.Types.WORLD_SURFACE_WG, context.f_226629_(), context.f_226624_());
        
        // A montagem começa 5 blocos acima da superfície.
        BlockPos blockPos = new BlockPos(centerX, surfaceY + 5, centerZ);

        // Whatever the jigsaw placement returns is passed back, including an empty result when
        // assembly fails.
        return JigsawPlacement.m_227238_(context, this.startPool, this.startJigsawName, this.size, blockPos, this.useExpansionHack, this.projectStartToHeightmap, this.maxDistanceFromCenter);
    }

    /**
     * Indica se a superfície da coluna está acima do fundo oceânico, ou seja, se há água sobre o solo.
     */
    private boolean temAgua(Structure.GenerationContext ctx, int x, int z) {
        // Returns true when the WORLD_SURFACE_WG height exceeds the OCEAN_FLOOR_WG height; equal
        // heights, as in 64 and 64, mean a dry column.
        int surfaceY = ctx.f_226622_().m_223221_(x, z, Heightmap.Types.WORLD_SURFACE_WG, ctx.f_226629_(), ctx.f_226624_());
        int oceanFloorY = ctx.f_226622_().m_223221_(x, z, Heightmap.Types.OCEAN_FLOOR_WG, ctx.f_226629_(), ctx.f_226624_());
        return surfaceY > oceanFloorY;
    }

    @Override
    public void m_214110_(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator, RandomSource random, BoundingBox box, ChunkPos chunkPos, PiecesContainer pieces) {
        // Markers are replaced before any pillar or ladder is extended, and only within the box
        // given to this call.
        GerenciadorDeSpawnsEstrutura.substituirMarcadoresPorEntidades(level, box);

        // Each branch returns after handling its block, so every position gets at most one
        // treatment.
        BlockPos.m_121919_(box).forEach(pos -> {
            BlockState state = level.m_8055_(pos);
            
            // Positions holding this block are skipped before the pillar and ladder checks.
            if (state.m_60713_(Blocks.f_50108_)) return;

            // A ladder counts as attached only when its facing equals the direction from the
            // pillar to the ladder, meaning it hangs on this pillar.
            if (state.m_60713_(Blocks.f_220832_) || state.m_60713_(Blocks.f_50483_)) {
                boolean temEscadaColada = false;
                for (Direction dir : Direction.Plane.HORIZONTAL) {
                    BlockState estadoLado = level.m_8055_(pos.m_121945_(dir));
                    if (estadoLado.m_60713_(Blocks.f_50155_) && estadoLado.m_61143_(LadderBlock.f_54337_) == dir) {
                        temEscadaColada = true;
                        break;
                    }
                }

                // O pilar desce atravessando ar, blocos substituíveis e água até o chão sólido;
                // com uma escada colada, para ao chegar na água.
                BlockPos.MutableBlockPos pillarPos = pos.m_122032_().m_122173_(Direction.DOWN);
                // The column stops at the first block that is not air, not replaceable and not
                // water, or once it reaches the world's minimum height. The condition is strictly
                // greater, so the lowest layer is never written.
                while ((level.m_46859_(pillarPos) || level.m_8055_(pillarPos).m_247087_() || level.m_6425_(pillarPos).m_192917_(Fluids.f_76193_)) 
                       && pillarPos.m_123342_() > level.m_141937_()) {
                    
                    // With an attached ladder the pillar ends at the water surface, the same depth
                    // where the ladder branch below stops.
                    if (temEscadaColada && level.m_6425_(pillarPos).m_192917_(Fluids.f_76193_)) break;

                    BlockState stateToPlace = state;
                    // Blocks placed in water get the boolean property tested here set to true, but
                    // only if the pillar state has that property.
                    if (level.m_6425_(pillarPos).m_192917_(Fluids.f_76193_) && state.m_61138_(BlockStateProperties.f_61362_)) {
                        stateToPlace = state.m_61124_(BlockStateProperties.f_61362_, true);
                    }

                    // Every write in this class uses flag 2.
                    level.m_7731_(pillarPos, stateToPlace, 2);
                    pillarPos.m_122173_(Direction.DOWN);
                }
                return;
            }

            // Ladders extend down through air and replaceable blocks but never into water. At each
            // level a support block (the first pillar kind) goes on the side opposite the ladder's
            // facing, behind the new ladder copy.
            if (state.m_60713_(Blocks.f_50155_)) {
                Direction facing = state.m_61143_(LadderBlock.f_54337_);
                BlockPos.MutableBlockPos currentPos = pos.m_122032_().m_122173_(Direction.DOWN);
                BlockState supportState = Blocks.f_220832_.m_49966_();

                while ((level.m_46859_(currentPos) || level.m_8055_(currentPos).m_247087_()) 
                       && currentPos.m_123342_() > level.m_141937_()
                       && !level.m_6425_(currentPos).m_192917_(Fluids.f_76193_)) {
                    
                    level.m_7731_(currentPos.m_121945_(facing.m_122424_()), supportState, 2);
                    level.m_7731_(currentPos, state, 2);
                    currentPos.m_122173_(Direction.DOWN);
                }
                return;
            }
        });

        // Six placement attempts per call, each producing a cluster of one to three steps.
        gerarArmadilhasAoRedor(level, box, random, 6);
    }

    private void gerarArmadilhasAoRedor(WorldGenLevel level, BoundingBox box, RandomSource random, int tentativas) {
        // The trap area is the box widened by 6 on both X and Z; Y comes from terrain.
        int minX = box.m_162395_() - 6;
        int maxX = box.m_162399_() + 6;
        int minZ = box.m_162398_() - 6;
        int maxZ = box.m_162401_() + 6;

        for (int i = 0; i < tentativas; i++) {
            // The bound is box width plus 13. A box spanning X 0..20 draws X from −6..26, 33
            // values. Math.max keeps the bound at least 1.
            int x = minX + random.m_188503_(Math.max(1, maxX - minX + 1));
            int z = minZ + random.m_188503_(Math.max(1, maxZ - minZ + 1));
            
            int groundY = level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, x, z);

            BlockPos.MutableBlockPos mPos = new BlockPos.MutableBlockPos(x, groundY, z);
            // Descends from the surface past air, replaceable blocks and blocks in the tag tested
            // here, stopping at the first other block or at the minimum height.
            while (mPos.m_123342_() > level.m_141937_() && 
                   (level.m_46859_(mPos) || level.m_8055_(mPos).m_247087_() || level.m_8055_(mPos).m_204336_(BlockTags.f_13035_))) {
                mPos.m_122173_(Direction.DOWN);
            }
            
            int tamanhoGrupo = random.m_188503_(3) + 1;
            gerarClusterArmadilha(level, mPos.m_7949_(), tamanhoGrupo, random);
        }
    }

    /**
     * Each step finds ground again, places a trap only if the spot passes validation, then moves
     * one block sideways. An invalid spot still advances the walk, so a cluster may place fewer
     * traps than its size.
     */
    private void gerarClusterArmadilha(WorldGenLevel level, BlockPos posInicial, int tamanho, RandomSource random) {
        BlockPos posAtual = posInicial;

        for (int i = 0; i < tamanho; i++) {
            // Recalcula a altura do chão em cada posição do grupo.
            BlockPos.MutableBlockPos groundPos = new BlockPos.MutableBlockPos(posAtual.m_123341_(), level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, posAtual.m_123341_(), posAtual.m_123343_()), posAtual.m_123343_());
            
            while (groundPos.m_123342_() > level.m_141937_() && 
                   (level.m_46859_(groundPos) || level.m_8055_(groundPos).m_247087_() || level.m_8055_(groundPos).m_204336_(BlockTags.f_13035_))) {
                groundPos.m_122173_(Direction.DOWN);
            }

            // targetPos is the first block that stops the descent: the sand candidate itself.
            BlockPos targetPos = groundPos.m_7949_();
            
            if (isBlocoDeAreiaValido(level, targetPos)) {
                // Define a Areia Disfarçada na superfície
                level.m_7731_(targetPos, ModBlocks.AREIA_DISFARCADA.get().m_49966_(), 2);
                
                // Insere o Espinho diretamente de baixo da Areia Disfarçada
                BlockPos posEspinhos = targetPos.m_7495_();
                level.m_7731_(posEspinhos, ModBlocks.ESPINHOS.get().m_49966_(), 2);
                
                // Preenche a base abaixo dos espinhos se estiver vazia ou com água
                BlockPos posBaseSolida = targetPos.m_6625_(2);
                // Only air or the one block kind tested here is overwritten two below the target;
                // anything else is kept.
                if (level.m_46859_(posBaseSolida) || level.m_8055_(posBaseSolida).m_60713_(Blocks.f_49990_)) {
                    level.m_7731_(posBaseSolida, Blocks.f_50062_.m_49966_(), 2);
                }
            }
            
            // The next step is anchored on the ground block just used, so the walk follows the
            // terrain.
            Direction dir = Direction.Plane.HORIZONTAL.m_235690_(random);
            posAtual = targetPos.m_121945_(dir);
        }
    }

    /**
     * A spot passes when it is sand (the tag or either of two blocks) with no fluid, with
     * fluid-free air above and no fluid on its four sides. The spike spot beneath it, its four
     * neighbours and the block under it must all pass isBlocoSolidoEOpaco.
     */
    private boolean isBlocoDeAreiaValido(WorldGenLevel level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        
        boolean isSand = state.m_204336_(BlockTags.f_13029_) || state.m_60713_(Blocks.f_49992_) || state.m_60713_(Blocks.f_49993_);
        if (!isSand || !level.m_6425_(pos).m_76178_()) return false;
        
        if (!level.m_46859_(pos.m_7494_()) || !level.m_6425_(pos.m_7494_()).m_76178_()) return false;
        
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
        if (!isBlocoSolidoEOpaco(level, baseSolida)) return false;

        return true;
    }

    private boolean isBlocoSolidoEOpaco(WorldGenLevel level, BlockPos pos) {
        // Air or any fluid fails at once. Otherwise the state must pass the first test here, not
        // be replaceable and not be in the tag.
        if (level.m_46859_(pos) || !level.m_6425_(pos).m_76178_()) return false;
        BlockState state = level.m_8055_(pos);
        return state.m_280296_() && !state.m_247087_() && !state.m_204336_(BlockTags.f_13035_);
    }

    @Override
    public StructureType<?> m_213658_() {
        // The type is read from the mod's registry on each call.
        return ModStructures.PALAFITA_SUSPENSA_TYPE.get();
    }
}
