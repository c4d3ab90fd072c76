// Stand-in for Minecraft's SimpleContainerData: only what this mod calls.
package net.minecraft.world.inventory;

public class SimpleContainerData {
}
