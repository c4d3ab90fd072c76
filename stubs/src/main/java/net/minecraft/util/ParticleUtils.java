// Stand-in for Minecraft's ParticleUtils: only what this mod calls.
package net.minecraft.util;

public class ParticleUtils {
}
