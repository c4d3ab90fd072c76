// Stand-in for Minecraft's ChestBlock: only what this mod calls.
package net.minecraft.world.level.block;

public class ChestBlock extends AbstractChestBlock {
}
