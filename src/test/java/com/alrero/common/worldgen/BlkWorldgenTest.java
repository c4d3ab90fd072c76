/*
 * Calls world generation features, structure post-placement steps and sapling growth directly
 * against the test level, then inspects the blocks and entities they leave. Small helpers prepare
 * the terrain: fill sets a box to one state, and mermaidSea registers the sea biome and lays a
 * flooded floor. The place helper retries a feature, and count tallies one block type over a fixed
 * 33 by 33 column. Each test builds its own terrain before calling the generation code, so what it
 * checks depends on that setup.
 */
package com.alrero.common.worldgen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;
import java.util.Optional;

import org.junit.jupiter.api.Test;

import com.alrero.GameTestBase;
import com.alrero.block.CoqueiroLeavesBlock;
import com.alrero.common.entity.EntityCanibal;
import com.alrero.common.entity.EntitySereia;
import com.alrero.common.entity.EntityXama;
import com.alrero.core.init.ModBiomes;
import com.alrero.core.init.ModBlocks;
import com.alrero.core.init.ModFeatures;
import com.alrero.core.init.ModStructures;
import com.alrero.world.structure.AcampamentoStructure;
import com.alrero.world.structure.AldeiaStructure;
import com.alrero.world.structure.PalafitaSuspensaStructure;
import com.alrero.world.structure.TemploRutiaStructure;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.Vec3i;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/** World generation code run on a stand-in level, the way the generator calls it. */
class BlkWorldgenTest extends GameTestBase {

    /**
     * Walks every position of the inclusive box, so a fill from -16 to 16 covers 33 positions on
     * that axis.
     */
    private void fill(int x0, int y0, int z0, int x1, int y1, int z1, BlockState state) {
        BlockPos.m_121886_(x0, y0, z0, x1, y1, z1).forEach(p -> level.m_7731_(p, state, 18));
    }

    /** Stone floor at y 40, water up to y 62 (sea level 63), in the Mar das Sereias biome. */
    private void mermaidSea() {
        // The biome is registered under its key before the holder lookup, so the lookup on the
        // next line finds it; the level then reports it as the default biome everywhere.
        Registry<Biome> biomes = level.m_9598_().m_175515_(Registries.f_256952_);
        biomes.register(ModBiomes.MAR_DAS_SEREIAS.m_135782_(), new Biome(0.9F));
        level.setDefaultBiome(biomes.m_203636_(ModBiomes.MAR_DAS_SEREIAS).get());
        fill(-16, 40, -16, 16, 40, 16, Blocks.f_50069_.m_49966_());
        fill(-16, 41, -16, 16, 62, 16, Blocks.f_49990_.m_49966_());
    }

