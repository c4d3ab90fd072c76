// Stand-in for Minecraft's ItemUtils: only what this mod calls.
package net.minecraft.world.item;

public class ItemUtils {
}
