// Stand-in for Minecraft's Path: only what this mod calls.
package net.minecraft.world.level.pathfinder;

public class Path {
}
