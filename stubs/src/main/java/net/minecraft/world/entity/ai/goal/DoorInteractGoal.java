// Stand-in for Minecraft's DoorInteractGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

public class DoorInteractGoal {
}
