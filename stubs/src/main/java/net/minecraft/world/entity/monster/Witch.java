// Stand-in for Minecraft's Witch: only what this mod calls.
package net.minecraft.world.entity.monster;

public class Witch extends Monster {
}
