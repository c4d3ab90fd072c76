// Stand-in for Minecraft's AbstractChestBlock: only what this mod calls.
package net.minecraft.world.level.block;

public class AbstractChestBlock extends BaseEntityBlock {
}
