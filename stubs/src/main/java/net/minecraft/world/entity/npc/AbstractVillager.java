// Stand-in for Minecraft's AbstractVillager: only what this mod calls.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.AgeableMob;
public class AbstractVillager extends AgeableMob {
}
