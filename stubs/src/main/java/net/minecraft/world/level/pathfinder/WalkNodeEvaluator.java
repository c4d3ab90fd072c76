// Stand-in for Minecraft's WalkNodeEvaluator: only what this mod calls.
package net.minecraft.world.level.pathfinder;

public class WalkNodeEvaluator extends NodeEvaluator {
}
