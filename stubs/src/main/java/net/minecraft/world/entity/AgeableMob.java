// Stand-in for Minecraft's AgeableMob: only what this mod calls.
package net.minecraft.world.entity;

public class AgeableMob extends PathfinderMob {
}
