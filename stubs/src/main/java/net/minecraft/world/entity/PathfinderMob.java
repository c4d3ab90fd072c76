// Stand-in for Minecraft's PathfinderMob: only what this mod calls.
package net.minecraft.world.entity;

public class PathfinderMob extends Mob {
}
