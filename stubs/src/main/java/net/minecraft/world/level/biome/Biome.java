// Stand-in for Minecraft's Biome: only what this mod calls.
package net.minecraft.world.level.biome;

import net.minecraft.core.BlockPos;

/** Climate reduced to its base temperature. */
public class Biome {
    private final float baseTemperature;

    public Biome(float baseTemperature) {
        this.baseTemperature = baseTemperature;
    }

    public float m_47554_() { // getBaseTemperature
        return this.baseTemperature;
    }

    /** Height does not change the temperature here. */
    public boolean m_198904_(BlockPos pos) { // coldEnoughToSnow
        return this.baseTemperature < 0.15F;
    }
}
