// Stand-in for Minecraft's Axolotl: only what this mod calls.
package net.minecraft.world.entity.animal.axolotl;

import net.minecraft.world.entity.animal.Animal;
public class Axolotl extends Animal {
}
