// Stand-in for Minecraft's EatBlockGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

public class EatBlockGoal extends Goal {
}
