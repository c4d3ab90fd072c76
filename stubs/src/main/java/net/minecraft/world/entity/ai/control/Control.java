// Stand-in for Minecraft's Control: only what this mod calls.
package net.minecraft.world.entity.ai.control;

public interface Control {
}
