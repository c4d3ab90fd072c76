// Stand-in for Minecraft's ChunkGenerator: only what this mod calls.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;

/** Terrain generation is not modelled: a flat world whose surface height is settable. */
public class ChunkGenerator {
    private final BiomeSource biomeSource;
    private int seaLevel = 63;
    private int surfaceHeight = 64;

    public ChunkGenerator(BiomeSource biomeSource) {
        this.biomeSource = biomeSource;
    }

    public BiomeSource m_62218_() { // getBiomeSource
        return this.biomeSource;
    }

    public int m_6337_() { // getSeaLevel
        return this.seaLevel;
    }

    public void setSeaLevel(int seaLevel) {
        this.seaLevel = seaLevel;
    }

    public void setSurfaceHeight(int surfaceHeight) {
        this.surfaceHeight = surfaceHeight;
    }

    public int m_223221_(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random) { // getFirstFreeHeight
        return this.surfaceHeight;
    }
}
