// Stand-in for Minecraft's EnderDragon: only what this mod calls.
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.world.entity.Mob;
public class EnderDragon extends Mob {
}
