// Stand-in for Minecraft's Climate: only what this mod calls.
package net.minecraft.world.level.biome;

public class Climate {
    private Climate() {
    }

    /** Climate noise is not modelled. */
    public static class Sampler {
    }

    /** A place in climate space a biome is put at; its values are not modelled. */
    public static class ParameterPoint {
    }
}
