/*
 * Builds a beach biome over a filled layer, then checks beach grass growth four ways. It calls the
 * grass state's tick directly with the level's random source, does the same under a roof before
 * and after a light is put above the grass, runs server ticks around a standing player, and
 * applies bone meal once. grassCount scans the y-64 layer over the same square that sandyBeach
 * fills, so every assertion counts MATO_DA_PRAIA tufts there.
 */
package com.alrero.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.alrero.GameTestBase;
import com.alrero.core.init.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/** Beach grass spreads by itself, around players on sandy beaches and under bone meal; shears take it whole. */
class BlkMatoDaPraiaTest extends GameTestBase {

    /**
     * Registers a biome under minecraft:beach, binds it into BiomeTags.f_207604_ and makes it the
     * level's default biome, so every position reports it. It then fills y 63 from -radius to
     * radius on x and z: radius 5 gives 11 by 11, or 121 blocks.
     */
    private void sandyBeach(int radius) {
        Registry<Biome> biomes = level.m_9598_().m_175515_(Registries.f_256952_);
        Biome beach = biomes.register(new ResourceLocation("minecraft", "beach"), new Biome(0.8F));
        biomes.bindTag(BiomeTags.f_207604_, List.of(beach));
        level.setDefaultBiome(biomes.m_203636_(ResourceKey.m_135785_(Registries.f_256952_, new ResourceLocation("minecraft", "beach"))).get());
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                level.m_7731_(new BlockPos(x, 63, z), Blocks.f_49992_.m_49966_(), 18);
            }
        }
    }

    private long grassCount(int radius) {
        // Counts over the same square one layer up, where tufts stand on the filled layer; radius
        // 16 covers 33 by 33, or 1089 positions.
        return BlockPos.m_121886_(-radius, 64, -radius, radius, 64, radius)
                .filter(p -> level.m_8055_(p).m_60713_(ModBlocks.MATO_DA_PRAIA.get())).count();
    }

    @Test
    void beachGrassSpreadsOnRandomTicksAndShearsTakeIt() {
        sandyBeach(5);
        BlockPos grass = new BlockPos(0, 64, 0);
        level.m_46597_(grass, ModBlocks.MATO_DA_PRAIA.get().m_49966_());
        // Stops as soon as a second tuft appears, with 400 tries as the cap. The count is 1 before
        // the last call, so asserting exactly 2 also shows that the call added only one tuft.
        for (int i = 0; i < 400 && grassCount(5) < 2; i++) {
            level.m_8055_(grass).m_222972_(level, grass, level.f_46441_);
        }
        assertEquals(2, grassCount(5), "one new tuft on the sand nearby");
        // onSheared's result is read at index 0, so an empty list fails with an exception before
        // the assertion runs.
        List<ItemStack> sheared = ((MatoDaPraiaBlock) ModBlocks.MATO_DA_PRAIA.get()).onSheared(player, new ItemStack(Items.f_42574_), level, grass, 0);
        assertTrue(sheared.get(0).m_150930_(ModBlocks.MATO_DA_PRAIA.get().m_5456_()));
    }

    @Test
    void beachGrassDoesNotSpreadUnderARoofUntilALightShinesThere() {
        sandyBeach(5);
        // The roof is at y 66, leaving y 65 open above the grass at 64 and the filled layer at 63.
        for (int x = -5; x <= 5; x++) for (int z = -5; z <= 5; z++) level.m_7731_(new BlockPos(x, 66, z), Blocks.f_50069_.m_49966_(), 18);
        BlockPos grass = new BlockPos(0, 64, 0);
        level.m_46597_(grass, ModBlocks.MATO_DA_PRAIA.get().m_49966_());
        // All 400 tries run here with no early stop, so any spread at all would show up as a count
        // above 1.
        for (int i = 0; i < 400; i++) level.m_8055_(grass).m_222972_(level, grass, level.f_46441_);
        assertEquals(1, grassCount(5), "too dark under the roof");
        // The light goes directly above the grass at y 65, under the roof, and it alone must let
        // the spread start.
        level.m_46597_(grass.m_7494_(), Blocks.f_152480_.m_49966_());
        for (int i = 0; i < 400 && grassCount(5) < 2; i++) level.m_8055_(grass).m_222972_(level, grass, level.f_46441_);
        assertEquals(2, grassCount(5), "the light block lights the sand around");
    }

    @Test
    void beachGrassSpringsUpAroundAPlayerOnTheBeach() {
        sandyBeach(16);
        player.m_6034_(0.5, 64.0, 0.5);
        // 800 ticks run with no early exit, and a single tuft anywhere in the 33 by 33 square
        // passes.
        tick(800);
        assertTrue(grassCount(16) > 0);
    }

    @Test
    void boneMealOnBeachGrassSpreadsTuftsAndIsUsedUp() {
        sandyBeach(5);
        BlockPos grass = new BlockPos(0, 64, 0);
        level.m_46597_(grass, ModBlocks.MATO_DA_PRAIA.get().m_49966_());
        ItemStack meal = new ItemStack(Items.f_42499_, 2);
        player.m_21008_(InteractionHand.MAIN_HAND, meal);
        // The same stack object is held in the hand and passed to the use call, so its count can
        // be checked afterwards.
        player.f_8941_.m_7179_(player, level, meal, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(grass), Direction.UP, grass, false));
        assertTrue(grassCount(5) > 1, "new tufts on the sand around");
        // One use consumes one of the two bone meal items.
        assertEquals(1, meal.m_41613_());
    }
}
