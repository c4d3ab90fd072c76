// Stand-in for Minecraft's RangedAttackMob: only what this mod calls.
package net.minecraft.world.entity.monster;

public interface RangedAttackMob {
}
