// Stand-in for Minecraft's ContainerLevelAccess: only what this mod calls.
package net.minecraft.world.inventory;

public interface ContainerLevelAccess {
}
