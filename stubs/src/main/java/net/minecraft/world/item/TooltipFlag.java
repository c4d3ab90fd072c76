// Stand-in for Minecraft's TooltipFlag: only what this mod calls.
package net.minecraft.world.item;

public interface TooltipFlag {
}
