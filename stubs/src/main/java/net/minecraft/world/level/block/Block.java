// Stand-in for Minecraft's Block: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;
public class Block extends BlockBehaviour implements ItemLike {
}
