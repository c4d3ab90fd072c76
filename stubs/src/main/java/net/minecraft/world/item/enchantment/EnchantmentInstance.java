// Stand-in for Minecraft's EnchantmentInstance: only what this mod calls.
package net.minecraft.world.item.enchantment;

public class EnchantmentInstance {
}
