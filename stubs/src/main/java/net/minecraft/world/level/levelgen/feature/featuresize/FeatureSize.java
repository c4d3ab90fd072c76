// Stand-in for Minecraft's FeatureSize: only what the tree feature needs.
package net.minecraft.world.level.levelgen.feature.featuresize;

import java.util.OptionalInt;

import com.mojang.serialization.Codec;

import net.minecraft.resources.ResourceLocation;

/** The room a tree needs around its trunk at each height; data names the kind by "type". */
public abstract class FeatureSize {
    public static final Codec<FeatureSize> CODEC = ResourceLocation.f_135803_.dispatch("type", FeatureSize::type, type -> {
        if (type.equals(TwoLayersFeatureSize.TYPE)) return TwoLayersFeatureSize.CODEC;
        throw new IllegalArgumentException("Unknown feature size type " + type);
    });

    protected final OptionalInt minClippedHeight;

    protected FeatureSize(OptionalInt minClippedHeight) {
        this.minClippedHeight = minClippedHeight;
    }

    /** Stand-in: the kind's id (the host keeps a registry of feature size types). */
    protected abstract ResourceLocation type();

    /** How far from the trunk, at this height of a tree this tall, the blocks must be free. */
    public abstract int getSizeAtHeight(int height, int y);

    /** The lowest a tree may be cut down to by what stands in its way; empty: it must grow whole. */
    public OptionalInt minClippedHeight() {
        return this.minClippedHeight;
    }
}
