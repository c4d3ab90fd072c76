// Stand-in for Minecraft's TemptGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

public class TemptGoal extends Goal {
}
