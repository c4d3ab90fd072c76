// Stand-in for Minecraft's TreeFeature: only what the tree growth needs.
package net.minecraft.world.level.levelgen.feature;

import java.util.HashSet;
import java.util.OptionalInt;
import java.util.Set;
import java.util.function.BiConsumer;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacer;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecorator;

/**
 * A tree: when its size finds room, the trunk placer sets the logs (and dirt under them), the
 * foliage placer the leaves, then each decorator sees the tree. Leaf distances are not set
 * afterwards: the stand-in's leaves keep none.
 */
public class TreeFeature extends Feature<TreeConfiguration> {
    public TreeFeature(Codec<TreeConfiguration> codec) {
        super(codec);
    }

    /** A block a tree may take: air or leaves (of the stand-in's blocks, what the host's replaceable_by_trees tag holds, water aside). */
    public static boolean validTreePos(LevelReader level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        return state.m_60795_() || state.m_204336_(BlockTags.f_13035_);
    }

    private static boolean isFree(LevelReader level, BlockPos pos) {
        return validTreePos(level, pos) || level.m_8055_(pos).m_204336_(BlockTags.f_13106_);
    }

    /** The full height, or the height below the first level where the room the size asks for is taken. */
    private int getMaxFreeTreeHeight(LevelReader level, int height, BlockPos origin, TreeConfiguration config) {
        for (int y = 0; y <= height + 1; y++) {
            int size = config.minimumSize.getSizeAtHeight(height, y);
            for (int dx = -size; dx <= size; dx++) {
                for (int dz = -size; dz <= size; dz++) {
                    if (!isFree(level, origin.m_7918_(dx, y, dz))) {
                        return y - 2;
                    }
                }
            }
        }
        return height;
    }

    private static BiConsumer<BlockPos, BlockState> setter(WorldGenLevel level, Set<BlockPos> placed) {
        return (pos, state) -> {
            placed.add(pos.m_7949_());
            level.m_7731_(pos, state, 19);
        };
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<TreeConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        RandomSource random = context.m_225041_();
        BlockPos origin = context.m_159777_();
        TreeConfiguration config = context.m_159778_();
        int height = config.trunkPlacer.getTreeHeight(random);
        int foliageHeight = config.foliagePlacer.foliageHeight(random, height, config);
        int foliageRadius = config.foliagePlacer.foliageRadius(random, height - foliageHeight);
        if (origin.m_123342_() < level.m_141937_() + 1 || origin.m_123342_() + height + 1 > level.m_151558_()) {
            return false;
        }
        int free = this.getMaxFreeTreeHeight(level, height, origin, config);
        OptionalInt clipped = config.minimumSize.minClippedHeight();
        if (free < height && (clipped.isEmpty() || free < clipped.getAsInt())) {
            return false;
        }
        Set<BlockPos> logs = new HashSet<>();
        Set<BlockPos> leaves = new HashSet<>();
        BiConsumer<BlockPos, BlockState> leafSetter = setter(level, leaves);
        for (FoliagePlacer.FoliageAttachment attachment : config.trunkPlacer.placeTrunk(level, setter(level, logs), random, free, origin, config)) {
            config.foliagePlacer.createFoliage(level, leafSetter, random, config, free, attachment, foliageHeight, foliageRadius);
        }
        if (logs.isEmpty() && leaves.isEmpty()) {
            return false;
        }
        TreeDecorator.Context decorating = new TreeDecorator.Context(level, setter(level, new HashSet<>()), random, logs, leaves);
        config.decorators.forEach(decorator -> decorator.m_214187_(decorating));
        return true;
    }
}
