// Stand-in for Minecraft's EntityDimensions: only what this mod calls.
package net.minecraft.world.entity;

public class EntityDimensions {
}
