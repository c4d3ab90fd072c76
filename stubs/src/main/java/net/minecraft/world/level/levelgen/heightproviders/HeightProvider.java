// Stand-in for Minecraft's HeightProvider: only what this mod calls.
package net.minecraft.world.level.levelgen.heightproviders;

public class HeightProvider {
}
