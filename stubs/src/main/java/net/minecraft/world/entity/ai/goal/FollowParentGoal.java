// Stand-in for Minecraft's FollowParentGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

public class FollowParentGoal extends Goal {
}
