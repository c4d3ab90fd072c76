// Stand-in for Minecraft's WaterAnimal: only what this mod calls.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.PathfinderMob;
public class WaterAnimal extends PathfinderMob {
}
