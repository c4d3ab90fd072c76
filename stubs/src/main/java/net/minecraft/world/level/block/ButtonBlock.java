// Stand-in for Minecraft's ButtonBlock: only what this mod calls.
package net.minecraft.world.level.block;

public class ButtonBlock extends FaceAttachedHorizontalDirectionalBlock {
}
