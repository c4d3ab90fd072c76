// Stand-in for Minecraft's MoveControl: only what this mod calls.
package net.minecraft.world.entity.ai.control;

public class MoveControl {
}
