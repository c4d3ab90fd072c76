// Stand-in for Minecraft's Projectile: only what this mod calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
public class Projectile extends Entity {
}
