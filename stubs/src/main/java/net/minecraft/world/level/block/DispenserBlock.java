// Stand-in for Minecraft's DispenserBlock: only what this mod calls.
package net.minecraft.world.level.block;

public class DispenserBlock extends BaseEntityBlock {
}
