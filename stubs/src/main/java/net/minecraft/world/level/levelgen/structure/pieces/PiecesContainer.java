// Stand-in for Minecraft's PiecesContainer: only what this mod calls.
package net.minecraft.world.level.levelgen.structure.pieces;

public class PiecesContainer {
}
