// Stand-in for Minecraft's Boat: only what this mod calls.
package net.minecraft.world.entity.vehicle;

import net.minecraft.world.entity.Entity;
public class Boat extends Entity {
}
