// Stand-in for Minecraft's IronBarsBlock: only what this mod calls.
package net.minecraft.world.level.block;

public class IronBarsBlock extends CrossCollisionBlock {
}
