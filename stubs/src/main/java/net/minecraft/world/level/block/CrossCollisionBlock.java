// Stand-in for Minecraft's CrossCollisionBlock: only what this mod calls.
package net.minecraft.world.level.block;

public class CrossCollisionBlock {
}
