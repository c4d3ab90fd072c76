// Stand-in for Minecraft's BodyRotationControl: only what this mod calls.
package net.minecraft.world.entity.ai.control;

public class BodyRotationControl {
}
