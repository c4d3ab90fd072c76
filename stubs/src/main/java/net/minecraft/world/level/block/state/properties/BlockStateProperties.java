// Stand-in for Minecraft's BlockStateProperties: only what this mod calls.
package net.minecraft.world.level.block.state.properties;

public class BlockStateProperties {
}
