// Stand-in for Minecraft's SpectralArrow: only what this mod calls.
package net.minecraft.world.entity.projectile;

public class SpectralArrow extends AbstractArrow {
}
