// Stand-in for Minecraft's SmoothSwimmingMoveControl: only what this mod calls.
package net.minecraft.world.entity.ai.control;

public class SmoothSwimmingMoveControl extends MoveControl {
}
