// Stand-in for Minecraft's BlockSource: only what this mod calls.
package net.minecraft.core;

public interface BlockSource extends Position {
}
