// Stand-in for Minecraft's ContainerData: only what this mod calls.
package net.minecraft.world.inventory;

public interface ContainerData {
}
