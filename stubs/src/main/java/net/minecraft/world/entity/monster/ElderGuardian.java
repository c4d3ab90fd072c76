// Stand-in for Minecraft's ElderGuardian: only what this mod calls.
package net.minecraft.world.entity.monster;

public class ElderGuardian extends Guardian {
}
