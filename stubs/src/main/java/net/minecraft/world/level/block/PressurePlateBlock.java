// Stand-in for Minecraft's PressurePlateBlock: only what this mod calls.
package net.minecraft.world.level.block;

public class PressurePlateBlock extends BasePressurePlateBlock {
}
