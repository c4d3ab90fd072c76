// Stand-in for Minecraft's StructureType: only what this mod calls.
package net.minecraft.world.level.levelgen.structure;

public class StructureType<S> {
}
