// Stand-in for Minecraft's WrappedGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

public class WrappedGoal extends Goal {
}
