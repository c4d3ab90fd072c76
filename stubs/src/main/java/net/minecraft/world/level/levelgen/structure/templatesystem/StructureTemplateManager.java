// Stand-in for Minecraft's StructureTemplateManager: only what this mod calls.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class StructureTemplateManager {
}
