// Stand-in for Minecraft's IntegerProperty: only what this mod calls.
package net.minecraft.world.level.block.state.properties;

public class IntegerProperty extends Property<Integer> {
}
