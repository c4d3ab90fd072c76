// Stand-in for Minecraft's Squid: only what this mod calls.
package net.minecraft.world.entity.animal;

public class Squid extends WaterAnimal {
}
