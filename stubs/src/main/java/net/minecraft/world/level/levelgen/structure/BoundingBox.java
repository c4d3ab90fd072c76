// Stand-in for Minecraft's BoundingBox: only what this mod calls.
package net.minecraft.world.level.levelgen.structure;

public class BoundingBox {
}
