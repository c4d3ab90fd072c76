// Stand-in for Minecraft's TripWireBlock: only what this mod calls.
package net.minecraft.world.level.block;

public class TripWireBlock extends Block {
}
