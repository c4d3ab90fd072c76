// Stand-in for Minecraft's NoneFeatureConfiguration: only what this mod calls.
package net.minecraft.world.level.levelgen.feature.configurations;

import com.mojang.serialization.Codec;

public class NoneFeatureConfiguration implements FeatureConfiguration {
    public static final NoneFeatureConfiguration f_67816_ = new NoneFeatureConfiguration(); // INSTANCE
    public static final Codec<NoneFeatureConfiguration> f_67815_ = Codec.unit(() -> f_67816_); // CODEC
}
