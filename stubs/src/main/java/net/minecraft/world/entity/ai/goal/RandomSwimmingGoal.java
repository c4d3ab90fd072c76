// Stand-in for Minecraft's RandomSwimmingGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

public class RandomSwimmingGoal extends RandomStrollGoal {
}
