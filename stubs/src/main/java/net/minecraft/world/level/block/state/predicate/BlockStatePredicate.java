// Stand-in for Minecraft's BlockStatePredicate: only what this mod calls.
package net.minecraft.world.level.block.state.predicate;

public class BlockStatePredicate {
}
