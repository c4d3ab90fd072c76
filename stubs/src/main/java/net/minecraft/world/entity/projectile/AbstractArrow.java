// Stand-in for Minecraft's AbstractArrow: only what this mod calls.
package net.minecraft.world.entity.projectile;

public class AbstractArrow extends Projectile {
    public static class Pickup {
    }
}
