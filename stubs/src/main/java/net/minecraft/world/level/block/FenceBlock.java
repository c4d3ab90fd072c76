// Stand-in for Minecraft's FenceBlock: only what this mod calls.
package net.minecraft.world.level.block;

public class FenceBlock extends CrossCollisionBlock {
}
