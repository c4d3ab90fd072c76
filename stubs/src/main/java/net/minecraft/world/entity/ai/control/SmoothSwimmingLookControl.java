// Stand-in for Minecraft's SmoothSwimmingLookControl: only what this mod calls.
package net.minecraft.world.entity.ai.control;

public class SmoothSwimmingLookControl extends LookControl {
}
