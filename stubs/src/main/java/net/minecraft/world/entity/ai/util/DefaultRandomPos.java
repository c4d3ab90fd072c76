// Stand-in for Minecraft's DefaultRandomPos: only what this mod calls.
package net.minecraft.world.entity.ai.util;

public class DefaultRandomPos {
}
