// Stand-in for Minecraft's HeightProvider: only what this mod calls.
package net.minecraft.world.level.levelgen.heightproviders;

import com.mojang.serialization.Codec;

/** Sampling heights is world generation, which is not modelled: a decoded provider keeps its data. */
public abstract class HeightProvider {
    public static final Codec<HeightProvider> f_161970_ = Codec.of(Decoded::new, provider -> ((Decoded) provider).data); // CODEC

    private static final class Decoded extends HeightProvider {
        private final Object data;

        private Decoded(Object data) {
            this.data = data;
        }
    }
}
