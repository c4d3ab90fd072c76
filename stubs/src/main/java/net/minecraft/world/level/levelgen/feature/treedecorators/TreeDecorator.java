// Stand-in for Minecraft's TreeDecorator: only what this mod calls.
package net.minecraft.world.level.levelgen.feature.treedecorators;

public class TreeDecorator {
}
