// Stand-in for Minecraft's NodeEvaluator: only what this mod calls.
package net.minecraft.world.level.pathfinder;

public abstract class NodeEvaluator {
}
