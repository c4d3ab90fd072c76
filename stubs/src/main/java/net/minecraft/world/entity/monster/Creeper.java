// Stand-in for Minecraft's Creeper: only what this mod calls.
package net.minecraft.world.entity.monster;

public class Creeper extends Monster {
}
