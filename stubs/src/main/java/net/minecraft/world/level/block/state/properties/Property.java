// Stand-in for Minecraft's Property: only what this mod calls.
package net.minecraft.world.level.block.state.properties;

public class Property<T extends Comparable<T>> {
}
