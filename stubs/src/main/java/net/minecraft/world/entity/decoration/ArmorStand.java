// Stand-in for Minecraft's ArmorStand: only what this mod calls.
package net.minecraft.world.entity.decoration;

import net.minecraft.world.entity.LivingEntity;
public class ArmorStand extends LivingEntity {
}
