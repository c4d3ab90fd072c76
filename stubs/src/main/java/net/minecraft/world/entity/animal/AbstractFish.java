// Stand-in for Minecraft's AbstractFish: only what this mod calls.
package net.minecraft.world.entity.animal;

public class AbstractFish extends WaterAnimal {
}
