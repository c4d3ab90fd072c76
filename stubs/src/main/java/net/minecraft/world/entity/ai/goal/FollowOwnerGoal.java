// Stand-in for Minecraft's FollowOwnerGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

public class FollowOwnerGoal extends Goal {
}
