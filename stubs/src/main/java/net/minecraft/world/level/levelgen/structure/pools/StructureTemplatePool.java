// Stand-in for Minecraft's StructureTemplatePool: only what this mod calls.
package net.minecraft.world.level.levelgen.structure.pools;

public class StructureTemplatePool {
}
