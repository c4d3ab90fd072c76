// Stand-in for Minecraft's JigsawPlacement: only what this mod calls.
package net.minecraft.world.level.levelgen.structure.pools;

public class JigsawPlacement {
}
