// Stand-in for Minecraft's BedBlockEntity: only what this mod calls.
package net.minecraft.world.level.block.entity;

public class BedBlockEntity extends BlockEntity {
}
