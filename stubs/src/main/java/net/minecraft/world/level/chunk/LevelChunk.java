// Stand-in for Minecraft's LevelChunk: only what this mod calls.
package net.minecraft.world.level.chunk;

public class LevelChunk extends ChunkAccess {
}
