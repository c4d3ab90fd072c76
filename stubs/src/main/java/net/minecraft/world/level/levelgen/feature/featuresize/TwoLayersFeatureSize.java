// Stand-in for Minecraft's TwoLayersFeatureSize: only what the tree feature needs.
package net.minecraft.world.level.levelgen.feature.featuresize;

import java.util.Optional;
import java.util.OptionalInt;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.resources.ResourceLocation;

/** One size below the limit height, another from it up. */
public class TwoLayersFeatureSize extends FeatureSize {
    static final ResourceLocation TYPE = new ResourceLocation("minecraft", "two_layers_feature_size");
    /**
     * Minecraft's codec falls back to limit 1, lower_size 0 and upper_size 1 when these keys are
     * missing; here each one is required, so data that leaves one out fails to decode.
     */
    public static final Codec<TwoLayersFeatureSize> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.intRange(0, 81).fieldOf("limit").forGetter((TwoLayersFeatureSize s) -> s.limit),
            Codec.intRange(0, 16).fieldOf("lower_size").forGetter((TwoLayersFeatureSize s) -> s.lowerSize),
            Codec.intRange(0, 16).fieldOf("upper_size").forGetter((TwoLayersFeatureSize s) -> s.upperSize),
            Codec.intRange(0, 80).optionalFieldOf("min_clipped_height").forGetter((TwoLayersFeatureSize s) -> s.minClippedHeight.isPresent() ? Optional.of(s.minClippedHeight.getAsInt()) : Optional.empty())
    ).apply(i, (limit, lower, upper, clipped) -> new TwoLayersFeatureSize(limit, lower, upper, clipped.map(OptionalInt::of).orElse(OptionalInt.empty()))));

    private final int limit;
    private final int lowerSize;
    private final int upperSize;

    public TwoLayersFeatureSize(int limit, int lowerSize, int upperSize, OptionalInt minClippedHeight) {
        super(minClippedHeight);
        this.limit = limit;
        this.lowerSize = lowerSize;
        this.upperSize = upperSize;
    }

    @Override
    protected ResourceLocation type() {
        return TYPE;
    }

    @Override
    public int getSizeAtHeight(int height, int y) {
        return y < this.limit ? this.lowerSize : this.upperSize;
    }
}
