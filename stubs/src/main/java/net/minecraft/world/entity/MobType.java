// Stand-in for Minecraft's MobType: only what this mod calls.
package net.minecraft.world.entity;

public class MobType {
}
