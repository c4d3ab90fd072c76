// Stand-in for Minecraft's CampfireBlock: only what this mod calls.
package net.minecraft.world.level.block;

public class CampfireBlock extends BaseEntityBlock {
}
