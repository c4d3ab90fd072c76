// Stand-in for Minecraft's BlockIgnoreProcessor: only what this mod calls.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class BlockIgnoreProcessor {
}
