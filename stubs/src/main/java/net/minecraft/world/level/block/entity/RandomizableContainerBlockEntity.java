// Stand-in for Minecraft's RandomizableContainerBlockEntity: only what this mod calls.
package net.minecraft.world.level.block.entity;

public class RandomizableContainerBlockEntity extends BaseContainerBlockEntity {
}
