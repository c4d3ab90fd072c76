// Stand-in for Minecraft's IronGolem: only what this mod calls.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.PathfinderMob;
public class IronGolem extends PathfinderMob {
}
