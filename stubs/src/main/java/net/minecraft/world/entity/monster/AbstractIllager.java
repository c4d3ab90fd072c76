// Stand-in for Minecraft's AbstractIllager: only what this mod calls.
package net.minecraft.world.entity.monster;

public class AbstractIllager extends Monster {
}
