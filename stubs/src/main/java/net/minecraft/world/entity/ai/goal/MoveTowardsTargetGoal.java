// Stand-in for Minecraft's MoveTowardsTargetGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

public class MoveTowardsTargetGoal extends Goal {
}
