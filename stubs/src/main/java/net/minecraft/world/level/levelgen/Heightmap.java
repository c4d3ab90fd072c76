// Stand-in for Minecraft's Heightmap: only what this mod calls.
package net.minecraft.world.level.levelgen;

public class Heightmap {
}
