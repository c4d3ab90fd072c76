// Stand-in for Forge's ForgeSpawnEggItem: only what this mod calls.
package net.minecraftforge.common;

public class ForgeSpawnEggItem extends SpawnEggItem {
}
