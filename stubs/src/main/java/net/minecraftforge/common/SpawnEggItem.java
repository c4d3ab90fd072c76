// Stand-in for Minecraft's SpawnEggItem: only what this mod calls.
package net.minecraftforge.common;

public class SpawnEggItem {
}
