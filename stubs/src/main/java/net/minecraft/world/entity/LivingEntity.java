// Stand-in for Minecraft's LivingEntity: only what this mod calls.
package net.minecraft.world.entity;

public class LivingEntity extends Entity {
}
