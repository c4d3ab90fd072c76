// Stand-in for Minecraft's WoodType: only what this mod calls.
package net.minecraft.world.level.block.state.properties;

public class WoodType {
}
