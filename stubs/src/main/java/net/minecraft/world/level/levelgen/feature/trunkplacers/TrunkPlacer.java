// Stand-in for Minecraft's TrunkPlacer: only what the tree feature needs.
package net.minecraft.world.level.levelgen.feature.trunkplacers;

import java.util.List;
import java.util.function.BiConsumer;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.TreeFeature;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacer;

/** Places a tree's trunk and says where its foliage goes; data names the kind by "type". */
public abstract class TrunkPlacer {
    public static final Codec<TrunkPlacer> CODEC = ResourceLocation.f_135803_.dispatch("type", TrunkPlacer::type, type -> {
        if (type.equals(StraightTrunkPlacer.TYPE)) return StraightTrunkPlacer.CODEC;
        throw new IllegalArgumentException("Unknown trunk placer type " + type);
    });

    protected final int baseHeight;
    protected final int heightRandA;
    protected final int heightRandB;

    public TrunkPlacer(int baseHeight, int heightRandA, int heightRandB) {
        this.baseHeight = baseHeight;
        this.heightRandA = heightRandA;
        this.heightRandB = heightRandB;
    }

    /** Stand-in: the kind's id (the host keeps a registry of trunk placer types). */
    protected abstract ResourceLocation type();

    public abstract List<FoliagePlacer.FoliageAttachment> placeTrunk(LevelReader level, BiConsumer<BlockPos, BlockState> setter, RandomSource random, int freeTreeHeight, BlockPos pos, TreeConfiguration config);

    public int getTreeHeight(RandomSource random) {
        return this.baseHeight + random.m_188503_(this.heightRandA + 1) + random.m_188503_(this.heightRandB + 1);
    }

    /** The ground under the trunk turns to the dirt provider's block, unless it is dirt already (a grass block is not) and dirt is not forced. */
    protected static void setDirtAt(LevelReader level, BiConsumer<BlockPos, BlockState> setter, RandomSource random, BlockPos pos, TreeConfiguration config) {
        BlockState ground = level.m_8055_(pos);
        boolean dirt = ground.m_204336_(BlockTags.f_144274_) && !ground.m_60713_(Blocks.f_50440_);
        if (config.forceDirt || !dirt) {
            setter.accept(pos, config.dirtProvider.getState(random, pos));
        }
    }

    protected boolean placeLog(LevelReader level, BiConsumer<BlockPos, BlockState> setter, RandomSource random, BlockPos pos, TreeConfiguration config) {
        if (!TreeFeature.validTreePos(level, pos)) {
            return false;
        }
        setter.accept(pos, config.trunkProvider.getState(random, pos));
        return true;
    }
}
