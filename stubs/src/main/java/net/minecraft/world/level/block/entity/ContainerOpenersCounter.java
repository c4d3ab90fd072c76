// Stand-in for Minecraft's ContainerOpenersCounter: only what this mod calls.
package net.minecraft.world.level.block.entity;

public class ContainerOpenersCounter {
}
