// Stand-in for Minecraft's WitherBoss: only what this mod calls.
package net.minecraft.world.entity.boss.wither;

import net.minecraft.world.entity.monster.Monster;
public class WitherBoss extends Monster {
}
