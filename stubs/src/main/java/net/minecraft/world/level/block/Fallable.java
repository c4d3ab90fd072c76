// Stand-in for Minecraft's Fallable: only what this mod calls.
package net.minecraft.world.level.block;

public interface Fallable {
}
