// Stand-in for Minecraft's BaseContainerBlockEntity: only what this mod calls.
package net.minecraft.world.level.block.entity;

public class BaseContainerBlockEntity {
}
