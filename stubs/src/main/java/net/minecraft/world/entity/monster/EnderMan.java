// Stand-in for Minecraft's EnderMan: only what this mod calls.
package net.minecraft.world.entity.monster;

public class EnderMan extends Monster {
}
