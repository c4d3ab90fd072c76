// Stand-in for Minecraft's Villager: only what this mod calls.
package net.minecraft.world.entity.npc;

public class Villager extends AbstractVillager {
}
