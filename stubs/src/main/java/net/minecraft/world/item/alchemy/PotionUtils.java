// Stand-in for Minecraft's PotionUtils: only what this mod calls.
package net.minecraft.world.item.alchemy;

public class PotionUtils {
}
