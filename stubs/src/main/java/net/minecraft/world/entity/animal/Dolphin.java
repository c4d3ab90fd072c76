// Stand-in for Minecraft's Dolphin: only what this mod calls.
package net.minecraft.world.entity.animal;

public class Dolphin extends WaterAnimal {
}
