// Stand-in for Minecraft's StraightTrunkPlacer: only what the tree feature needs.
package net.minecraft.world.level.levelgen.feature.trunkplacers;

import java.util.List;
import java.util.function.BiConsumer;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacer;

/** A one-block column on dirt, the foliage on top. */
public class StraightTrunkPlacer extends TrunkPlacer {
    static final ResourceLocation TYPE = new ResourceLocation("minecraft", "straight_trunk_placer");
    public static final Codec<StraightTrunkPlacer> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.intRange(0, 32).fieldOf("base_height").forGetter((StraightTrunkPlacer p) -> p.baseHeight),
            Codec.intRange(0, 24).fieldOf("height_rand_a").forGetter((StraightTrunkPlacer p) -> p.heightRandA),
            Codec.intRange(0, 24).fieldOf("height_rand_b").forGetter((StraightTrunkPlacer p) -> p.heightRandB)
    ).apply(i, StraightTrunkPlacer::new));

    public StraightTrunkPlacer(int baseHeight, int heightRandA, int heightRandB) {
        super(baseHeight, heightRandA, heightRandB);
    }

    @Override
    protected ResourceLocation type() {
        return TYPE;
    }

    @Override
    public List<FoliagePlacer.FoliageAttachment> placeTrunk(LevelReader level, BiConsumer<BlockPos, BlockState> setter, RandomSource random, int freeTreeHeight, BlockPos pos, TreeConfiguration config) {
        setDirtAt(level, setter, random, pos.m_7495_(), config);
        for (int y = 0; y < freeTreeHeight; y++) {
            this.placeLog(level, setter, random, pos.m_6630_(y), config);
        }
        return List.of(new FoliagePlacer.FoliageAttachment(pos.m_6630_(freeTreeHeight), 0));
    }
}
