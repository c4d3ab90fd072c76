// Stand-in for Minecraft's TreeConfiguration: only what the tree feature needs.
package net.minecraft.world.level.levelgen.feature.configurations;

import java.util.List;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.world.level.levelgen.feature.featuresize.FeatureSize;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacer;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecorator;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacer;

/** What a tree is made of and how it is placed. "ignore_vines" is not read: the stand-in has no vines. */
public class TreeConfiguration implements FeatureConfiguration {
    /**
     * Minecraft's tree codec also reads an optional "root_placer"; this one has no such field, so
     * a root placer given in the data is dropped and the tree grows without roots.
     */
    public static final Codec<TreeConfiguration> CODEC = RecordCodecBuilder.create(i -> i.group(
            BlockStateProvider.CODEC.fieldOf("trunk_provider").forGetter((TreeConfiguration c) -> c.trunkProvider),
            TrunkPlacer.CODEC.fieldOf("trunk_placer").forGetter((TreeConfiguration c) -> c.trunkPlacer),
            BlockStateProvider.CODEC.fieldOf("foliage_provider").forGetter((TreeConfiguration c) -> c.foliageProvider),
            FoliagePlacer.CODEC.fieldOf("foliage_placer").forGetter((TreeConfiguration c) -> c.foliagePlacer),
            BlockStateProvider.CODEC.fieldOf("dirt_provider").forGetter((TreeConfiguration c) -> c.dirtProvider),
            FeatureSize.CODEC.fieldOf("minimum_size").forGetter((TreeConfiguration c) -> c.minimumSize),
            TreeDecorator.CODEC.listOf().fieldOf("decorators").forGetter((TreeConfiguration c) -> c.decorators),
            Codec.BOOL.fieldOf("force_dirt").forGetter((TreeConfiguration c) -> c.forceDirt)
    ).apply(i, TreeConfiguration::new));

    public final BlockStateProvider trunkProvider;
    public final TrunkPlacer trunkPlacer;
    public final BlockStateProvider foliageProvider;
    public final FoliagePlacer foliagePlacer;
    public final BlockStateProvider dirtProvider;
    public final FeatureSize minimumSize;
    public final List<TreeDecorator> decorators;
    public final boolean forceDirt;

    protected TreeConfiguration(BlockStateProvider trunkProvider, TrunkPlacer trunkPlacer, BlockStateProvider foliageProvider, FoliagePlacer foliagePlacer,
            BlockStateProvider dirtProvider, FeatureSize minimumSize, List<TreeDecorator> decorators, boolean forceDirt) {
        this.trunkProvider = trunkProvider;
        this.trunkPlacer = trunkPlacer;
        this.foliageProvider = foliageProvider;
        this.foliagePlacer = foliagePlacer;
        this.dirtProvider = dirtProvider;
        this.minimumSize = minimumSize;
        this.decorators = decorators;
        this.forceDirt = forceDirt;
    }
}
