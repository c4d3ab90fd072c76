// Stand-in for Minecraft's SimpleWaterloggedBlock: only what this mod calls.
package net.minecraft.world.level.block;

public interface SimpleWaterloggedBlock {
}
