// Stand-in for Minecraft's SaplingBlock: only what this mod calls.
package net.minecraft.world.level.block;

public class SaplingBlock extends BushBlock {
}
