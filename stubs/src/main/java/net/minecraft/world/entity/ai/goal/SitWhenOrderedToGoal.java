// Stand-in for Minecraft's SitWhenOrderedToGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

public class SitWhenOrderedToGoal extends Goal {
}
