// Stand-in for Minecraft's ArmorItem: only what this mod calls.
package net.minecraft.world.item;

public class ArmorItem extends Item implements Equipable {
}
