// Stand-in for Minecraft's Equipable: only what this mod calls.
package net.minecraft.world.item;

public interface Equipable {
}
