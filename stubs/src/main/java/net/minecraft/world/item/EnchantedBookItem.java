// Stand-in for Minecraft's EnchantedBookItem: only what this mod calls.
package net.minecraft.world.item;

public class EnchantedBookItem extends Item {
}
