// Stand-in for Minecraft's Animal: only what this mod calls.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.AgeableMob;
public class Animal extends AgeableMob {
}
