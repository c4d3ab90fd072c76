// Stand-in for Minecraft's TamableAnimal: only what this mod calls.
package net.minecraft.world.entity;

import net.minecraft.world.entity.animal.Animal;
public class TamableAnimal extends Animal {
}