    /**
     * A feature may refuse an origin on random checks, so the same origin is tried up to 12 times
     * with the level's random; false comes back only when all 12 attempts refuse.
     */
    private boolean place(Feature<NoneFeatureConfiguration> feature, BlockPos origin) {
        for (int attempt = 0; attempt < 12; attempt++) {
            if (feature.m_225028_(NoneFeatureConfiguration.f_67816_, level, null, level.f_46441_, origin)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Both height bounds are inclusive; for example, y0 41 and y1 42 check 33 × 33 × 2 = 2178
     * positions.
     */
    private long count(net.minecraft.world.level.block.Block block, int y0, int y1) {
        return BlockPos.m_121886_(-16, y0, -16, 16, y1, 16).filter(p -> level.m_8055_(p).m_60713_(block)).count();
    }

    @Test
    void marDasSereiasRegionAddsItsBiomeAtWorldCreation() {
        // The pair's second element is compared with == against the biome key, so the region must
        // hand back that same key instance.
        assertTrue(server.overworldBiomesForStandIn().stream().anyMatch(p -> p.getSecond() == ModBiomes.MAR_DAS_SEREIAS));
    }

    @Test
    void seaFeaturesBuildTheirShapesUnderwater() {
        mermaidSea();
        assertTrue(place(ModFeatures.BONE_PILE.get(), new BlockPos(0, 50, 0)));
        // Only y 41 and 42 are counted, the two layers directly above the stone floor at 40.
        assertTrue(count(Blocks.f_50453_, 41, 42) > 0, "bones on the sea floor");

        assertTrue(place(ModFeatures.ARCO_SUBMARINO.get(), new BlockPos(0, 50, 0)));
        // Anything that is neither air nor water between y 45 and 62 counts; starting at 45 keeps
        // the floor and the lowest layers out of the count.
        long stoneAbove = BlockPos.m_121886_(-16, 45, -16, 16, 62, 16).filter(p -> !level.m_8055_(p).m_60795_() && !level.m_8055_(p).m_60713_(Blocks.f_49990_)).count();
        assertTrue(stoneAbove > 0, "the arch rises off the floor");

        assertTrue(place(ModFeatures.ROCKY_OUTCROP.get(), new BlockPos(0, 63, 0)));
        // The outcrop is placed from sea level 63, and its rock must replace the water at y 62
        // directly below the origin.
        assertFalse(level.m_8055_(new BlockPos(0, 62, 0)).m_60713_(Blocks.f_49990_), "rock reaches the surface");
        assertTrue(level.entities().stream().anyMatch(e -> e instanceof EntitySereia), "mermaids around the rock");
    }

    @Test
    void palmFeaturePlacesATemplateTrunkOnTheBeach() {
        // a small palm, saved as every template the feature may pick
        fill(100, 64, 100, 100, 67, 100, ModBlocks.MADEIRA_COQUEIRO.get().m_49966_());
        fill(99, 68, 99, 101, 68, 101, ModBlocks.FOLHAS_COQUEIRO.get().m_49966_());
        // The same 3 × 5 × 3 box from corner 99,64,99 is saved under the names coqueiro1 to
        // coqueiro7: a four-block trunk in its centre column with a 3 × 3 leaf layer on top.
        for (int i = 1; i <= 7; i++) {
            server.m_236738_().m_230359_(new ResourceLocation("alrero", "coqueiro" + i))
                    .m_163802_(level, new BlockPos(99, 64, 99), new Vec3i(3, 5, 3), false, null);
        }
        // The source palm is overwritten afterwards, so the checks below see only what the feature
        // places.
        fill(99, 64, 99, 101, 68, 101, Blocks.f_50016_.m_49966_());
        // A sand patch at y 63 with water strips at x 3 to 4 and x -4 to -3 leaves the origin on
        // sand between water, the shoreline the feature is placed on.
        fill(-6, 63, -6, 6, 63, 6, Blocks.f_49992_.m_49966_());
        fill(3, 63, -4, 4, 63, 4, Blocks.f_49990_.m_49966_());
        fill(-4, 63, -4, -3, 63, 4, Blocks.f_49990_.m_49966_());

        assertTrue(ModStructures.COQUEIRO_NBT.get().m_225028_(NoneFeatureConfiguration.f_67816_, level, null, level.f_46441_, new BlockPos(0, 64, 0)));
        assertTrue(level.m_8055_(new BlockPos(0, 64, 0)).m_60713_(ModBlocks.MADEIRA_COQUEIRO.get()), "trunk base on the sand");
        BlockPos leaf = new BlockPos(0, 68, 0).m_121945_(net.minecraft.core.Direction.EAST);
        // Leaves arrive from the template at distance 12, and two ticks of block updates must
        // bring the one east of the crown down to distance 1.
        assertEquals(12, level.m_8055_(leaf).m_61143_(CoqueiroLeavesBlock.DISTANCE), "leaves start unconnected");
        tick(2);
        assertEquals(1, level.m_8055_(leaf).m_61143_(CoqueiroLeavesBlock.DISTANCE), "and settle next to the trunk");
    }

    @Test
    void bonemealedBananaSaplingGrowsTheBananeiraTreeWithBunchPairs() {
        BlockPos sapling = new BlockPos(0, 64, 0);
        level.m_46597_(sapling.m_7495_(), Blocks.f_50440_.m_49966_()); // a lone grass block: room under the leaves
        level.m_46597_(sapling, ModBlocks.MUDA_BANANEIRA.get().m_49966_());
        ItemStack meal = new ItemStack(Items.f_42499_, 64);
        player.m_21008_(InteractionHand.MAIN_HAND, meal);
        // Bone meal is used through the player's game mode on the sapling's top face, at most 64
        // times, the stack size, and the loop stops as soon as the sapling is replaced.
        for (int i = 0; i < 64 && level.m_8055_(sapling).m_60713_(ModBlocks.MUDA_BANANEIRA.get()); i++) {
            player.f_8941_.m_7179_(player, level, meal, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(sapling), Direction.UP, sapling, false));
        }
        assertTrue(level.m_8055_(sapling).m_60713_(ModBlocks.TRONCO_BANANEIRA.get()) && count(ModBlocks.TRONCO_BANANEIRA.get(), 64, 80) >= 4, "trunk");
        assertTrue(level.m_8055_(sapling.m_7495_()).m_60713_(Blocks.f_50493_), "on dirt");
        assertTrue(count(ModBlocks.FOLHAS_BANANEIRA.get(), 64, 80) > 20, "leaves");
        long bunches = count(ModBlocks.CACHO_BANANA.get(), 60, 80);
        // A bunch counts as paired when another bunch sits directly above or below it; for
        // example, two vertical stacks of two give 4 bunches and 4 paired, while a lone bunch
        // would make the counts differ.
        long paired = BlockPos.m_121886_(-16, 60, -16, 16, 80, 16).filter(p -> level.m_8055_(p).m_60713_(ModBlocks.CACHO_BANANA.get())
                && (level.m_8055_(p.m_7494_()).m_60713_(ModBlocks.CACHO_BANANA.get()) || level.m_8055_(p.m_7495_()).m_60713_(ModBlocks.CACHO_BANANA.get()))).count();
        assertTrue(bunches > 0, "banana bunches under the leaves");
        assertEquals(bunches, paired, "hanging two by two");
    }

    @Test
    void villageAfterPlacementSpawnsFromMarkersAndLaysTraps() {
        // Stone from y 58 to 62 with sand at 63 covers x and z from -12 to 22, wider than the 0 to
        // 10 box given to the structure, and the trap scan below reads that whole sand layer.
        fill(-12, 58, -12, 22, 62, 22, Blocks.f_50069_.m_49966_());
        fill(-12, 63, -12, 22, 63, 22, Blocks.f_49992_.m_49966_());
        level.m_46597_(new BlockPos(2, 64, 2), Blocks.f_50108_.m_49966_());
        level.m_46597_(new BlockPos(6, 64, 6), Blocks.f_50104_.m_49966_());
        AldeiaStructure aldeia = new AldeiaStructure(new Structure.StructureSettings(Map.of()), null, Optional.empty(), 2, null, false, Optional.empty(), 10);
        // The post-placement step is called directly with the 0 to 10 box and chunk 0,0, as the
        // generator would call it once the pieces are placed.
        aldeia.m_214110_(level, null, null, level.f_46441_, new BoundingBox(0, 60, 0, 10, 70, 10), new ChunkPos(0, 0), null);

        assertTrue(level.m_8055_(new BlockPos(2, 64, 2)).m_60795_());
        // The marker at 2,64,2 must be gone, and at least one cannibal and one shaman must now
        // exist.
        assertTrue(level.entities().stream().anyMatch(e -> e instanceof EntityCanibal));
        assertTrue(level.entities().stream().anyMatch(e -> e instanceof EntityXama));
        long traps = BlockPos.m_121886_(-12, 63, -12, 22, 63, 22).filter(p -> level.m_8055_(p).m_60713_(ModBlocks.AREIA_DISFARCADA.get())
                && level.m_8055_(p.m_7495_()).m_60713_(ModBlocks.ESPINHOS.get())).count();
        assertTrue(traps > 0, "disguised sand over thorns");

        // the stilt house and the temple share the marker pass; the camp sets its logs on the ground
        level.m_46597_(new BlockPos(2, 64, 40), Blocks.f_50108_.m_49966_());
        level.m_46597_(new BlockPos(2, 64, 80), Blocks.f_50108_.m_49966_());
        // The camp's log sits at y 66 with stone at 62, leaving y 63 to 65 open; the camp must
        // extend the log down to y 63.
        level.m_46597_(new BlockPos(2, 66, 120), Blocks.f_50002_.m_49966_());
        level.m_46597_(new BlockPos(2, 62, 120), Blocks.f_50069_.m_49966_());
        // Each structure gets its own box 40 blocks further along z, so its marker pass finds only
        // its own markers.
        new PalafitaSuspensaStructure(new Structure.StructureSettings(Map.of()), null, Optional.empty(), 2, false, Optional.empty(), 10)
                .m_214110_(level, null, null, level.f_46441_, new BoundingBox(0, 60, 36, 6, 70, 44), new ChunkPos(0, 2), null);
        new TemploRutiaStructure(new Structure.StructureSettings(Map.of()), null, Optional.empty(), 2, false, Optional.empty(), 10)
                .m_214110_(level, null, null, level.f_46441_, new BoundingBox(0, 60, 76, 6, 70, 84), new ChunkPos(0, 5), null);
        new AcampamentoStructure(new Structure.StructureSettings(Map.of()), null, Optional.empty(), 2, false, Optional.empty(), 10)
                .m_214110_(level, null, null, level.f_46441_, new BoundingBox(0, 60, 116, 6, 70, 124), new ChunkPos(0, 7), null);
        // The count covers every cannibal from all four passes together, the village's included.
        assertEquals(3, level.entities().stream().filter(e -> e instanceof EntityCanibal).count());
        assertTrue(level.m_8055_(new BlockPos(2, 63, 120)).m_60713_(Blocks.f_50002_), "camp log reaches the ground");
    }
}
