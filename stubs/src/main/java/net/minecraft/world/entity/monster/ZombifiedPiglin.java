// Stand-in for Minecraft's ZombifiedPiglin: only what this mod calls.
package net.minecraft.world.entity.monster;

public class ZombifiedPiglin extends Zombie {
}
