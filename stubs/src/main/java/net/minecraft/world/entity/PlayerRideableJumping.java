// Stand-in for Minecraft's PlayerRideableJumping: only what this mod calls.
package net.minecraft.world.entity;

public interface PlayerRideableJumping {
}
