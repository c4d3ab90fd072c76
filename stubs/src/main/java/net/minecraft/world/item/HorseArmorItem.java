// Stand-in for Minecraft's HorseArmorItem: only what this mod calls.
package net.minecraft.world.item;

public class HorseArmorItem extends Item {
}
