// Stand-in for Minecraft's TryFindWaterGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

public class TryFindWaterGoal extends Goal {
}
