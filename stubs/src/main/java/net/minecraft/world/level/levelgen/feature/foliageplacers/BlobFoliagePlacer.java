// Stand-in for Minecraft's BlobFoliagePlacer: only what the tree feature needs.
package net.minecraft.world.level.levelgen.feature.foliageplacers;

import java.util.function.BiConsumer;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;

/** Rows of leaves down from the top, wider every two rows, corners left out at random (always on the top row). */
public class BlobFoliagePlacer extends FoliagePlacer {
    static final ResourceLocation TYPE = new ResourceLocation("minecraft", "blob_foliage_placer");
    public static final Codec<BlobFoliagePlacer> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.intRange(0, 16).fieldOf("radius").forGetter((BlobFoliagePlacer p) -> p.radius),
            Codec.intRange(0, 16).fieldOf("offset").forGetter((BlobFoliagePlacer p) -> p.offset),
            Codec.intRange(0, 16).fieldOf("height").forGetter((BlobFoliagePlacer p) -> p.height)
    ).apply(i, BlobFoliagePlacer::new));

    protected final int height;

    public BlobFoliagePlacer(int radius, int offset, int height) {
        super(radius, offset);
        this.height = height;
    }

    @Override
    protected ResourceLocation type() {
        return TYPE;
    }

    @Override
    protected void createFoliage(LevelReader level, BiConsumer<BlockPos, BlockState> setter, RandomSource random, TreeConfiguration config, int maxFreeTreeHeight, FoliageAttachment attachment, int foliageHeight, int foliageRadius, int offset) {
        for (int y = offset; y >= offset - foliageHeight; y--) {
            int range = Math.max(foliageRadius + attachment.radiusOffset() - 1 - y / 2, 0);
            // The rows go through tryPlaceLeaf, which places the foliage provider's state
            // unchanged; Minecraft also sets a waterloggable leaf's WATERLOGGED from whether water
            // stands at its spot, which this stub does not.
            this.placeLeavesRow(level, setter, random, config, attachment.pos(), range, y);
        }
    }

    @Override
    public int foliageHeight(RandomSource random, int height, TreeConfiguration config) {
        return this.height;
    }

    @Override
    protected boolean shouldSkipLocation(RandomSource random, int localX, int localY, int localZ, int range) {
        return localX == range && localZ == range && (random.m_188503_(2) == 0 || localY == 0);
    }
}
