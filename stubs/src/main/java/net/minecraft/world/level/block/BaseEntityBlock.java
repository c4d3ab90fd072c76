// Stand-in for Minecraft's BaseEntityBlock: only what this mod calls.
package net.minecraft.world.level.block;

public class BaseEntityBlock extends Block {
}
